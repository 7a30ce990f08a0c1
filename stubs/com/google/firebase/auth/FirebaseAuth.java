// Stand-in for Firebase Auth (the sign-in service can't be had here): the accounts live in memory, shared by
// the whole process. A credential's token is the account's e-mail address; a token without "@" stands for an
// account with no e-mail. Each call's Task finishes on the main thread after the call returns.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Map<String, FirebaseUser> accounts = new HashMap<>();
    private static final List<AuthStateListener> listeners = new ArrayList<>();
    private static FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Unlike Firebase, which rejects a weak password with FirebaseAuthWeakPasswordException and a
     * taken address with FirebaseAuthUserCollisionException, this stub accepts any password and
     * throws a plain FirebaseException.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(final String email, final String password) {
        return run(() -> {
            if (accounts.containsKey(email)) {
                throw new FirebaseException("The email address is already in use by another account.");
            }
            FirebaseUser user = new FirebaseUser(email, password);
            accounts.put(email, user);
            return signIn(user);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(final String email, final String password) {
        return run(() -> {
            FirebaseUser user = accounts.get(email);
            if (user == null) {
                throw new FirebaseException("There is no user record corresponding to this identifier.");
            }
            if (!password.equals(user.password)) {
                throw new FirebaseException("The password is invalid or the user does not have a password.");
            }
            return signIn(user);
        });
    }

    public Task<AuthResult> signInWithCredential(final AuthCredential credential) {
        return run(() -> {
            String email = credential.token.contains("@") ? credential.token : null;
            FirebaseUser user = email == null ? null : accounts.get(email);
            if (user == null) {
                // The provider has proven the address: no password, already verified.
                user = new FirebaseUser(email, null);
                user.verified = true;
                if (email != null) {
                    accounts.put(email, user);
                }
            }
            return signIn(user);
        });
    }

    public void signOut() {
        setCurrentUser(null);
    }

    /**
     * No mail is sent here; only the account's existence is checked, where Firebase would also
     * mail a reset link.
     */
    public Task<Void> sendPasswordResetEmail(final String email) {
        return run(() -> {
            if (!accounts.containsKey(email)) {
                throw new FirebaseException("There is no user record corresponding to this identifier.");
            }
            return null;
        });
    }

    /**
     * Firebase also calls a listener right after it is registered; this stub calls it only on
     * later sign-in changes.
     */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private AuthResult signIn(FirebaseUser user) {
        setCurrentUser(user);
        return new AuthResult(user);
    }

    private void setCurrentUser(FirebaseUser user) {
        if (user == currentUser) {
            return;
        }
        currentUser = user;
        for (final AuthStateListener listener : new ArrayList<>(listeners)) {
            post(() -> listener.onAuthStateChanged(this));
        }
    }

    static <T> Task<T> run(final Callable<T> work) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
