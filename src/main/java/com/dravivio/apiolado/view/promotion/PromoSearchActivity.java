/*
 * Screen that filters the static Promo.PRODUCTOS list by case-insensitive title substring and
 * shows the matches in a two-column grid, or a "no products" message in the empty view. The query
 * comes from the "search" extra at launch and from ACTION_SEARCH intents through handleIntent.
 * Tapping the empty view reruns the launch query. ButterKnife binds the views in onCreate before
 * any search runs.
 */
package com.dravivio.apiolado.view.promotion;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.model.Promo;
import com.dravivio.apiolado.view.promotion.adapters.PromoDetailAdapter;

import java.util.ArrayList;

public class PromoSearchActivity extends AppCompatActivity  {

    String queryString;
    SearchView searchView;
    Toolbar mToolbar;

    @BindView(R.id.rvRecommended_products)
    RecyclerView mRecommededRecycler;
    private PromoDetailAdapter searchResultsAdapter;

    @BindView(R.id.emptyView)
    TextView errorLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ArrayList<Promo> productsDataSource;
    private ArrayList<Promo> productsResult;

    @OnClick(R.id.emptyView) void retry(){searchProducts(queryString);}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_search);
        ButterKnife.bind(this);
        // This looks up the same view the bound toolbar field already holds.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // The result list must exist before any search, since searchProducts clears and refills it
        // in place.
        productsResult = new ArrayList<>();

        productsDataSource = new ArrayList<>();

        // Verifica si hay cosas en la busqueda
        handleIntent(getIntent());
        // This is kept for retry(). If a launch ACTION_SEARCH intent has no "search" extra, this
        // is null, so the next call does nothing and the handleIntent results stay on screen.
        queryString = getIntent().getStringExtra("search");
        searchProducts(queryString);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // This leaves queryString untouched, so retry() still reruns the launch query rather than
        // this one.
        handleIntent(intent);
    }

    /** Llamado cuando llega un intent de busqueda a esta activity. */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // An empty query leaves the current screen as it is.
            if (!query.equals("")) {
                //mostrar resultados
                searchProducts(query);
            }

        }
    }

    private void searchProducts(String query){

        // The cast only succeeds if PRODUCTOS is an ArrayList at runtime.
        productsDataSource = (ArrayList<Promo>) Promo.PRODUCTOS;
        if (query != null){
            productsResult.clear();
            for (int i = 0; i < productsDataSource.size(); i++){
                // Both sides are lowercased, so the query "PIZ" matches the title "Pizza 2x1".
                // Promos with a null title never match.
                if (productsDataSource.get(i).getTitle() != null && productsDataSource.get(i).getTitle().toLowerCase().contains(query.toLowerCase())){
                    productsResult.add(productsDataSource.get(i));
                }
            }
            // Each non-empty search installs a new layout manager and adapter over the same
            // productsResult list.
            if (productsResult.size() > 0) {
                mRecommededRecycler.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                mRecommededRecycler.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
                searchResultsAdapter= new PromoDetailAdapter(productsResult, getApplicationContext());
                mRecommededRecycler.setAdapter(searchResultsAdapter);

            }else {
                // This branch covers no matches, including an empty source list.
                mRecommededRecycler.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setText(R.string.no_products_matching);
            }
        }
    }
}
