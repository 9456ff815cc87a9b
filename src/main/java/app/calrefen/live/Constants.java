package app.calrefen.live;

/**
 * Build switches and paging sizes shared by the screens.
 */
public class Constants {
    /** QA builds skip the settings call and the version gate on the splash. */
    public static final boolean BUILD_TYPE_QA = false;
    public static final boolean HIDE_SPLASH = false;
    /** Profile pictures go to Alibaba OSS when true, to Firebase Storage otherwise. */
    public static final boolean APP_HUAWEI = false;
    /** Page size of the paged lists. */
    public static final int MAX_ITEMS_TO_LOAD = 10;
}
