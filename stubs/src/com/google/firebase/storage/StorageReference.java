// Stand-in for the unserved firebase-storage library: only the members this app calls, written
// from its callers (ProfileEditFragment.updateImageNetworkCall).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/** A path in the bucket, such as "profile_images/42_1700000000000.jpg". */
public class StorageReference {

    private final FirebaseStorage storage;
    private final String path; // no leading or trailing '/'; "" is the root

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at the relative path {@code pathString} below this one. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) continue;
            if (segment.equals("..")) throw new IllegalArgumentException("'..' in a storage path: " + pathString);
            if (joined.length() > 0) joined.append('/');
            joined.append(segment);
        }
        return new StorageReference(storage, joined.toString());
    }

    /**
     * Stores everything {@code stream} gives at this path, on a background thread, and closes the
     * stream. The task fails if the stream cannot be read or the file not written.
     */
    public UploadTask putStream(InputStream stream) {
        final UploadTask task = new UploadTask();
        final File target = file();
        storage.worker.execute(() -> {
            try {
                if (path.isEmpty()) throw new IOException("cannot upload to the bucket's root");
                File dir = target.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                // Written beside the target first, so a failed upload leaves no partial object.
                File partial = new File(dir, target.getName() + ".part");
                try (InputStream in = stream; OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
                if (!partial.renameTo(target)) {
                    partial.delete();
                    throw new IOException("cannot store " + target);
                }
                task.source.setResult(new UploadTask.TaskSnapshot());
            } catch (Exception e) {
                task.source.setException(e);
            }
        });
        return task;
    }

    /**
     * The object's URL in the storage service's layout, https://firebasestorage.googleapis.com/v0/b/
     * bucket/o/encoded-path?alt=media&token=...; the backend stand-in serves that path from this
     * folder, and the host routes the address to it. Fails if nothing is stored there.
     */
    public Task<Uri> getDownloadUrl() {
        final File target = file();
        return Tasks.call(storage.worker, () -> {
            if (path.isEmpty() || !target.isFile()) {
                throw new FileNotFoundException("no object at '" + path + "'");
            }
            return Uri.parse("https://firebasestorage.googleapis.com/v0/b/" + FirebaseStorage.BUCKET + "/o/"
                    + Uri.encode(path) + "?alt=media&token=" + UUID.randomUUID());
        });
    }

    private File file() {
        return new File(storage.root, path);
    }
}
