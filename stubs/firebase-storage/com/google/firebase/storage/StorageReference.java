// Stand-in for Firebase Storage (not served here): one path of the in-memory store. Uploads and
// downloads complete later on the main looper.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds each path's bytes in process memory, unlike Firebase Storage, which stores them on its
 * servers.
 */
public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(storage, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public UploadTask putBytes(final byte[] bytes) {
        final UploadTask task = new UploadTask();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (storage) {
                    storage.files.put(path, bytes.clone());
                }
                task.source.setResult(task.new TaskSnapshot());
            }
        });
        return task;
    }

    public FileDownloadTask getFile(final File destination) {
        final FileDownloadTask task = new FileDownloadTask();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                byte[] bytes;
                synchronized (storage) {
                    bytes = storage.files.get(path);
                }
                if (bytes == null) {
                    // A missing path fails with FileNotFoundException here; Firebase Storage fails
                    // with a StorageException.
                    task.source.setException(new FileNotFoundException("Nenhum arquivo em " + path));
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(destination, false)) {
                    out.write(bytes);
                    task.source.setResult(task.new TaskSnapshot());
                } catch (IOException e) {
                    task.source.setException(e);
                }
            }
        });
        return task;
    }
}
