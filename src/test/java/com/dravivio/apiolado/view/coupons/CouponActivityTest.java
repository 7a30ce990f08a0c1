/*
 * Exercises coupon listing and redemption against a cleared test database. Coupons go into
 * "catalog", and those with stock also go into "stock/<stringId>" with count set. Each test
 * registers a visitor session first, then opens CouponActivity, clicks rows and reads back toasts
 * and the stored count. The count is expected to rise with each redemption up to maxAllowed,
 * unless the coupon is unlimited, and a user may redeem a coupon only once.
 */
package com.dravivio.apiolado.view.coupons;

import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.common.CouponDataListener;
import com.dravivio.apiolado.common.SimpleDate;
import com.dravivio.apiolado.handlers.CouponManager;
import com.dravivio.apiolado.model.Coupon;
import com.dravivio.apiolado.model.User;
import com.dravivio.apiolado.view.coupons.adapters.CouponAdapter;
import com.firebase.client.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    final Firebase root = new Firebase("https://x.firebaseio.com/");

    @Before
    public void setUp() {
        root.removeValue();
        // Registers an empty User as the session's visitor and ignores the callback result.
        SessionController.shared().registerVisitor(new User(), RuntimeEnvironment.getApplication(), ok -> { });
    }

    private static Coupon coupon(String stringId, String promoType, long maxAllowed) {
        Coupon c = new Coupon();
        c.name = c.stringId = stringId;
        c.promoType = promoType;
        c.maxAllowed = maxAllowed;
        // lastUpdate is fixed in seconds so the expected "Actualizado" text can be built from the
        // same value.
        c.lastUpdate = 1500000000;
        return c;
    }

    private void add(Coupon c, long inStock) {
        root.child("catalog").push().setValue(c);
        c.count = inStock;
        // count is set after the catalog write, so the catalog entry keeps the default count. A
        // coupon with zero stock gets no stock node at all.
        if (inStock > 0) root.child("stock").child(c.stringId).setValue(c);
    }

    private long stock(String stringId) {
        DataSnapshot[] out = new DataSnapshot[1];
        root.child("stock/" + stringId).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) { out[0] = snapshot; }
            public void onCancelled(FirebaseError error) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Reads one snapshot, drains the looper so the callback has run, and returns its count. It
        // throws NullPointerException if the node does not exist.
        return out[0].getValue(Coupon.class).count;
    }

    private ListView open() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // Drains the looper so the catalog load finishes and the adapter is filled before the list
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.listView);
    }

    private String choose(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsVisiblePromosAndRedeemsOncePerUser() {
        // Only DosPorUno may be listed: the EVENTO coupon and the coupon with isVisible false are
        // both left out.
        add(coupon("DosPorUno", "PROMO_2X1", 3), 0);
        add(coupon("Evento", "EVENTO", 0), 0);
        Coupon hidden = coupon("Oculto", "PROMO", 0);
        hidden.isVisible = false;
        add(hidden, 0);

        ListView list = open();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("DosPorUno", ((TextView) row.findViewById(R.id.coupon_name)).getText());
        assertEquals("Actualizado: " + new SimpleDate(1500000000).toShortString(), ((TextView) row.findViewById(R.id.coupon_date)).getText());

        // The first redemption creates the stock entry with count 1. A second by the same user is
        // refused and the count stays 1.
        assertEquals("Cupón canjeado", choose(list, 0));
        assertEquals(1, stock("DosPorUno"));
        assertEquals("El cupón ya ha sido cambiado", choose(list, 0));
        assertEquals(1, stock("DosPorUno"));
    }

    @Test
    public void stockRefusesSpentCouponsAndPassesUnlimitedOnes() {
        add(coupon("Agotado", "PROMO", 2), 2);
        Coupon unlimited = coupon("Libre", "PROMO", 1);
        unlimited.isUnlimited = 1;
        add(unlimited, 5);
        add(coupon("Ultimo", "PROMO", 3), 2);
        ListView list = open();

        // Agotado has count 2 at maxAllowed 2, so it is refused. Libre has count 5 over maxAllowed
        // 1 but is unlimited, so it is redeemed and stays at 5. Ultimo goes from 2 to 3.
        assertEquals("El cupón está agotado", choose(list, 0));
        assertEquals("Cupón canjeado", choose(list, 1));
        assertEquals(5, stock("Libre"));
        assertEquals("Cupón canjeado", choose(list, 2));
        assertEquals(3, stock("Ultimo"));
    }

    @Test
    public void redemptionsAtOnceEachCountAndStopAtTheCap() {
        Coupon last = coupon("Ultimo", "PROMO", 3);
        add(last, 1);
        List<String> results = new ArrayList<>();
        CouponDataListener listener = new CouponDataListener() {
            public void onSuccess(Boolean success) { results.add("ok"); }
            public void onFailed(String error) { results.add(error); }
        };
        // Three calls are made without idling in between, so they all start from count 1 with cap
        // 3. Two succeed and bring the count to 3; the third is refused with the spent message.
        for (int i = 0; i < 3; i++) CouponManager.shared().decreaseInStock(last, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, stock("Ultimo"));
        assertEquals(Arrays.asList("ok", "ok", "El cupón está agotado"), results);
    }

    @Test
    public void adapterShowsItsFirstListThenCountsTheReloadedOne() {
        ListView list = open();
        ArrayList<Coupon> two = new ArrayList<>(Arrays.asList(coupon("Uno", "PROMO", 0), coupon("Dos", "PROMO", 0)));
        // The adapter is built on the list's context, apart from the adapter the activity set on
        // the list.
        CouponAdapter adapter = new CouponAdapter(list.getContext(), two);
        assertEquals("Dos", ((TextView) adapter.getView(1, null, list).findViewById(R.id.coupon_name)).getText());
        // reloadData with a one-element list must bring getCount down to 1.
        adapter.reloadData(new ArrayList<>(two.subList(0, 1)));
        assertEquals(1, adapter.getCount());
    }
}
