/*
 * Shows ZoomImageDialog on a file Uri and waits for Picasso to load the image into the dialog's
 * ImageView. It then checks the rounded edges pixel by pixel and closes the dialog with its close
 * button.
 */
package com.app.general.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.app.general.R;
import com.app.general.general.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics give real bitmaps, so compress, decode and getPixel work on actual pixel values.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ZoomImageDialogTest {

    @Test
    public void showsTheImageRoundedThroughPicassoAndCloses() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "poster.png");
        Bitmap poster = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // One opaque color lets painted pixels be told apart from transparent ones, which read as
        // 0.
        poster.eraseColor(0xff336699);
        // PNG keeps the color exact through the file and the decode.
        poster.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));

        ZoomImageDialog dialog = new ZoomImageDialog();
        dialog.setImageViewPath(Uri.fromFile(file).toString());
        dialog.show(activity.getSupportFragmentManager(), "zoom");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());

        // Picasso decodes on its own threads and hands the image over on the main looper.
        ImageView image = dialog.getView().findViewById(R.id.imageViewZoomImage);
        // Waits up to 400 rounds, each a 5 ms sleep plus 10 ms of looper time, for a drawable to
        // appear.
        for (int i = 0; i < 400 && image.getDrawable() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // RoundedTransformation(5, 5): drawn rounded, 8 pixels inside the edges
        assertEquals(0xff336699, shown.getPixel(300, 300));
        assertEquals(0xff336699, shown.getPixel(8, 300));
        // Column 8 is the first painted one at mid-height, and column 7 stays transparent.
        assertEquals(0, shown.getPixel(7, 300));
        // (8,8) falls in a rounded-off corner, so it stays transparent although column 8 is
        // painted at mid-height.
        assertEquals(0, shown.getPixel(8, 8));

        // The close view dismisses the dialog, and once the looper runs the fragment is removed.
        dialog.getView().findViewById(R.id.imageViewClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
