/*
 * Shows the coupons that CouponManager reports and runs a redemption chain when a row is tapped.
 * The screen owns one list, dataSource, which the adapter reads. getData refills that list in
 * place from the manager's list on each success. onSelection chains three asynchronous calls:
 * stock lookup, redeem, then stock decrease. Each call starts only from the previous one's
 * success, and a failure at any step shows its error as a toast and ends the chain.
 */
package com.dravivio.apiolado.view.coupons;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.CouponDataListener;
import com.dravivio.apiolado.common.CouponSelectionListener;
import com.dravivio.apiolado.handlers.CouponManager;
import com.dravivio.apiolado.model.Coupon;
import com.dravivio.apiolado.view.base.BaseActivity;
import com.dravivio.apiolado.view.coupons.adapters.CouponAdapter;

import java.util.ArrayList;

/**
 * Lists the catalog's coupons; choosing one checks its stock, redeems it for the user and counts
 * the use.
 */
public class CouponActivity extends BaseActivity implements CouponSelectionListener {

    private ArrayList<Coupon> dataSource = new ArrayList<>();
    private CouponAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ListView listView = (ListView) findViewById(R.id.listView);
        // The adapter counts and reads the rows of reloadData's list: this one, refilled in place.
        mAdapter = new CouponAdapter(this, dataSource);
        mAdapter.reloadData(dataSource);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current list, so the coupon passed on is the
                // one shown in that row.
                onSelection(mAdapter.getItem(position));
            }
        });
        // Loading starts after the list view is wired, and the list stays empty until the first
        // onSuccess.
        getData();
    }

    public void getData() {
        // The success flag is ignored. Each onSuccess clears the list and copies the manager's
        // whole list, so a repeated callback replaces the rows instead of appending duplicates.
        CouponManager.shared().observeCoupons(new CouponDataListener() {
            @Override
            public void onSuccess(Boolean success) {
                dataSource.clear();
                dataSource.addAll(CouponManager.shared().dataSource);
                mAdapter.reloadData(dataSource);
            }

            @Override
            public void onFailed(String error) {
                showToast(error);
            }
        });
    }

    @Override
    public void onSelection(final Coupon coupon) {
        CouponManager.shared().lookupInStock(coupon, new CouponDataListener() {
            @Override
            public void onSuccess(Boolean available) {
                // A false answer means the coupon is sold out: the user sees the message and
                // neither redeem nor decreaseInStock is called.
                if (!available) {
                    showToast("El cupón está agotado");
                    return;
                }
                // The true argument is passed to redeem as is. Lowering the stock waits for a
                // successful redeem, so a failed redeem leaves the count as it was.
                CouponManager.shared().redeem(coupon, true, new CouponDataListener() {
                    @Override
                    public void onSuccess(Boolean success) {
                        // The use is counted only after redeem has succeeded. If this step fails,
                        // the coupon stays redeemed with the stock not lowered, and the user sees
                        // only the error.
                        CouponManager.shared().decreaseInStock(coupon, new CouponDataListener() {
                            @Override
                            public void onSuccess(Boolean success) {
                                showToast("Cupón canjeado");
                            }

                            @Override
                            public void onFailed(String error) {
                                showToast(error);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        showToast(error);
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                showToast(error);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty: this screen does nothing extra when the connection comes back.
     */
    @Override
    public void onNetworkConnected() {
    }
}
