/*
 * Takes the parsed SVGA animation for the big-gift background and plays it on that view; a parse
 * error leaves the view as it was.
 */
package app.calrefen.live.stream;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

class BigGiftSvgaCompletion implements SVGAParser.ParseCompletion {
    final ConversationRunnable this$2;

    BigGiftSvgaCompletion(ConversationRunnable this$2) {
        this.this$2 = this$2;
    }

    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        this.this$2.this$1.this$0.bigGiftGifBackgroundSVGA.setVideoItem(videoItem);
        // A loop count of 0 makes the player repeat the animation until it is stopped.
        this.this$2.this$1.this$0.bigGiftGifBackgroundSVGA.setLoops(0);
        this.this$2.this$1.this$0.bigGiftGifBackgroundSVGA.startAnimation();
    }

    public void onError() {
    }
}
