/*
 * Negative button of a link-request dialog. It calls requestlinkpermission with the sender id of
 * this$2.val$b and code 2, then cancels the dialog.
 */
package app.calrefen.live.stream;

import android.content.DialogInterface;

class LinkDeclineListener implements DialogInterface.OnClickListener {
    final ConversationRunnable this$2;

    LinkDeclineListener(ConversationRunnable outer) {
        this.this$2 = outer;
    }

    public void onClick(DialogInterface dialogInterface, int id) {
        this.this$2.this$1.this$0.requestlinkpermission(this.this$2.val$b.getSenderId(), 2);
        dialogInterface.cancel();
    }
}
