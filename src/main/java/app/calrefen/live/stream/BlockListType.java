/*
 * Gson type token that carries the generic List<BlockBO> type, so a JSON array can be parsed into
 * block records.
 */
package app.calrefen.live.stream;

import app.calrefen.live.items.BlockBO;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BlockListType extends TypeToken<List<BlockBO>> {
    final ConversationRunnable this$2;

    BlockListType(ConversationRunnable this$2) {
        this.this$2 = this$2;
    }
}
