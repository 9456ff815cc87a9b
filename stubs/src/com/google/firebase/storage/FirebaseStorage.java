// Stand-in for the unserved firebase-storage library: only the members this app calls, written
// from its callers (ProfileEditFragment.updateImageNetworkCall). Objects are kept as files on this
// device, under java.io.tmpdir/firebase-storage/ (the app's cache folder on Android).
package com.google.firebase.storage;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The storage bucket: a folder on this device. */
public class FirebaseStorage {

    /** The bucket's name in download URLs. */
    static final String BUCKET = "media";

    private static FirebaseStorage instance;

    final File root;
    // One thread for all reads and writes, so a look-up made after an upload sees its file.
    final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "firebase-storage");
        t.setDaemon(true);
        return t;
    });

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"));
        }
        return instance;
    }

    /** The bucket's root. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
