package com.dravivio.apiolado.view.promotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dravivio.apiolado.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test side of the promotion screens: serves the feed (src/test/resources/promos.xml) on
 * 127.0.0.1 and routes https addresses there, so the app's feed address stays as it is; other
 * paths answer 404. AsyncTask work waits in {@link #background} until {@link #openGrid} runs it.
 */
final class FeedServer {
    static byte[] feed;
    static final List<Runnable> background = new ArrayList<>();
    private static HttpServer server;

    static synchronized void start() throws IOException {
        feed = FeedServer.class.getResourceAsStream("/promos.xml").readAllBytes();
        background.clear();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean isFeed = "feed=promoxml".equals(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(isFeed ? 200 : 404, isFeed ? feed.length : -1);
            if (isFeed) exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        final int port = server.getAddress().getPort();
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http://127.0.0.1:" + port + url.getFile()).openConnection();
            }
        });
    }

    /** Opens the grid; with confirm, ticks the positions in the category dialog and confirms; then lets the feed download. */
    static PromoGridActivity openGrid(boolean confirm, int... ticked) {
        PromoGridActivity activity = Robolectric.buildActivity(PromoGridActivity.class).setup().get();
        if (confirm) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            for (int position : ticked) shadowOf(dialog.getListView()).performItemClick(position);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        runDownloads();
        return activity;
    }

    /** Runs the waiting AsyncTask work, then its results on the main looper. */
    static void runDownloads() {
        for (Runnable task : background) task.run();
        background.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvProduct_name)).getText().toString());
        }
        return titles;
    }
}
