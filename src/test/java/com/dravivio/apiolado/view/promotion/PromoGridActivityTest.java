/*
 * Robolectric tests of the promotion grid screen and of the search and detail screens it opens.
 * Before each test, setUp calls FeedServer.start. Most tests open the grid with
 * FeedServer.openGrid, passing true for an online open and false for an offline one. The later
 * arguments are picks in the first-launch category dialog, and titles reads the titles of the rows
 * shown. The screens share the static Promo.PRODUCTOS list and the shared CategoryManager and
 * PromotionManager. Tests empty PRODUCTOS to act like a restart, so the next offline open must
 * fill the grid from the cache.
 */
package com.dravivio.apiolado.view.promotion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.handlers.CategoryManager;
import com.dravivio.apiolado.handlers.PromotionManager;
import com.dravivio.apiolado.model.Promo;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.dravivio.apiolado.view.promotion.FeedServer.openGrid;
import static com.dravivio.apiolado.view.promotion.FeedServer.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoGridActivityTest {

    @Before
    public void setUp() throws Exception {
        FeedServer.start();
    }

    /**
     * The rows counted or read through this view are only the children the RecyclerView has laid
     * out, so getChildCount is the number of promotions on screen.
     */
    private static RecyclerView grid(PromoGridActivity activity) {
        return activity.findViewById(R.id.rvProducts);
    }

    /**
     * Reads the colour of the color_indicator background in the row-th laid-out child; an
     * indicator whose background is not a ColorDrawable throws ClassCastException and fails the
     * test.
     */
    private static int badge(RecyclerView grid, int row) {
        return ((ColorDrawable) grid.getChildAt(row).findViewById(R.id.color_indicator).getBackground()).getColor();
    }

    /**
     * Robolectric's shadow then returns null from getActiveNetworkInfo, which the app sees as
     * having no connection.
     */
    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstLaunchAsksTheCategoryAndShowsItsPromotionsTwoPerRow() {
        PromoGridActivity activity = openGrid(true, 2, 4); // "Clases y Escuelas", then "Todos": only the first counts
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Que tipo de descuento te gustaría recibir?",
                ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
        assertEquals("clases", CategoryManager.shared().currentCategory(activity));
        assertEquals(4, Promo.PRODUCTOS.size());
        // All four promotions are loaded, but the grid below shows only the two of the chosen
        // category.
        assertEquals(4, PromotionManager.shared().getDiscounts(activity).size());
        RecyclerView grid = grid(activity);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Milonga del Sur", "Clase de vals"), titles(grid));
        assertEquals(0xFFDC143C, badge(grid, 0)); // PROMO
        assertEquals(0xFF000000, badge(grid, 1)); // unknown badge
        assertEquals(View.GONE, activity.findViewById(R.id.loadingPanel).getVisibility());
    }

    @Test
    public void todosShowsEveryPromotionOnceOnlineAndOfflineFromTheCache() {
        List<String> all = Arrays.asList("Milonga del Sur", "Zapatos de baile", "Clase de vals", "Bandoneón usado");
        List<String> online = titles(grid(openGrid(true, 4)));
        assertEquals(4, online.size());
        assertEquals(new HashSet<>(all), new HashSet<>(online));

        goOffline();
        Promo.PRODUCTOS = new ArrayList<>(); // as after a restart
        // PRODUCTOS was just emptied and there is no network, so these four rows can only come
        // from what the online open above cached.
        PromoGridActivity activity = openGrid(false);
        List<String> offline = titles(grid(activity));
        assertEquals(4, offline.size());
        assertEquals(new HashSet<>(all), new HashSet<>(offline));
        // The offline open leaves nothing in FeedServer.background, so no download is waiting to
        // run.
        assertTrue(FeedServer.background.isEmpty());
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // the category dialog comes on the first launch only

        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("de", true);
        PromoSearchActivity search = Robolectric.buildActivity(PromoSearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Three of the four titles contain "de": Milonga del Sur, Zapatos de baile and Clase de
        // vals. Bandoneón usado does not, so 3 rows are shown.
        assertEquals(3, ((RecyclerView) search.findViewById(R.id.rvRecommended_products)).getChildCount());
    }

    @Test
    public void variosIsStoredAsOtrosAndShowsVariosPromotions() {
        PromoGridActivity activity = openGrid(true, 3);
        // Pick 3 gives the current category "varios", and only Bandoneón usado belongs to it.
        assertEquals("varios", CategoryManager.shared().currentCategory(activity));
        assertEquals(Arrays.asList("Bandoneón usado"), titles(grid(activity)));
    }

    @Test
    public void goingOfflineStopsTheLoaderAndAFailedFeedKeepsTheLastPromotions() {
        // This online open fills the cache and PRODUCTOS with the four promotions checked at the
        // end.
        openGrid(true, 4);
        // The next download will get an HTML page instead of a feed.
        FeedServer.feed = "<html>error</html>".getBytes();
        // Built directly rather than through openGrid, so its download has not run yet and the
        // loading panel is still showing.
        PromoGridActivity activity = Robolectric.buildActivity(PromoGridActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingPanel).getVisibility());
        goOffline();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the connectivity broadcast, so the toast and the hidden
        // panel can be checked right after.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Verifique la conexión", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingPanel).getVisibility());

        // Runs the pending download against the bad feed. The grid stays empty, while PRODUCTOS
        // keeps the four promotions of the earlier open.
        FeedServer.runDownloads();
        assertEquals(0, grid(activity).getChildCount());
        assertEquals(4, Promo.PRODUCTOS.size());
        assertEquals(4, grid(openGrid(false)).getChildCount()); // offline, from the cache
    }

    @Test
    public void tappingAPromotionOpensItsDetail() {
        PromoGridActivity activity = openGrid(false);
        grid(activity).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromoDetailActivity.class.getName(), intent.getComponent().getClassName());

        Picasso.with(activity).setLoggingEnabled(true);
        ShadowLog.clear();
        // Logging is switched on and the log cleared before the detail screen starts, so the
        // Picasso check below sees only the request made for this promotion's image.
        PromoDetailActivity detail = Robolectric.buildActivity(PromoDetailActivity.class, intent).setup().get();
        assertEquals("Milonga del Sur", ((TextView) detail.findViewById(R.id.tvProduct_name)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Picasso").stream().anyMatch(log ->
                log.msg.contains("created") && log.msg.contains("https://www.promos.example/img/milonga.png")));
        TextView description = detail.findViewById(R.id.tvProduct_description);
        assertEquals("2x1 en la entrada", description.getText().toString());
        description.setText("");
        // The description was blanked just before, so seeing the text again shows that this click
        // writes the description back into the view.
        detail.findViewById(R.id.tvProduct_full_description).performClick();
        assertEquals("2x1 en la entrada", description.getText().toString());
    }
}
