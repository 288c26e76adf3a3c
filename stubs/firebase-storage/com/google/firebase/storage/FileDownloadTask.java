// Stand-in for Firebase Storage (not served here): the download of one path into a local file.
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    public class TaskSnapshot {
    }
}
