/*
 * Binds fifteen views from MessageFragment's inflated layout into the fragment's fields, and
 * clears them on unbind. The constructor assigns the fields directly, so they must be visible to
 * this class in the same package. Every lookup is required, so a layout without any one of these
 * ids makes construction fail. unbind() works only once and nulls every field that the constructor
 * set.
 */
package app.calrefen.live.fragments.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each call checks that the id exists in source and that the view can be cast to the given
    // class, otherwise it throws IllegalStateException naming the field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.messageOptions = Utils.findRequiredViewAsType(source, R.id.messageOptions, "field 'messageOptions'", LinearLayout.class);
    target.messageFriends_LL = Utils.findRequiredViewAsType(source, R.id.messageFriends_LL, "field 'messageFriends_LL'", LinearLayout.class);
    target.messageUnread_LL = Utils.findRequiredViewAsType(source, R.id.messageUnread_LL, "field 'messageUnread_LL'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.messageSelection = Utils.findRequiredViewAsType(source, R.id.messageSelection, "field 'messageSelection'", RadioGroup.class);
    // The field mRecyclerView reads the layout id recyclerView, so the two names differ.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Two separate SwipeRefreshLayout views are bound, one here and one below with its own id.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_swipe_refresh_tv = Utils.findRequiredViewAsType(source, R.id.rv_swipe_refresh_tv, "field 'rv_swipe_refresh_tv'", SwipeRefreshLayout.class);
    target.noResultRefreshTextView = Utils.findRequiredViewAsType(source, R.id.noResultRefreshTextView, "field 'noResultRefreshTextView'", CustomTextView.class);
    target.notificationtab = Utils.findRequiredViewAsType(source, R.id.notificationtab, "field 'notificationtab'", TextView.class);
    // These underline views use an untyped lookup, so they are stored as plain View and only their
    // presence is checked.
    target.notificationUnderline = Utils.findRequiredView(source, R.id.notificationUnderline, "field 'notificationUnderline'");
    target.messagetab = Utils.findRequiredViewAsType(source, R.id.messagetab, "field 'messagetab'", TextView.class);
    target.messageUnderline = Utils.findRequiredView(source, R.id.messageUnderline, "field 'messageUnderline'");
    target.btnBackFront = Utils.findRequiredViewAsType(source, R.id.btnBackFront, "field 'btnBackFront'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call throw at the check above.
    this.target = null;

    // These fields are nulled in the same order as the constructor set them, so every field bound
    // there is released here and the fragment keeps no reference to the old views.
    target.btnBack = null;
    target.messageOptions = null;
    target.messageFriends_LL = null;
    target.messageUnread_LL = null;
    target.mToolbarTitle = null;
    target.messageSelection = null;
    target.mRecyclerView = null;
    target.swipe_refresh = null;
    target.rv_swipe_refresh_tv = null;
    target.noResultRefreshTextView = null;
    target.notificationtab = null;
    target.notificationUnderline = null;
    target.messagetab = null;
    target.messageUnderline = null;
    target.btnBackFront = null;
  }
}
