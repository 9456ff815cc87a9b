package app.calrefen.live.utils;

/** Keys of request maps that are not sent as form fields. */
public class Keys {
    /** A raw request body, kept apart from the form fields. */
    public static final String Body = "Body";
}
