// Stand-in for Firebase Realtime Database (not served here): the error of a cancelled listener.
// The in-memory tree never cancels one.
package com.google.firebase.database;

public class DatabaseError {
}
