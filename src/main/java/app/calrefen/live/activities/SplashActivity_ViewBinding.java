/*
 * Binding for SplashActivity's imageViewSplash field. It sets the field from the view with that
 * id, throwing if the view is missing or not an ImageView, and sets it back to null on unbind.
 */
package app.calrefen.live.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.calrefen.live.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imageViewSplash = Utils.findRequiredViewAsType(source, R.id.imageViewSplash, "field 'imageViewSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSplash = null;
  }
}
