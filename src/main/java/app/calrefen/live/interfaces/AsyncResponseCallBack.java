/*
 * Callback through which a web service call hands back its TaskItem outcome.
 */
package app.calrefen.live.interfaces;

import app.calrefen.live.items.TaskItem;

public interface AsyncResponseCallBack {
    void onTaskComplete(TaskItem taskItem);
}
