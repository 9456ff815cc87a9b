/*
 * Shows game gifts from the shared gamegiftconversationBO list one at a time in the game-gift
 * slide-in panel, using the Game-prefixed views. The gameanimerun flag keeps them in order: a gift
 * starts only while the flag is false, sets it to true, and the runnable keeps re-posting itself
 * on gifthandler until something clears the flag. This is kept apart from the big-gift flag, so
 * game and big gifts can animate at the same time.
 */
package app.calrefen.live.stream;

import android.text.Html;

import app.calrefen.live.R;
import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.utils.animations.Animations;

import com.bumptech.glide.Glide;

class GameGiftQueueRunnable implements Runnable {
    final ConversationRunnable this$2;

    GameGiftQueueRunnable(ConversationRunnable outer) {
        this.this$2 = outer;
    }

    // Shows the next queued game gift, or checks again in a second while one is still animating.
    public void run() {
        if (!this.this$2.this$1.this$0.gameanimerun) {
            if (this.this$2.this$1.this$0.gamegiftconversationBO.size() > 0) {
                ConversationBO data = this.this$2.this$1.this$0.gamegiftconversationBO.get(0);
                this.this$2.this$1.this$0.bigmicGameTextView.setText(data.getSenderId());
                Glide.with(this.this$2.this$1.this$0.getApplicationContext()).load(data.getGiftURL()).placeholder(R.drawable.place_holder_videos).circleCrop().into(this.this$2.this$1.this$0.Gamebiggiftiv);
                Glide.with(this.this$2.this$1.this$0.getApplicationContext()).load(data.getDpUrl()).placeholder(R.drawable.place_holder_videos).circleCrop().into(this.this$2.this$1.this$0.ivGamebig);
                this.this$2.this$1.this$0.Gamesendername.setText(Html.fromHtml(data.getSenderName()));
                this.this$2.this$1.this$0.Gamereceivername.setText(Html.fromHtml(data.getUsername()));
                Animations.bigGiftslideInRightViewAnimation(this.this$2.this$1.this$0, this.this$2.this$1.this$0.bigGameGiftSlideInView, this.this$2.val$b.getType());
                // The head is removed only after its views are bound from get(0).
                this.this$2.this$1.this$0.gamegiftconversationBO.remove(0);
                this.this$2.this$1.this$0.gameanimerun = true;
                this.this$2.this$1.this$0.gifthandler.postDelayed(this.this$2.this$1.this$0.gameanicountrunnable, 16000L);
                // With gameanicountrunnable due at 16 s and polls every 1 s, the next game gift
                // shows on the first poll after the flag clears. If the list is empty and nothing
                // is animating, nothing is re-posted, so polling stops until gameanimarunnable is
                // posted again.
                this.this$2.this$1.this$0.gifthandler.postDelayed(this.this$2.this$1.this$0.gameanimarunnable, 1000L);
            }

        } else {
            this.this$2.this$1.this$0.gifthandler.postDelayed(this.this$2.this$1.this$0.gameanimarunnable, 1000L);
        }
    }
}
