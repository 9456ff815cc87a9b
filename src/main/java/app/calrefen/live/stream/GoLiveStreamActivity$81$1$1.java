package app.calrefen.live.stream;

import app.calrefen.live.items.BlockBO;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<BlockBO> as a generic type so Gson can deserialize the list.
 */
class GoLiveStreamActivity$81$1$1 extends TypeToken<List<BlockBO>> {
    final GoLiveStreamActivity$81$1 this$2;

    GoLiveStreamActivity$81$1$1(GoLiveStreamActivity$81$1 this$2) {
        this.this$2 = this$2;
    }
}
