// Stand-in for Firebase Storage (not served here): the upload of bytes to one path.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    public class TaskSnapshot {
    }
}
