/*
 * Counts device shakes toward opening a lucky bag. Each shake while shakecount is above 0 sets the
 * progress bar to 20 minus the count and then decrements it; for example, count 5 shows 15. The
 * first shake after the count reaches 0 hides the bag, claims it and destroys the detector.
 * Clearing shakeallow makes that claim happen only once.
 */
package app.calrefen.live.stream;

import android.util.Log;
import android.view.View;

import safety.com.br.android_shake_detector.core.ShakeCallback;

class LuckyBagShakeCallback implements ShakeCallback {
    final ConversationRunnable this$2;

    LuckyBagShakeCallback(ConversationRunnable this$2) {
        this.this$2 = this$2;
    }

    public void onShake() {
        if (this.this$2.this$1.this$0.shakecount > 0) {
            this.this$2.this$1.this$0.luckyprogress.setProgress(20 - this.this$2.this$1.this$0.shakecount);
            this.this$2.this$1.this$0.shakecount--;
        } else if (this.this$2.this$1.this$0.shakeallow.booleanValue()) {
            this.this$2.this$1.this$0.shakeallow = false;
            this.this$2.this$1.this$0.lucky_bag_view.setVisibility(View.GONE);
            this.this$2.this$1.this$0.claimLuckyBag();
            this.this$2.this$1.this$0.shakeDetector.destroy(this.this$2.this$1.this$0.getBaseContext());
            this.this$2.this$1.this$0.shakeDetector = null;
        }
        Log.d("Yume", "onShake");
    }
}
