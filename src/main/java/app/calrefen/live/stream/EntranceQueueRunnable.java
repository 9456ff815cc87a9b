/*
 * Shows queued user-entrance banners one at a time, polling every second on the shared gift
 * handler. Each run either waits while a banner is still showing, or takes the head of the
 * entrance list and builds the banner from it: user level badge, optional host badge, name and
 * gift GIF. It then slides the banner in and removes the entry. Starting a banner sets the shared
 * running flag and schedules the end runnable 16 seconds later to clear it, so banners are spaced
 * at least 16 seconds apart.
 */
package app.calrefen.live.stream;

import android.view.View;

import app.calrefen.live.R;
import app.calrefen.live.items.ConversationBO;
import app.calrefen.live.utils.animations.Animations;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class EntranceQueueRunnable implements Runnable {
    final ConversationRunnable this$2;

    EntranceQueueRunnable(ConversationRunnable this$2) {
        this.this$2 = this$2;
    }

    public void run() {
        ConversationBO bo;
        // While a banner is on screen, this run only re-posts the poller and takes nothing from
        // the list.
        if (this.this$2.this$1.this$0.entranceanimationrunning) {
            this.this$2.this$1.this$0.gifthandler.postDelayed(this.this$2.this$1.this$0.entranceanimarunnable, 1000);
        } else if (this.this$2.this$1.this$0.entranceconversationBO.size() > 0) {
            bo = this.this$2.this$1.this$0.entranceconversationBO.get(0);
            // User level picks a badge in bands of ten by the first matching upper bound. For
            // example, level 35 fails < 10, < 20 and < 30, then matches < 40 and gets the 30–39
            // badge. Levels of 90 or more, even above 99, get the 90–99 badge, and negative levels
            // get the first one.
            if (bo.getUser_details().userProgressDetailBO.getUser_level() < 10) {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv01_09);
            } else if (bo.getUser_details().userProgressDetailBO.getUser_level() < 20) {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv10_19);
            } else if (bo.getUser_details().userProgressDetailBO.getUser_level() < 30) {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv20_29);
            } else if (bo.getUser_details().userProgressDetailBO.getUser_level() < 40) {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv30_39);
            } else if (bo.getUser_details().userProgressDetailBO.getUser_level() < 50) {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv40_49);
            } else if (bo.getUser_details().userProgressDetailBO.getUser_level() < 60) {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv50_59);
            } else if (bo.getUser_details().userProgressDetailBO.getUser_level() < 70) {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv60_69);
            } else if (bo.getUser_details().userProgressDetailBO.getUser_level() < 80) {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv70_79);
            } else if (bo.getUser_details().userProgressDetailBO.getUser_level() < 90) {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv80_89);
            } else {
                this.this$2.this$1.this$0.entrancelevelbadge.setImageResource(R.drawable.user_lv90_99);
            }
            this.this$2.this$1.this$0.entranceuserlevel.setText(bo.getUser_details().userProgressDetailBO.getUser_level() + "");
            // The host badge row shows only when isArtist is exactly 1; the artist level uses the
            // same ten-wide bands as the user level above.
            if (bo.getUser_details().isArtist.intValue() == 1) {
                this.this$2.this$1.this$0.entrancehostlayout.setVisibility(View.VISIBLE);
                if (bo.getUser_details().userProgressDetailBO.getArtist_level() < 10) {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv01_09);
                } else if (bo.getUser_details().userProgressDetailBO.getArtist_level() < 20) {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv10_19);
                } else if (bo.getUser_details().userProgressDetailBO.getArtist_level() < 30) {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv20_29);
                } else if (bo.getUser_details().userProgressDetailBO.getArtist_level() < 40) {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv30_39);
                } else if (bo.getUser_details().userProgressDetailBO.getArtist_level() < 50) {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv40_49);
                } else if (bo.getUser_details().userProgressDetailBO.getArtist_level() < 60) {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv50_59);
                } else if (bo.getUser_details().userProgressDetailBO.getArtist_level() < 70) {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv60_69);
                } else if (bo.getUser_details().userProgressDetailBO.getArtist_level() < 80) {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv70_79);
                } else if (bo.getUser_details().userProgressDetailBO.getArtist_level() < 90) {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv80_89);
                } else {
                    this.this$2.this$1.this$0.entrancehostbadge.setImageResource(R.drawable.host_lv90_99);
                }
                this.this$2.this$1.this$0.entrancehostlevel.setText(bo.getUser_details().userProgressDetailBO.getArtist_level() + "");
            } else {
                this.this$2.this$1.this$0.entrancehostlayout.setVisibility(View.GONE);
            }
            this.this$2.this$1.this$0.entranceusername.setText(bo.getUser_details().username);
            // The gift is loaded as an animated GIF, with both source and transformed data cached
            // on disk.
            Glide.with(this.this$2.this$1.this$0).asGif().load(bo.getGiftURL()).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.this$2.this$1.this$0.entrancegift);
            Animations.bigGiftslideInRightViewAnimation(this.this$2.this$1.this$0, this.this$2.this$1.this$0.entranceSlideIn, bo.getType());
            // Each shown entry is removed, so queued entrances are shown once each, in list order.
            this.this$2.this$1.this$0.entranceconversationBO.remove(0);
            // The flag makes the 1-second re-poll below keep waiting until the 16000 ms end
            // runnable clears it. The next banner therefore starts on the first poll after that,
            // about 16 to 17 seconds later.
            this.this$2.this$1.this$0.entranceanimationrunning = true;
            this.this$2.this$1.this$0.gifthandler.postDelayed(this.this$2.this$1.this$0.entranceanicountrunnable, 16000);
            this.this$2.this$1.this$0.gifthandler.postDelayed(this.this$2.this$1.this$0.entranceanimarunnable, 1000);
        }
    }
}
