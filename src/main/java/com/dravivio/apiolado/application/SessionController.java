/*
 * Keeps one process-wide session. It creates or looks up user records in the Firebase users node,
 * holds the matching User in currentUser, and mirrors its fields into SharedPreferences.
 * registerVisitor and getUserByEmail both end by calling setSharedUser on the singleton.
 * clearSharedUser removes those entries plus the device token. Callers reach the instance through
 * shared() and learn the outcome through a GenericListener.
 */
package com.dravivio.apiolado.application;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dravivio.apiolado.common.GenericListener;
import com.dravivio.apiolado.handlers.CouponManager;
import com.dravivio.apiolado.model.User;
import com.app.general.utils.DataToPref;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.Query;
import com.firebase.client.ValueEventListener;
import com.google.firebase.auth.FirebaseAuth;

public class SessionController {

    public User currentUser;
    Firebase mFirebaseRef = new Firebase(Application.FIRE_BASE_URL);
    private FirebaseAuth mFirebaseAuth;

    /**
     * Constructor.
     */
    private SessionController() {
        // Keeps the root reference synced for offline use. The check after it makes any second
        // construction, such as one through reflection, fail once the instance exists.
        mFirebaseRef.keepSynced(true);
        if (sSoleInstance != null) {
            throw new RuntimeException("single instance exception.");
        }
    }

    /**
     * This shared variable is lazily instantiated on-demand.
     *
     * @return the class-level variable for unique reference.
     */
    public static SessionController shared() {
        // Double-checked creation: the outer test avoids locking once the instance exists. The
        // repeated test inside the lock stops two threads that both saw null from building two
        // instances, and the volatile field publishes the finished object.
        if (sSoleInstance == null) {
            synchronized (CouponManager.class) {
                if (sSoleInstance == null) {
                    sSoleInstance = new SessionController();
                }
            }
        }
        return sSoleInstance;
    }

    public void registerVisitor(User visitor, Context context, @NonNull final GenericListener genericListener) {
        // push() creates a new unique key locally. It is set on the visitor before the write, so
        // the stored record carries its own id.
        String id = mFirebaseRef.child(Application.USERS.USERS).push().getKey();
        visitor.setUserId(id);
        mFirebaseRef.child(Application.USERS.USERS).child(id).setValue(visitor);
        SessionController.shared().currentUser = visitor;
        SessionController.shared().setSharedUser(visitor, context);
        // Success is reported as soon as the write is issued, without waiting for the server to
        // confirm it.
        genericListener.result(true);
    }

    public void getUserByEmail(final String mEmail, final Context context, @NonNull final GenericListener firebaseCallback) {
        // Matches records whose email child equals mEmail; the snapshot is the users node, with
        // one child per match.
        Query firstQuery = mFirebaseRef.child(Application.USERS.USERS).orderByChild(Application.USERS.EMAIL).equalTo(mEmail);
        firstQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A null snapshot, or one whose key contains the device-token or online-flag
                // names, counts as no match.
                if (dataSnapshot == null || dataSnapshot.getKey().contains(Application.USERS.DEVICE_TOKEN) || dataSnapshot.getKey().contains(Application.ACTIVE_STATUS.IS_ONLINE)) {
                    firebaseCallback.result(false);
                    return;
                }

                // With no children, false is sent here and the loop below runs zero times, so the
                // listener still fires once.
                if (!dataSnapshot.hasChildren()) {
                    firebaseCallback.result(false);
                }

                // Only the first matching user is taken.
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    User authorizedUser = data.getValue(User.class);
                    // The record key is the push() id, so it is copied onto the deserialized user.
                    authorizedUser.setUserId(data.getKey());
                    SessionController.shared().currentUser = authorizedUser;
                    SessionController.shared().setSharedUser(authorizedUser, context);
                    firebaseCallback.result(true);
                    return;
                }
            }

            @Override
            public void onCancelled(FirebaseError error) {
                firebaseCallback.result(false);
            }

        });
    }

    /**
     * Writes eleven profile fields under the same names used in Firebase; the device token is not
     * written here.
     */
    public void setSharedUser(User user, Context context) {
        DataToPref.setSharedPreferanceData(context, Application.USERS.USER_ID, user.getUserId());
        DataToPref.setSharedPreferanceData(context, Application.USERS.FIRST_NAME, user.getFirstName());
        DataToPref.setSharedPreferanceData(context, Application.USERS.LAST_NAME, user.getLastName());
        DataToPref.setSharedPreferanceData(context, Application.USERS.EMAIL, user.getEmail());
        DataToPref.setSharedPreferanceData(context, Application.USERS.DATE, user.getDate());
        DataToPref.setSharedPreferanceData(context, Application.USERS.MONTH, user.getMonth());
        DataToPref.setSharedPreferanceData(context, Application.USERS.YEAR, user.getYear());
        DataToPref.setSharedPreferanceData(context, Application.USERS.GENDER, user.getGender());
        DataToPref.setSharedPreferanceData(context, Application.USERS.PROFILE_PIC, user.getProfilePic());
        DataToPref.setSharedPreferanceData(context, Application.USERS.PHONE_NO, user.getPhoneNo());
        DataToPref.setSharedPreferanceData(context, Application.USERS.STATUS, user.getStatus());
    }

    public void clearSharedUser(Context context) {
        DataToPref.clearPref(context, Application.USERS.USER_ID);
        DataToPref.clearPref(context, Application.USERS.FIRST_NAME);
        DataToPref.clearPref(context, Application.USERS.LAST_NAME);
        DataToPref.clearPref(context, Application.USERS.EMAIL);
        DataToPref.clearPref(context, Application.USERS.DATE);
        DataToPref.clearPref(context, Application.USERS.MONTH);
        DataToPref.clearPref(context, Application.USERS.YEAR);
        DataToPref.clearPref(context, Application.USERS.GENDER);
        DataToPref.clearPref(context, Application.USERS.PROFILE_PIC);
        DataToPref.clearPref(context, Application.USERS.PHONE_NO);
        DataToPref.clearPref(context, Application.USERS.STATUS);
        // Cleared even though setSharedUser never writes it.
        DataToPref.clearPref(context, Application.USERS.DEVICE_TOKEN);
    }

    /**
     * SessionController singleton;
     */
    private static volatile SessionController sSoleInstance;
}
