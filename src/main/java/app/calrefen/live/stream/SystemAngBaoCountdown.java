/*
 * Counts down the angbao timer once a second on the game handler, then arms the snatch button.
 * Each run shows timecount and then decrements it, so a count of 3 shows 3, 2 and 1, and the
 * fourth run hides the counter. The armed button sends one snatch request with this message's
 * level, and isSnatch makes later taps do nothing.
 */
package app.calrefen.live.stream;

import android.view.View;

import app.calrefen.live.items.ConversationBO;

class SystemAngBaoCountdown implements Runnable {
    final GoLiveStreamActivity this$0;
    final ConversationBO val$bo;

    SystemAngBaoCountdown(GoLiveStreamActivity this$0, ConversationBO conversationBO) {
        this.this$0 = this$0;
        this.val$bo = conversationBO;
    }

    public void run() {
        if (this.this$0.timecount > 0) {
            this.this$0.angbaocounter.setText("" + this.this$0.timecount);
            this.this$0.timecount--;
            this.this$0.gamehandler.postDelayed(this.this$0.systemangbaorunnable, 1000);
            return;
        }
        this.this$0.angbaocounter.setVisibility(View.INVISIBLE);
        this.this$0.isSnatch = false;
        this.this$0.snatchTap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!SystemAngBaoCountdown.this.this$0.isSnatch.booleanValue()) {
                    SystemAngBaoCountdown.this.this$0.snatchAngBaoNetworkCall(SystemAngBaoCountdown.this.val$bo.getLevel());
                    SystemAngBaoCountdown.this.this$0.isSnatch = true;
                }
            }
        });
    }
}
