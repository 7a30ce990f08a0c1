/*
 * Shows promotions in a two-column grid, loaded from an XML feed when online or from a local cache
 * when not, and narrowed to the current category. getData, called from onStart and onResume,
 * decides whether to load: online it starts Async, which empties the grid, fetches and parses the
 * feed on a worker thread, then caches, filters and shows the result; offline getOfflineDiscounts
 * does the same from the cache at once. Both paths store the loaded list in the static
 * Promo.PRODUCTOS. The first launch asks for categories, a submitted search opens
 * PromoSearchActivity, and a Promo posted on the EventBus opens its detail screen.
 */
package com.dravivio.apiolado.view.promotion;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.Application;
import com.dravivio.apiolado.common.PromoParser;
import com.dravivio.apiolado.handlers.CategoryManager;
import com.dravivio.apiolado.handlers.PromotionManager;
import com.dravivio.apiolado.model.Promo;
import com.dravivio.apiolado.network.NetworkChecker;
import com.dravivio.apiolado.view.base.BaseActivity;
import com.dravivio.apiolado.view.events.EventsActivity;
import com.dravivio.apiolado.view.notification.NotificationActivity;
import com.dravivio.apiolado.view.promotion.adapters.PromoGridAdapter;
import com.app.general.utils.DataToPref;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xmlpull.v1.XmlPullParserException;

public class PromoGridActivity extends BaseActivity {


    /**
     * Feed fetched by each online load; passed to Async as its only argument.
     */
    private static final String URL = "https://www.promos.example/?feed=promoxml";

    private DrawerLayout mDrawer;
    private RecyclerView mRecycler;

    private PromoGridAdapter mAdapter;


    /**
     * Grid contents. filterDataSource replaces it with a new list rather than editing it, so
     * reloadAdapter must follow to hand the new list to a new adapter.
     */
    ArrayList<Promo> mDataSoure = new ArrayList<>();


    /**
     * Category the current list was filtered for; getData reloads when CategoryManager reports a
     * different one. Empty until the first filter runs.
     */
    private String mCategory = "";

    /**
     * True from the start of an online load until onPostExecute, so getData starts no second load
     * meanwhile; getOfflineDiscounts also resets it.
     */
    private boolean isRequestMoreData = false;

    /**
     * True until the first online load starts, which lets the first getData call through
     * regardless of isRequestMoreData.
     */
    private boolean isFirstDataRequest = true;


    private SearchView mSearchView;

