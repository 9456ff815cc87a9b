package app.calrefen.live.stream;

import android.content.DialogInterface;

class GoLiveStreamActivity$81$1$8 implements DialogInterface.OnClickListener {
    final GoLiveStreamActivity$81$1 this$2;

    GoLiveStreamActivity$81$1$8(GoLiveStreamActivity$81$1 outer) {
        this.this$2 = outer;
    }

    /**
     * Asks for link permission for the message sender with code 1, then closes the dialog.
     */
    public void onClick(DialogInterface dialogInterface, int id) {
        this.this$2.this$1.this$0.requestlinkpermission(this.this$2.val$b.getSenderId(), 1);
        dialogInterface.cancel();
    }
}
