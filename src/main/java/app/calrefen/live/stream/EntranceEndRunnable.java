/*
 * Clears the entrance-running flag, so the entrance queue poller shows its next queued entrance on
 * its following check.
 */
package app.calrefen.live.stream;

class EntranceEndRunnable implements Runnable {
    final ConversationRunnable this$2;

    EntranceEndRunnable(ConversationRunnable this$2) {
        this.this$2 = this$2;
    }

    public void run() {
        this.this$2.this$1.this$0.entranceanimationrunning = Boolean.valueOf(false);
    }
}