    @BindView(R.id.notificationButton) Button mNotificationButton;
    @BindView(R.id.eventButton) Button mEventsButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_grid);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        ButterKnife.bind(this);
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        mRecycler = (RecyclerView) findViewById(R.id.rvProducts);


        // Makes java.net connections, the feed request included, use the device's proxy settings;
        // it is set before any request can run.
        System.setProperty("java.net.useSystemProxies", "true");

        String first_data = DataToPref.getSharedPreferanceData(this, "logged");

        // First launch: ask which categories to subscribe to
        if (first_data.equals("")){
            // The marker is written right after the dialog is shown, not after a choice, so
            // dismissing the dialog still ends the first launch.
            displayWelcomeMessage();
            DataToPref.setSharedPreferanceData(this, "logged", "logged");
        }

        setupTitleView();
        setupSearchView();

        setupButtons();

    }

    public void setupTitleView() {
        ((TextView) findViewById(R.id.title)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Bookman.ttf"));
    }

    public void setupSearchView() {

        mSearchView = (SearchView) findViewById(R.id.searchView);

        // When the layout has no search view, search is simply left unwired.
        if (null != mSearchView) {
            SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Intent intent = new Intent(getBaseContext(), PromoSearchActivity.class);
                    // The query travels under the "search" key; returning true marks the submit as
                    // handled.
                    intent.putExtra("search", query);
                    startActivity(intent);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Typing does nothing here; only a submitted query opens the search screen.
                    return true;
                }

            });

        }
    }

    public void setupButtons(){


        mNotificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PromoGridActivity.this, NotificationActivity.class);
                startActivity(intent);
            }
        });

        mEventsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PromoGridActivity.this, EventsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Expands the search view so it can take input.
     */
    public void onClick(View view) {
        mSearchView.setIconified(false);
    }

    /**
     * Clears every subscription first, so an empty selection leaves none. Only the first selected
     * index is then compared with each DiscountCategories value's toPos: choosing indexes [2, 4]
     * subscribes just the category whose toPos is 2, stored by its toString name.
     */
    private void updateSubscriptions(List<Integer> indexes) {
        CategoryManager.shared().clear(this);
        if (indexes.isEmpty()) {
            return;
        }
        for(Application.DiscountCategories category : Application.DiscountCategories.values()) {
            if (category.toPos() == indexes.get(0)) {
                CategoryManager.shared().set(category.toString(), true, this);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        getData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void displayWelcomeMessage() {


        final String[] categories = { "Eventos y Cartelera", "Indumentaria y accesorios", "Clases y Escuelas", "Varios", "Todos"} ;

        LovelyChoiceDialog lovelyChoiceDialog = new LovelyChoiceDialog(this, R.style.CheckBoxTintTheme)
                .setTopColorRes(R.color.white)
                .setMessage( "Que tipo de descuento te gustaría recibir?");


        lovelyChoiceDialog
                .setItemsMultiChoice(categories, new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                    @Override
                    public void onItemsSelected(List<Integer> selectedIndexes, List<String> items) {
                        updateSubscriptions(selectedIndexes);
                    }
                })
                .setConfirmButtonText("Confirmar")
                .show();
    }

    @Override
    public void onNetworkConnected() {
    }

    /**
     * Loads promotions from the feed when online, or from the local cache otherwise,
     * if nothing is loaded yet or the selected category changed.
     */
    private void getData() {
        // On a normal start both onStart and onResume call this. Online, the first call passes via
        // isFirstDataRequest and starts Async, which set isRequestMoreData, so the second call
        // stops here until onPostExecute clears it. Offline the load finishes at once, and the
        // second call skips reloading because mCategory already matches, unless filtering left the
        // list empty.
        if (isFirstDataRequest || !isRequestMoreData) {
            if (NetworkChecker.checkInternetConnection(this)) {
                String category = CategoryManager.shared().currentCategory(this);
                // An empty list or a changed category forces a reload; otherwise the current grid
                // is kept.
                if (mDataSoure.size() == 0 || !mCategory.equals(category)) {
                    showActivityLoader(true);
                    getOnlineDiscounts();
                }
            }
            else {
                String category = CategoryManager.shared().currentCategory(this);
                if (mDataSoure.size() == 0 || !mCategory.equals(category)) {
                    showActivityLoader(true);
                    getOfflineDiscounts();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(Promo product) {
        Intent intent = new Intent(getBaseContext(), PromoDetailActivity.class);
        intent.putExtra("product_id", product.getTitle());
        intent.putExtra("discount", product);
        startActivity(intent);

    }

    public void showActivityLoader(Boolean show) {
        if (show) {
            findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.loadingPanel).setVisibility(View.GONE);
        }

    }

    @Override
    @com.squareup.otto.Subscribe
    public void onNetworkChange(Boolean isOnline) {
        if (!isOnline) {
            showActivityLoader(false);
            Toast.makeText(this,"Verifique la conexión",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Empties the current list, then gives mDataSoure a fresh empty one.
     */
    private void removeData() {
        if (mDataSoure != null) {
            mDataSoure.clear();
        }
        mDataSoure = new ArrayList<>();
    }


    /**
     * Marks a load as in flight before starting Async, so getData calls made meanwhile are
     * ignored.
     */
    public void getOnlineDiscounts() {
        isFirstDataRequest = false;
        isRequestMoreData = true;
        new Async().execute(URL);
    }

    public void getOfflineDiscounts() {
        // Replaces the list with the cached promotions, which the search reads from
        // Promo.PRODUCTOS, then filters them like an online result.
        removeData();
        // A null cache leaves the list empty, so an empty grid is shown and PRODUCTOS keeps its
        // previous value.
        if (PromotionManager.shared().getDiscounts(this) != null) {
            ArrayList<Promo> discounts = PromotionManager.shared().getDiscounts(this);
            Promo.PRODUCTOS = discounts;
            if (discounts.size() > 0) {
                for (Promo discount : discounts) {
                    mDataSoure.add(discount);
                }
            }
        }
        filterDataSource();
        reloadAdapter();
        // Cleared once the list is shown, so getData can load again when the category changes.
        isRequestMoreData = false;
        showActivityLoader(false);
    }

    private void reloadAdapter() {
        // A new two-column layout manager and adapter are built on every call, over whatever list
        // mDataSoure holds then.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new PromoGridAdapter(mDataSoure, this);
        mRecycler.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    private void filterDataSource() {
        ArrayList<Promo> newDataSource = new ArrayList<>();
        mCategory = CategoryManager.shared().currentCategory(this);
        if (mCategory.equals("todos")) {
            Map loadedSubs = CategoryManager.shared().getAllSubscriptions(this);
            List<String> listSubs = new ArrayList<>(loadedSubs.keySet());
                for (int i = 0; i < listSubs.size(); i++) {
                    for (Promo product : mDataSoure) {
                        if (doesProductBelongToCategoryName(product, listSubs.get(i)) && !newDataSource.contains(product)) {
                            newDataSource.add(product);
                        }
                    }
                }
        }
        else {
            for (Promo product : mDataSoure) {
                if (doesProductBelongToCategoryName(product, mCategory)) {
                    newDataSource.add(product);
                }
            }
        }
        mDataSoure = newDataSource;
    }

    /**
     * Fetches and parses the feed with a 30 s connect and 20 s read timeout. Connection and parse
     * errors are logged and swallowed here, leaving entries null; only an IOException from closing
     * the stream reaches the caller.
     */
    public List<Promo> request(String url) throws XmlPullParserException, IOException {
        PromoParser parser = new PromoParser();
        List<Promo> entries = null;
        InputStream stream = null;

        try {

            URL requestUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(30000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            stream = conn.getInputStream();

            entries = parser.parse(stream);

        } catch (IOException | XmlPullParserException error) {
            if (error.getMessage() != null) {
                Log.d("errorMessage", error.getMessage());
            }
            error.getStackTrace();
        } finally {
            if (null != stream) {
                stream.close();
            }
        }

        return entries;
    }

    /**
     * Lower-cases each product category and checks whether it contains categoryName as given, so
     * the name must already be lowercase: "Clases y Escuelas" matches "clases" but never "Clases".
     * Null categories match nothing.
     */
    public boolean doesProductBelongToCategoryName(Promo product, String categoryName) {
        if (product.getCategories() != null) {
            String[] categories = product.getCategories();

            for (String category : categories) {
                if (category.toLowerCase().contains(categoryName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the menu has no entries.
        return true;
    }


    /**
     * Runs the feed request off the main thread: onPreExecute and onPostExecute run on the UI
     * thread, doInBackground on a worker thread.
     */
    class Async extends AsyncTask<String, Void, List<Promo>> {

        @Override
        protected void onPreExecute() {
            showActivityLoader(true);
            // Shows an empty grid under the loader while fetching; onPostExecute appends the
            // results into this new list.
            mDataSoure = new ArrayList<>();
            reloadAdapter();
        }

        @Override
        protected List<Promo> doInBackground(String... urls) {

            try {
                // request turns its own failures into null, so this catch only sees errors that
                // escape it, such as a failed close.
                return  request(urls[0]);
            } catch (IOException | XmlPullParserException error) {
                final String message = String.valueOf(error.getMessage());
                Log.d("errorMessage", message);
                // A toast needs the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
                error.getStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Promo> discounts) {

            // A failed request yields null, which leaves Promo.PRODUCTOS and the cached list as
            // they were. The cast requires the parser to return an ArrayList.
            ArrayList<Promo> allDiscounts = (ArrayList<Promo>) discounts;
            if (allDiscounts != null) {
                Promo.PRODUCTOS = allDiscounts;
                PromotionManager.shared().setDiscounts(allDiscounts, PromoGridActivity.this);
                for (Promo discount : allDiscounts) {
                    mDataSoure.add(discount);
                }
            }
            // Filtering and reloading run even after a failure, showing an empty grid; with the
            // list empty, the next getData call retries the feed.
            filterDataSource();
            reloadAdapter();
            isRequestMoreData = false;
            showActivityLoader(false);

        }



    }


}
