/*
 * Shows big gifts from the shared biggiftconversationBO list one at a time in the big-gift
 * slide-in panel. The animationrunning flag keeps them in order: a gift starts only while the flag
 * is false, sets it to true, and the runnable keeps re-posting itself on gifthandler until
 * something clears the flag. All state sits on the object reached through this$2.this$1.this$0.
 */
package app.calrefen.live.stream;

import android.text.Html;

import app.calrefen.live.R;
import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.utils.animations.Animations;

import com.bumptech.glide.Glide;

class BigGiftQueueRunnable implements Runnable {
    final ConversationRunnable this$2;

    BigGiftQueueRunnable(ConversationRunnable outer) {
        this.this$2 = outer;
    }

    // Shows the next queued big gift, or checks again in a second while one is still animating.
    public void run() {
        if (!this.this$2.this$1.this$0.animationrunning) {
            if (this.this$2.this$1.this$0.biggiftconversationBO.size() > 0) {
                ConversationBO data = this.this$2.this$1.this$0.biggiftconversationBO.get(0);
                this.this$2.this$1.this$0.bigmicTextView.setText(data.getSenderId());
                Glide.with(this.this$2.this$1.this$0.getApplicationContext()).load(data.getGiftURL()).placeholder(R.drawable.place_holder_videos).circleCrop().into(this.this$2.this$1.this$0.biggiftiv);
                Glide.with(this.this$2.this$1.this$0.getApplicationContext()).load(data.getDpUrl()).placeholder(R.drawable.place_holder_videos).circleCrop().into(this.this$2.this$1.this$0.ivbig);
                this.this$2.this$1.this$0.sendername.setText(Html.fromHtml(data.getSenderName()));
                this.this$2.this$1.this$0.receivername.setText(Html.fromHtml(data.getUsername()));
                Animations.bigGiftslideInRightViewAnimation(this.this$2.this$1.this$0, this.this$2.this$1.this$0.bigGiftSlideInView, this.this$2.val$b.getType());
                // The head is removed only after its views are bound from get(0).
                this.this$2.this$1.this$0.biggiftconversationBO.remove(0);
                this.this$2.this$1.this$0.animationrunning = true;
                this.this$2.this$1.this$0.gifthandler.postDelayed(this.this$2.this$1.this$0.anicountrunnable, 16000L);
                // With anicountrunnable due at 16 s and polls every 1 s, the next gift shows on
                // the first poll after the flag clears. If the list is empty and nothing is
                // animating, nothing is re-posted, so polling stops until animarunnable is posted
                // again.
                this.this$2.this$1.this$0.gifthandler.postDelayed(this.this$2.this$1.this$0.animarunnable, 1000L);
            }

        } else {
            this.this$2.this$1.this$0.gifthandler.postDelayed(this.this$2.this$1.this$0.animarunnable, 1000L);
        }
    }
}
