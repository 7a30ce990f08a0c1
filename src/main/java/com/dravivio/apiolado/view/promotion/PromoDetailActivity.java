/*
 * Shows one promotion passed in the launching intent: its title, an image loaded with Picasso, and
 * an HTML description. The promotion arrives as a Serializable extra under "discount"; when it is
 * absent the views stay as laid out. The toolbar's navigation button finishes the activity, while
 * the back key only closes an open end-side drawer. Between onStart and onStop the activity is
 * registered with the default EventBus through two handlers with empty bodies.
 */
package com.dravivio.apiolado.view.promotion;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.model.Category;
import com.dravivio.apiolado.model.Promo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PromoDetailActivity extends AppCompatActivity {

    DrawerLayout mDrawer;
    Toolbar mToolbar;
    Promo product;
    Button changeButton;

    /**
     * Flipped by each tap on the full-description view; starts false for every new activity
     * instance.
     */
    boolean isFull_description = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect, and
        // clearing the translucent flag keeps the colour from being overlaid.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_detail);
        ButterKnife.bind(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setTitle("Inicio");
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The up arrow and its click handler are set only when setSupportActionBar produced an
        // action bar; the handler finishes this activity rather than navigating to a parent.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Null when the extra is absent, which skips filling the title, image and description.
        product = (Promo) getIntent().getSerializableExtra("discount");
        if (product != null) {

            setProductDetails();
            setUpProductDescription();

        }

        // Removes itself on the first layout pass, so it runs at most once and does nothing else.
        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

        });

    }

    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(Gravity.END)) {
            mDrawer.closeDrawer(Gravity.END);
        }

    }

    public void setProductDetails() {

        ((TextView) findViewById(R.id.tvProduct_name)).setText(product.getTitle());

        ImageView imageView = (ImageView) findViewById(R.id.vpProduct_images);

        // The link must not be null. An empty link skips loading; for a non-empty one the
        // placeholder shows while loading, and both success and failure callbacks do nothing.
        if (!product.getImage_link().equals("")) {
            Picasso.with(getApplicationContext())
                    .load(product.getImage_link())
                    .placeholder(R.drawable.category_placeholder_image)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }

                    });
        }

    }

    public void setUpProductDescription() {
        final TextView tvDescription = (TextView) findViewById(R.id.tvProduct_description);
        final TextView fullDescription = (TextView) findViewById(R.id.tvProduct_full_description);
        // Html.fromHtml turns tags in the description into styled text.
        tvDescription.setText(Html.fromHtml(product.getDescription()));
        fullDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isFull_description) {
                    tvDescription.setText(Html.fromHtml(product.getDescription()));
                    isFull_description = false;
                } else {
                    tvDescription.setText(Html.fromHtml(product.getDescription()));
                    isFull_description = true;
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering a class with no @Subscribe methods, which the empty
        // handlers below supply; unregistering in onStop keeps the bus from holding this activity
        // once it is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(Category category) {

    }

    @Subscribe
    public void onEvent(Promo product) {

    }


}
