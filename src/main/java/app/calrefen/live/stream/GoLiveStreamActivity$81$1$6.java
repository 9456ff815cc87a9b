package app.calrefen.live.stream;

class GoLiveStreamActivity$81$1$6 implements Runnable {
    final GoLiveStreamActivity$81$1 this$2;

    GoLiveStreamActivity$81$1$6(GoLiveStreamActivity$81$1 outer) {
        this.this$2 = outer;
    }

    /**
     * Clears the busy flag so the game-gift queue can show its next entry.
     */
    public void run() {
        this.this$2.this$1.this$0.gameanimerun = false;
    }
}
