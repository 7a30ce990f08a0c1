/*
 * RecyclerView adapter that shows each Promo as a single_row_discount row with an image, the title
 * and a color strip taken from the promo's badge. Tapping a row opens PromoDetailActivity with
 * that promo. The adapter holds the caller's list object itself, so changes the caller makes show
 * up on the next bind. PromoSearchActivity uses it over its result list.
 */
package com.dravivio.apiolado.view.promotion.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.handlers.PromotionManager;
import com.dravivio.apiolado.model.Promo;
import com.dravivio.apiolado.model.PromoBadge;
import com.dravivio.apiolado.view.promotion.PromoDetailActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PromoDetailAdapter extends RecyclerView.Adapter<PromoDetailAdapter.ProductViewHolder>{

    private Context context;
    private String currencySymbol = "$";
    private ArrayList<Promo> products;

    public PromoDetailAdapter(ArrayList<Promo> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false is required because RecyclerView attaches rows itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.single_row_discount, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Promo promo = products.get(position);
        holder.render(promo);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return products != null && products.size() != 0? products.size() : 0;
    }

    /**
     * The three child views are found once per inflated row, so rebinding a recycled row skips the
     * lookups.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder{

        ImageView ivImage;
        TextView tvName;
        LinearLayout colorIndicator;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivProduct_image);
            tvName = (TextView) itemView.findViewById(R.id.tvProduct_name);
            colorIndicator = (LinearLayout) itemView.findViewById(R.id.color_indicator);

        }

        public void render(final Promo product){
            // Only an image link exactly equal to "" skips the load and shows the placeholder, which
            // otherwise shows until Picasso finishes, and both callbacks do nothing.
            if(!"".equals(product.getImage_link())){
                Picasso.with(context).load(product.getImage_link()).placeholder(R.drawable.category_placeholder_image).into(ivImage, new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError() {
                    }
                });
            } else {
                // Cancelling clears any earlier load still pending for this recycled ImageView, so
                // it cannot later replace the placeholder.
                Picasso.with(context).cancelRequest(ivImage);
                ivImage.setImageResource(R.drawable.category_placeholder_image);
            }
            tvName.setText(product.getTitle());
            // The badge is looked up by the promo's badge name. Color.parseColor accepts strings
            // like "#FF5722" and throws IllegalArgumentException on an unrecognized format.
            PromoBadge pb = PromotionManager.shared().getBadgeWithName(product.getBadge());
            colorIndicator.setBackgroundColor(Color.parseColor(pb.getColor()));
            // The listener is replaced on every bind, so a recycled row opens the promo it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PromoDetailActivity.class);
                    intent.putExtra("product_id", product.getTitle());
                    // Sends the whole promo as an extra, which requires Promo to fit one of
                    // Intent's putExtra overloads.
                    intent.putExtra("discount", product);
                    // Needed because the context may be the application context, as
                    // PromoSearchActivity passes, and starting an activity from a non-activity
                    // context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
