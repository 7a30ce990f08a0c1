// Stand-in for the Firebase Realtime Database client (the server can't be had here): the listener of
// a single read.
package com.firebase.client;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(FirebaseError firebaseError);
}
