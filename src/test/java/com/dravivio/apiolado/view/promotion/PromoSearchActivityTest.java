/*
 * Robolectric tests of the promotion search screen. It is started either by submitting a query in
 * the grid's SearchView or directly with the query in the "search" extra. The tests check the
 * two-per-row results and the detail screen a result opens, with the promotion in the Serializable
 * extra "discount". They also check the empty-result message, which searches again when tapped and
 * reads the static Promo.PRODUCTOS list at that moment. The last test binds both the search
 * adapter and the grid adapter to a cell that still holds an earlier picture, checking that each
 * sets the placeholder.
 */
package com.dravivio.apiolado.view.promotion;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.model.Promo;
import com.dravivio.apiolado.view.promotion.adapters.PromoDetailAdapter;
import com.dravivio.apiolado.view.promotion.adapters.PromoGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static com.dravivio.apiolado.view.promotion.FeedServer.openGrid;
import static com.dravivio.apiolado.view.promotion.FeedServer.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        FeedServer.start();
    }

    @Test
    public void submittingAQueryShowsTheMatchingPromotionsAndOpensOne() {
        PromoGridActivity grid = openGrid(false);
        ((SearchView) grid.findViewById(R.id.searchView)).setQuery("DE", true);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(PromoSearchActivity.class.getName(), intent.getComponent().getClassName());
        // The query is passed on exactly as typed, upper case included; matching happens in the
        // search screen.
        assertEquals("DE", intent.getStringExtra("search"));

        PromoSearchActivity search = Robolectric.buildActivity(PromoSearchActivity.class, intent).setup().get();
        RecyclerView results = search.findViewById(R.id.rvRecommended_products);
        assertEquals(2, ((GridLayoutManager) results.getLayoutManager()).getSpanCount());
        // "DE" matches the same three titles as "de" does in the grid test, so matching ignores
        // case. Bandoneón usado has no "de" and is left out.
        assertEquals(Arrays.asList("Milonga del Sur", "Zapatos de baile", "Clase de vals"), titles(results));
        results.getChildAt(2).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PromoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The third result, Clase de vals, reaches the detail screen as a whole Promo object, not
        // just a title.
        assertEquals("Clase de vals", ((Promo) detail.getSerializableExtra("discount")).getTitle());
    }

    @Test
    public void noMatchShowsTheMessageAndTappingItSearchesAgain() {
        // With the list empty, the search for "tango" can match nothing, so the empty view must
        // show.
        Promo.PRODUCTOS = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoSearchActivity.class).putExtra("search", "tango");
        PromoSearchActivity search = Robolectric.buildActivity(PromoSearchActivity.class, intent).setup().get();
        TextView empty = search.findViewById(R.id.emptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(search.getString(R.string.no_products_matching), empty.getText().toString());

        // Its title contains "Tango", which the lower-case query "tango" matches once the empty
        // view is tapped.
        Promo.PRODUCTOS.add(new Promo("Zapatos de Tango", "", "", "", new String[0], ""));
        empty.performClick();
        assertEquals(View.GONE, empty.getVisibility());
        RecyclerView results = search.findViewById(R.id.rvRecommended_products);
        // Runs the main thread's pending work before the rows are read, so the new result is laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Zapatos de Tango"), titles(results));
    }

    @Test
    public void recycledCellOfAPromotionWithoutImageShowsThePlaceholder() {
        // Every string field is empty and the array has no items, so this promotion has no image
        // to load.
        ArrayList<Promo> list = new ArrayList<>(Arrays.asList(new Promo("Zapatos de Tango", "", "", "", new String[0], "")));
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 2));
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{
                new PromoDetailAdapter(list, RuntimeEnvironment.getApplication()), new PromoGridAdapter(list, RuntimeEnvironment.getApplication())}) {
            // View type 0, because both adapters are checked with the same steps.
            RecyclerView.ViewHolder cell = adapter.createViewHolder(parent, 0);
            ImageView image = cell.itemView.findViewById(R.id.ivProduct_image);
            // Acts like a recycled cell still holding the earlier promotion's picture; binding
            // must replace it rather than leave it.
            image.setImageDrawable(new ColorDrawable(0xFF00FF00)); // the picture of the promotion shown before
            adapter.bindViewHolder(cell, 0);
            // getCreatedFromResId tells which resource the drawable came from, so this passes only
            // if binding set category_placeholder_image.
            assertEquals(R.drawable.category_placeholder_image, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
