// Stand-in for Firebase Auth's user (the sign-in service can't be had here): one in-memory account.
// With no mail server, sendEmailVerification verifies the account at once.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {

    private final String email;
    final String password;
    boolean verified;

    FirebaseUser(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return verified;
    }

    public Task<Void> reload() {
        // The user is the account itself, so it is always fresh.
        return FirebaseAuth.run(() -> null);
    }

    public Task<Void> sendEmailVerification() {
        return FirebaseAuth.run(() -> {
            verified = true;
            return null;
        });
    }
}
