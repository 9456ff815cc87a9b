/*
 * Clears the animationrunning flag reached through this$2.this$1.this$0, which
 * BigGiftQueueRunnable checks before showing another big gift.
 */
package app.calrefen.live.stream;

class BigGiftEndRunnable implements Runnable {
    final ConversationRunnable this$2;

    BigGiftEndRunnable(ConversationRunnable outer) {
        this.this$2 = outer;
    }

    public void run() {
        this.this$2.this$1.this$0.animationrunning = false;
    }
}
