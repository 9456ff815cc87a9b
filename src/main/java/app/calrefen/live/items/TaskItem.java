package app.calrefen.live.items;

/**
 * Outcome of a web service call: the raw response body, and whether the call failed.
 */
public class TaskItem {
    private final boolean error;
    private final String response;

    public TaskItem(boolean error, String response) {
        this.error = error;
        this.response = response;
    }

    public boolean isError() {
        return error;
    }

    public String getResponse() {
        return response;
    }
}
