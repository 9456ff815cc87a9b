// Stand-in for the unserved firebase-storage library: only the members this app calls, written
// from its callers (ProfileEditFragment.updateImageNetworkCall).
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * An upload started by {@link StorageReference#putStream}. It is the task of a
 * TaskCompletionSource that the upload completes; listeners added without an executor run on the
 * main thread.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /** What a finished upload reports. */
    public static class TaskSnapshot {
        /**
         * This snapshot carries no data, unlike Firebase's, whose snapshot reports the bytes sent,
         * the total size and the stored metadata.
         */
        TaskSnapshot() {
        }
    }

    final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    UploadTask() {
    }

    private Task<TaskSnapshot> task() {
        return source.getTask();
    }

    @Override public boolean isComplete() { return task().isComplete(); }
    @Override public boolean isSuccessful() { return task().isSuccessful(); }
    /**
     * Always false in this stub, which has no cancel and completes only with a result or an
     * exception; Firebase's UploadTask can be cancelled, paused and resumed.
     */
    @Override public boolean isCanceled() { return task().isCanceled(); }
    @Override public TaskSnapshot getResult() { return task().getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X { return task().getResult(type); }
    @Override public Exception getException() { return task().getException(); }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task().addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task().addOnFailureListener(activity, listener);
        return this;
    }
}
