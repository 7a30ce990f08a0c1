// Stand-in for the Firebase Realtime Database client (the server can't be had here): the error type
// of onCancelled; the in-memory database never fails a read, so none is made.
package com.firebase.client;

public class FirebaseError {
}
