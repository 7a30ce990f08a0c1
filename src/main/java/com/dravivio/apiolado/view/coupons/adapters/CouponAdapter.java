/*
 * Binds coupons to list rows, keeping its own copy of the rows so that getCount and getItem read
 * from that list and not from the list handed to the ArrayAdapter superclass. getView inflates a
 * row layout only when no recycled view is given, caches the row's child views in a ViewHolder
 * stored as the view tag, and then fills the image, name, date-or-email and status fields. The
 * constructing Context has to implement CouponSelectionListener, because the constructor casts it.
 */
package com.dravivio.apiolado.view.coupons.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.CouponSelectionListener;
import com.dravivio.apiolado.common.SimpleDate;
import com.dravivio.apiolado.handlers.CouponManager;
import com.dravivio.apiolado.model.Coupon;
import com.app.general.utils.CustomTextView;
import com.app.general.utils.DataToPref;
import com.facebook.FacebookSdk;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for coupon rows. Rows start as the list given to the constructor, and reloadData
 * replaces them.
 */
public class CouponAdapter extends ArrayAdapter<Coupon> {

    /**
     * Taken from the constructor's context by a cast, so a context that does not implement
     * CouponSelectionListener throws ClassCastException while the adapter is being built.
     */
    private final CouponSelectionListener mListener;
    private Context context;
    ArrayList<Coupon> items;

    public CouponAdapter(Context context, List<Coupon> objects) {
        super(context, R.layout.single_row_coupon, objects);
        this.context = context;
        // A copy, so later changes to the caller's list do not change the rows until reloadData is
        // called.
        this.items = new ArrayList<>(objects);
        this.mListener = (CouponSelectionListener)context;
    }

    /**
     * Stores the given list by reference without copying it, then notifies the view. A null list
     * is allowed, and getCount then reports 0.
     */
    public void reloadData(ArrayList<Coupon> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null-safe, so that a reloadData(null) gives an empty list and not a crash.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Coupon getItem(int position) {

        // Returns null when reloadData was given null or an empty list.
        if(this.items == null || this.items.size() <= 0) {
            return null;
        }

        // A position outside the list still throws, as ArrayList.get does; only the null and empty
        // cases are guarded above.
        return this.items.get(position);
    }

    /**
     * Holds the row's child views so that findViewById runs once per inflated row and not on each
     * bind.
     */
    static class ViewHolder {
        CustomTextView nameTextField;
        CustomTextView dateTextField;
        CustomTextView statusTextField;
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Coupon coupon = getItem(position);

        if(convertView == null) {
            convertView = View.inflate(context, R.layout.single_row_coupon, null);

            ViewHolder holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.coupon_image_view);
            holder.nameTextField = (CustomTextView) convertView.findViewById(R.id.coupon_name);
            holder.dateTextField = (CustomTextView) convertView.findViewById(R.id.coupon_date);
            holder.statusTextField = (CustomTextView) convertView.findViewById(R.id.coupon_status);
            convertView.setTag(holder);
        }
        // Read on both paths, so a freshly inflated row and a recycled row are filled the same
        // way.
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // An empty URL skips loading and shows the placeholder, also on a recycled row.
        if(!"".equals(coupon.imageURL)) {
            // While the load runs, Picasso shows the placeholder. A new request into the same
            // ImageView replaces any earlier one from the recycled row.
            Picasso.with(context)
                    .load(coupon.imageURL)
                    .placeholder(R.drawable.category_placeholder_image)
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {}
                    });
        } else {
            // Cancelling stops a load still pending from the coupon this row showed before, which
            // would otherwise land on the placeholder later.
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.category_placeholder_image);
        }

        holder.nameTextField.setText(coupon.name);


        // When the stored "phoneNo" preference equals "0011", the date field shows the coupon's
        // asigneeEmail. Any other value shows the last-update text built below.
        if(DataToPref.getSharedPreferanceData(FacebookSdk.getApplicationContext(),"phoneNo").equals("0011")) {
            holder.dateTextField.setText(coupon.asigneeEmail);
        }
        else {
            // Narrowed to int because the SimpleDate constructor used here takes that value.
            int lastUpdate = (int)coupon.lastUpdate;
            String textDate = "Actualizado: " + new SimpleDate(lastUpdate).toShortString();
            holder.dateTextField.setText(textDate);
        }

        // The status is "Válido" when the coupon has a valid date, or when its isUnlimited flag
        // equals the shared CouponManager's unlimitedStock value.
        if(coupon.hasValidDate() || coupon.isUnlimited == CouponManager.shared().unlimitedStock) {
            holder.statusTextField.setText("Estado: Válido");
        } else {
            holder.statusTextField.setText("Estado: Inválido");
        }
        // The status text is set and then hidden on every row, so it is never visible in this
        // layout.
        holder.statusTextField.setVisibility(View.GONE);
        return convertView;
    }
}
