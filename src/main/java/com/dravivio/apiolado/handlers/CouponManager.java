/*
 * Checks and records coupon use against a Firebase database. A catalog node lists the offered
 * coupons, a stock node counts uses per coupon id, and a coupons node keeps each user's redeemed
 * coupons under their user id. lookupInStock, decreaseInStock and redeem are separate calls, and
 * none of them invokes another. Each reports back asynchronously through a CouponDataListener from
 * its Firebase callback. observeCoupons refills the shared dataSource list with the visible promo
 * coupons.
 */
package com.dravivio.apiolado.handlers;

import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.common.CouponDataListener;
import com.dravivio.apiolado.model.Coupon;
import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.MutableData;
import com.firebase.client.Transaction;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;

public class CouponManager {

    /**
     * volatile so that the instance published inside the lock in shared() is seen fully built by
     * threads that skip the lock.
     */
    private static volatile CouponManager sSoleInstance;
    ChildEventListener mChildListener;

    String tableId = "coupons";
    String catalogId = "catalog";
    String stockId = "stock";

    public long unlimitedStock = 1;

    public ArrayList<Coupon> dataSource = new ArrayList<>();

    Firebase mFirebaseRef = new Firebase("https://example-project.firebaseio.example/");

    private CouponManager() {
        // keepSynced keeps this location cached and refreshed locally, so single-value reads can
        // be answered from the local copy.
        mFirebaseRef.keepSynced(true);
        if (sSoleInstance != null) {
            throw new RuntimeException("single instance exception.");
        }
    }

    public static CouponManager shared() {
        if(sSoleInstance == null) {
            synchronized (CouponManager.class) {
                if(sSoleInstance == null)
                {
                    sSoleInstance = new CouponManager();
                }
            }
        }
        return sSoleInstance;
    }


    /**
     * The unique parameter isn't read; the local variable of the same name, set inside the
     * callback, decides. A user with an empty id fails at once without reading the database.
     */
    public void redeem(final Coupon coupon, Boolean unique, final CouponDataListener listener) {

        if(!SessionController.shared().currentUser.getUserId().equals("")) {
            final String couponRowId = SessionController.shared().currentUser.getUserId();

            // Reads the user's whole coupons/<userId> node once to see whether this coupon id is
            // already stored there.
            mFirebaseRef.child(tableId).child(couponRowId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot != null) {
                        boolean unique = !dataSnapshot.hasChild(coupon.stringId);
                        if(unique) {
                            // onSuccess is called as soon as setValue is issued, without waiting
                            // for the write to complete.
                            mFirebaseRef.child(tableId).child(couponRowId).child(coupon.stringId).setValue(coupon);
                            listener.onSuccess( true );
                        } else {
                            listener.onFailed( "El cupón ya ha sido cambiado" );
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    listener.onFailed( "Error actualizando" );
                }
            });
        } else {
            listener.onFailed( "Error actualizando" );
        }
    }

    /**
     * Unlimited coupons (isUnlimited == 1) succeed without a read. An empty id returns without
     * calling the listener at all.
     */
    public void lookupInStock(final Coupon coupon, final CouponDataListener listener) {
        if (coupon.isUnlimited == 1) {
            listener.onSuccess(true);
            return;
        }

        if (coupon.stringId.equals("")) {
            return;
        }

        final String couponRowId = coupon.stringId;

        // Reads the whole stock node once, then scans its children for the entry whose stringId
        // matches.
        mFirebaseRef.child(stockId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // No entry under this id means the coupon has never been counted, so it is
                // reported as available.
                boolean exist = dataSnapshot.hasChild(couponRowId);
                if (exist) {
                    for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                        Coupon lookup = postSnapshot.getValue(Coupon.class);
                        if (lookup.stringId.equals(coupon.stringId)) {

                            if (coupon.maxAllowed > 0) {
                                // Available only while the stored count is between 1 and
                                // maxAllowed − 1. For example, with maxAllowed 3, a count of 2
                                // gives true, while a count of 3 or 0 gives false.
                                if (lookup.count > 0 && lookup.count < coupon.maxAllowed) {
                                    listener.onSuccess(true);
                                } else {
                                    // redeemed many times
                                    listener.onSuccess(false);
                                }
                            } else {
                                // ilimited
                                listener.onSuccess(true);
                            }
                            break;
                        }
                    }
                } else {
                    // redeem for first time
                    listener.onSuccess(true);
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                listener.onFailed( "Error obteniendo cupón" );
            }
        });
    }

    /**
     * Increments the usage counter under stock/<stringId> in a transaction. A counter already at
     * maxAllowed fails.
     */
    public void decreaseInStock(final Coupon coupon, final CouponDataListener listener) {

        // Uses the same early exits as lookupInStock: an unlimited coupon succeeds without
        // writing, and an empty id returns with no callback.
        if (coupon.isUnlimited == 1) {
            listener.onSuccess(true);
            return;
        }

        if (coupon.stringId.equals("")) {
            return;
        }

        final String couponRowId = coupon.stringId;

        // A transaction, so redemptions made at the same time each count and stop at the cap.
        mFirebaseRef.child(stockId).child(couponRowId).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData currentData) {
                // Firebase may run doTransaction more than once and may first pass null before the
                // server value arrives, so the result is derived only from currentData.
                Coupon lookup = currentData.getValue(Coupon.class);
                if (lookup != null) {
                    // With maxAllowed <= 0, an existing entry is committed unchanged, so an
                    // uncapped coupon's count stays at its first value.
                    if (coupon.maxAllowed > 0) {
                        // For example, with maxAllowed 2 and a stored count of 1, the transaction
                        // commits count 2; the next call sees 2 and aborts.
                        if (lookup.count < coupon.maxAllowed) {
                            lookup.count  += 1;
                            currentData.setValue(lookup);
                        } else {
                            return Transaction.abort();
                        }
                    }
                } else {
                    // A missing entry is seeded with the caller's coupon and a count of 1. This
                    // sets count on the passed object itself.
                    coupon.count = 1;
                    currentData.setValue(coupon);
                }
                return Transaction.success(currentData);
            }
            @Override
            public void onComplete(FirebaseError firebaseError, boolean committed, DataSnapshot currentData) {
                if (committed) {
                    listener.onSuccess(true);
                } else {
                    // Not committed with no error means the handler aborted at the cap, which is
                    // reported as sold out. Any error gets the generic message.
                    listener.onFailed(firebaseError != null ? "Error obteniendo cupón" : "El cupón está agotado");
                }
            }
        });
    }

    public void observeCoupons(final CouponDataListener listener) {
        // Emptied before the read is issued, so dataSource stays empty until the callback runs.
        dataSource.clear();

        mFirebaseRef.child(catalogId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot != null) {
                    for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                        Coupon coupon = postSnapshot.getValue(Coupon.class);

                        // contains matches "PROMO" anywhere in promoType, so every type with that
                        // substring is kept.
                        if (coupon.isVisible && coupon.promoType.contains("PROMO")) {
                            dataSource.add(coupon);
                        }
                    }
                    // Reports success even when no coupon passed the filter.
                    listener.onSuccess( true );
                } else {
                    listener.onFailed( "Error obteniendo cupones" );
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                listener.onFailed( "Error obteniendo cupones" );
            }
        });
    }

}
