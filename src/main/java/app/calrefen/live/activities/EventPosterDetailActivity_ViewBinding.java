/*
 * Finds seven views of the event poster screen by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any root view it is given.
 */
package app.calrefen.live.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EventPosterDetailActivity_ViewBinding implements Unbinder {
  private EventPosterDetailActivity target;

  @UiThread
  public EventPosterDetailActivity_ViewBinding(EventPosterDetailActivity target) {
    // The decor view is the window's root view, so the activity's content view must be set before
    // this runs or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventPosterDetailActivity_ViewBinding(EventPosterDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if source has no view with that id or the view is not of the given class,
    // and the quoted field name is used in that error.
    target.rl_poster_container = Utils.findRequiredViewAsType(source, R.id.rl_poster_container, "field 'rl_poster_container'", RelativeLayout.class);
    target.imv_placeholder = Utils.findRequiredViewAsType(source, R.id.imv_placeholder, "field 'imv_placeholder'", ImageView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.closeImageView, "field 'closeImageView'", LinearLayout.class);
    target.programmeImagesVP = Utils.findRequiredViewAsType(source, R.id.programmeImagesVP, "field 'programmeImagesVP'", ViewPager.class);
    target.pageIndicators = Utils.findRequiredViewAsType(source, R.id.pageIndicators, "field 'pageIndicators'", LinearLayout.class);
    target.presstolink = Utils.findRequiredViewAsType(source, R.id.presstolink, "field 'presstolink'", RelativeLayout.class);
    target.fragmentContainerevent = Utils.findRequiredViewAsType(source, R.id.fragmentContainerevent, "field 'fragmentContainerevent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventPosterDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_poster_container = null;
    target.imv_placeholder = null;
    target.closeImageView = null;
    target.programmeImagesVP = null;
    target.pageIndicators = null;
    target.presstolink = null;
    target.fragmentContainerevent = null;
  }
}
