/*
 * Binds five views from an inflated layout directly into HomeFragment's fields, then clears them
 * when unbound. The constructor looks each view up by resource id in the given root view. unbind()
 * drops the link to the fragment and nulls the same fields, and it may run only once per binding.
 */
package app.calrefen.live.fragments.dashboard;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The target is kept so unbind() can later null the fields of this same fragment.
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing from source or the
    // view has a different type; the message names the field.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageView.class);
    target.mHomeTabLayout = Utils.findRequiredViewAsType(source, R.id.mHomeTabLayout, "field 'mHomeTabLayout'", TabLayout.class);
    // The field and the id have different names here, so renaming either one means updating this
    // line.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mHomeChildPager, "field 'mViewPager'", ViewPager.class);
    // findRequiredView returns a plain View, so only the view's presence is checked, not its type.
    target.viewTopLayer = Utils.findRequiredView(source, R.id.viewTopLayer, "field 'viewTopLayer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind() sets target to null, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.btnMore = null;
    target.mHomeTabLayout = null;
    target.mViewPager = null;
    target.viewTopLayer = null;
  }
}
