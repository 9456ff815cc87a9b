/*
 * Callback for an SVGA parse started elsewhere. On success it loads the parsed animation into the
 * entrancegiftSVGA view with a loop count of 0 and starts it.
 */
package app.calrefen.live.stream;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

class EntranceSvgaCompletion implements SVGAParser.ParseCompletion {
    final ConversationRunnable this$2;

    EntranceSvgaCompletion(ConversationRunnable outer) {
        this.this$2 = outer;
    }

    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        this.this$2.this$1.this$0.entrancegiftSVGA.setVideoItem(videoItem);
        this.this$2.this$1.this$0.entrancegiftSVGA.setLoops(0);
        this.this$2.this$1.this$0.entrancegiftSVGA.startAnimation();
    }

    /**
     * A failed parse is ignored, and the view is left as it was.
     */
    public void onError() {
    }
}
