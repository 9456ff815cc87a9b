package app.calrefen.live.stream;

/**
 * Clears the flag so the entrance loop can show the next queued entry.
 */
class GoLiveStreamActivity$81$1$11 implements Runnable {
    final GoLiveStreamActivity$81$1 this$2;

    GoLiveStreamActivity$81$1$11(GoLiveStreamActivity$81$1 this$2) {
        this.this$2 = this$2;
    }

    public void run() {
        this.this$2.this$1.this$0.entranceanimationrunning = Boolean.valueOf(false);
    }
}
