// Stand-in for the Firebase Realtime Database client (the server can't be had here): the child
// listener type, only held in fields; nothing here ever calls it.
package com.firebase.client;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey);

    void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey);

    void onChildRemoved(DataSnapshot dataSnapshot);

    void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey);

    void onCancelled(FirebaseError firebaseError);
}
