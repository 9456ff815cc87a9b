// Stand-in for the unserved ImagePicker library: only the members this app calls, written from its
// callers (ProfileEditFragment.choosePhotoFromLibrary, capturePhoto and onActivityResult).
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one image with the system's gallery or camera, then shrinks it to a JPEG file in the
 * app's cache. The outcome reaches the activity's fragments through
 * {@code onActivityResult(REQUEST_CODE, resultCode, data)}: RESULT_OK with a file: URI as
 * {@code data.getData()}, RESULT_ERROR (see {@link #getError}), or RESULT_CANCELED.
 */
public class ImagePicker {

    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;

    private static final String EXTRA_ERROR = "extra.error";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** The message carried by a RESULT_ERROR result. */
    public static String getError(Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error != null ? error : "Could not pick an image";
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Defaults to false, so a builder that calls neither galleryOnly nor cameraOnly opens the
         * gallery straight away, where the library would first show a camera-or-gallery chooser.
         */
        private boolean camera;
        private boolean crop;
        private int maxSizeKb;
        private int maxWidth;
        private int maxHeight;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** There is no crop screen here: the image is cut to its centred square. */
        public Builder crop() {
            // The library's crop() with no ratio lets the user crop freely (cropSquare fixes 1:1),
            // while this stub always cuts to a square.
            crop = true;
            return this;
        }

        public Builder galleryOnly() {
            camera = false;
            return this;
        }

        public Builder cameraOnly() {
            camera = true;
            return this;
        }

        /** Lowers the JPEG quality (down to 10) until the file is at most this many KB. */
        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        /** Scales the image down to fit within width by height pixels. */
        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start() {
            // The library's picker starts its own activity from any Activity, but this stub hosts
            // a fragment and so throws here unless the activity is a FragmentActivity.
            if (!(activity instanceof FragmentActivity)) {
                throw new IllegalArgumentException("ImagePicker needs a FragmentActivity");
            }
            Bundle args = new Bundle();
            args.putBoolean("camera", camera);
            args.putBoolean("crop", crop);
            args.putInt("maxSizeKb", maxSizeKb);
            args.putInt("maxWidth", maxWidth);
            args.putInt("maxHeight", maxHeight);
            PickerFragment picker = new PickerFragment();
            picker.setArguments(args);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(picker, "image-picker").commitAllowingStateLoss();
        }
    }

    /** A fragment without a view that starts the system picker and receives its result. */
    public static class PickerFragment extends Fragment {
        private File cameraFile;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                launch();
            } else if (savedInstanceState.getString("cameraFile") != null) {
                cameraFile = new File(savedInstanceState.getString("cameraFile"));
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            if (cameraFile != null) outState.putString("cameraFile", cameraFile.getPath());
        }

        private void launch() {
            Context context = requireContext();
            Intent intent;
            if (requireArguments().getBoolean("camera")) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFile = new File(context.getCacheDir(), "image_picker/camera_" + System.currentTimeMillis() + ".jpg");
                try {
                    cameraFile.getParentFile().mkdirs();
                    // This app's FileProvider shares its cache folder.
                    Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cameraFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, output)
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (RuntimeException noProvider) {
                    cameraFile = null; // the camera then returns only a small bitmap in the "data" extra
                }
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            }
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (ActivityNotFoundException | SecurityException e) {
                deliver(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, "No app can provide an image: " + e.getMessage()));
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return;
            if (resultCode != Activity.RESULT_OK) {
                deliver(Activity.RESULT_CANCELED, null);
                return;
            }
            final Context app = requireContext().getApplicationContext();
            final Bundle args = requireArguments();
            final File photo = cameraFile;
            final Uri picked = data == null ? null : data.getData();
            final Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                int code;
                Intent result;
                try {
                    Bitmap bitmap;
                    if (photo != null && photo.length() > 0) {
                        bitmap = decode(app.getContentResolver(), Uri.fromFile(photo), args);
                    } else if (picked != null) {
                        bitmap = decode(app.getContentResolver(), picked, args);
                    } else if (thumbnail instanceof Bitmap) {
                        bitmap = (Bitmap) thumbnail;
                    } else {
                        throw new IOException("the picker returned no image");
                    }
                    File out = save(app, shape(bitmap, args), args.getInt("maxSizeKb"));
                    code = Activity.RESULT_OK;
                    result = new Intent().setData(Uri.fromFile(out));
                } catch (Exception | OutOfMemoryError e) {
                    code = RESULT_ERROR;
                    result = new Intent().putExtra(EXTRA_ERROR, "Could not read the image: " + e.getMessage());
                } finally {
                    if (photo != null) photo.delete();
                }
                final int finalCode = code;
                final Intent finalResult = result;
                main.post(() -> deliver(finalCode, finalResult));
            }, "image-picker").start();
        }

        /** Hands the result to every fragment of the activity, then removes this one. */
        private void deliver(int resultCode, Intent data) {
            FragmentActivity activity = getActivity();
            if (activity == null || !isAdded()) return;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // The library returns the result to the activity's own onActivityResult; this stub
            // never calls the activity, and only its fragments, including nested ones, receive the
            // result.
            dispatch(activity.getSupportFragmentManager(), resultCode, data);
        }

        private void dispatch(FragmentManager manager, int resultCode, Intent data) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment == this || !fragment.isAdded()) continue;
                fragment.onActivityResult(REQUEST_CODE, resultCode, data);
                dispatch(fragment.getChildFragmentManager(), resultCode, data);
            }
        }
    }

    /** Decodes the image, sampled down by powers of two while it stays above the size limit. */
    static Bitmap decode(ContentResolver resolver, Uri uri, Bundle args) throws IOException {
        int maxWidth = args.getInt("maxWidth");
        int maxHeight = args.getInt("maxHeight");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + uri);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (maxWidth > 0 && maxHeight > 0
                && options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = open(resolver, uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) throw new IOException("not an image: " + uri);
            return bitmap;
        }
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    /** Crops to the centred square if asked, then scales down to fit the size limit. */
    static Bitmap shape(Bitmap bitmap, Bundle args) {
        if (args.getBoolean("crop") && bitmap.getWidth() != bitmap.getHeight()) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        int maxWidth = args.getInt("maxWidth");
        int maxHeight = args.getInt("maxHeight");
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    /** Writes a JPEG to the cache, at the highest quality (step 10) within maxSizeKb if given. */
    static File save(Context context, Bitmap bitmap, int maxSizeKb) throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        while (maxSizeKb > 0 && jpeg.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        }
        File dir = new File(context.getCacheDir(), "image_picker");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            jpeg.writeTo(out);
        }
        return file;
    }
}
