/*
 * Builds paths and FileProvider content URIs for ".svga" files in an "animations" folder under the
 * app cache directory. saveToCacheAndGetUri first has saveImgToCache create the folder and an
 * empty file of the chosen name, then passes that folder to getImageUri, which resolves the same
 * name to a URI. A null or empty name falls back to "animation", so all unnamed saves share one
 * file.
 */
package app.calrefen.live.utils.sharedpreferences;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.calrefen.live.WitKeyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Cache {
    private static final String CHILD_DIR = "animations";
    private static final String TEMP_FILE_NAME = "animation";
    private static final String FILE_EXTENSION = ".svga";
    public static final String TAG = "Yume";

    /**
     * folder is expected to be the directory returned by saveImgToCache. The authority packageName
     * + ".provider" must match a FileProvider declared for the app whose paths cover this folder,
     * otherwise getUriForFile throws IllegalArgumentException.
     */
    private Uri getImageUri(File folder, @Nullable String fileName) {
        Context context = WitKeyApplication.context;

        String name = TextUtils.isEmpty(fileName) ? TEMP_FILE_NAME : fileName;
        File saveImg = new File(folder, name + FILE_EXTENSION);

        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", saveImg);
    }

    /**
     * Returns the MIME type the content resolver reports for the URI, or null when it has none.
     */
    public String getContentType(Uri uri) {
        Context context = WitKeyApplication.context;

        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.getType(uri);
    }

    /**
     * Returns null for a null or empty name instead of using the default name. Otherwise it maps,
     * for example, "gift" to cache/animations/gift.svga without checking that the file exists.
     */
    @Nullable
    public Uri getUriByFileName(String fileName) {
        Context context = WitKeyApplication.context;

        if (!TextUtils.isEmpty(fileName)) {
            File childDir = new File(context.getCacheDir(), CHILD_DIR);
            File saveImg = new File(childDir, fileName + FILE_EXTENSION);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", saveImg);
        }

        return null;
    }

    public File saveImgToCache(File src, @Nullable String fileName) {
        Context context = WitKeyApplication.context;

        String name = TextUtils.isEmpty(fileName) ? TEMP_FILE_NAME : fileName;

        File childDir = null;

        try {
            childDir = new File(context.getCacheDir(), CHILD_DIR);
            // mkdirs returns false when the folder already exists, and that result is ignored. A
            // real failure shows up as an IOException when the stream below is opened.
            childDir.mkdirs();

            // Opening and closing the stream creates the file, or truncates an existing one to
            // zero bytes.
            new FileOutputStream(childDir + "/" + name + FILE_EXTENSION).close();
        } catch (IOException e) {
            Log.e(TAG, "saveImgToCache error: " + src, e);
        }

        // Returns the directory, not the file, and does so even after an IOException.
        return childDir;
    }

    public Uri saveToCacheAndGetUri(File src) {
        return saveToCacheAndGetUri(src, null);
    }

    public Uri saveToCacheAndGetUri(File src, @Nullable String fileName) {
        File saveImg = saveImgToCache(src, fileName);

        return getImageUri(saveImg, fileName);
    }
}
