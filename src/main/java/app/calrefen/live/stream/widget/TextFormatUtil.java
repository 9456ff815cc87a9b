/*
 * Static helpers that read string, string-array and int-array resources. Some overloads pass the
 * string through String.format with the given arguments.
 */
package app.calrefen.live.stream.widget;

import android.content.Context;

public class TextFormatUtil {

    public static String getTextFormat(Context context, int textId) {
        return context.getResources().getString(textId);
    }

    public static String getTextFormat(Context context, int textId, Object... params) {
        // Formatting uses the default locale.
        return String.format(context.getResources().getString(textId), params);
    }

    public static String getTextFormat(Context context, String textName, Object... params) {
        // getIdentifier returns 0 when no string resource has this name, and getString then throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(textName, "string", context.getPackageName());
        return String.format(context.getResources().getString(resourceId), params);
    }

    public static String[] getTextArray(Context context, int id) {
        return context.getResources().getStringArray(id);
    }

    public static int[] getIntArray(Context context, int id) {
        return context.getResources().getIntArray(id);
    }
}
