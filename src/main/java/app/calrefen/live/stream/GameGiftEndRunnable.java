/*
 * Clears gameanimerun, the flag GameGiftQueueRunnable checks before showing the next queued game
 * gift.
 */
package app.calrefen.live.stream;

class GameGiftEndRunnable implements Runnable {
    final ConversationRunnable this$2;

    GameGiftEndRunnable(ConversationRunnable outer) {
        this.this$2 = outer;
    }

    public void run() {
        this.this$2.this$1.this$0.gameanimerun = false;
    }
}
