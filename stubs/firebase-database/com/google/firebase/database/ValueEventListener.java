// Stand-in for Firebase Realtime Database (not served here): the callbacks of a value listener.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
