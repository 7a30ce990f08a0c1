// Stand-in for the Firebase Realtime Database client (the server can't be had here): the outcome of a
// transaction's update, which runs once, atomically, on the in-memory tree.
package com.firebase.client;

public class Transaction {

    public interface Handler {

        Result doTransaction(MutableData currentData);

        void onComplete(FirebaseError firebaseError, boolean committed, DataSnapshot currentData);
    }

    public static class Result {

        final MutableData data;

        Result(MutableData data) {
            this.data = data;
        }
    }

    public static Result success(MutableData data) {
        return new Result(data);
    }

    public static Result abort() {
        return new Result(null);
    }
}
