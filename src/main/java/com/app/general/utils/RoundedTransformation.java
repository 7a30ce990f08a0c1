/*
 * Picasso transformation that draws the source image into a new ARGB_8888 bitmap of the same size.
 * The image appears as a rounded rectangle inset from every edge, with a transparent border around
 * it. The source is recycled after drawing, and key() gives Picasso a cache key built from the
 * settings.
 */
package com.app.general.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;

import com.app.general.General;
import com.app.general.R;
import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
    private final int radius;
    private final int margin;
    /**
     * smallBoxMargin defaults to 3 and is added to margin for the inset; the four-argument
     * constructor replaces it.
     */
    private int boxMargin = 10;
    private int smallBoxMargin = 3;

    public RoundedTransformation(final int radius, final int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    public RoundedTransformation(final int radius, final int margin, final int smallBoxMargin, int boxMarginValue) {
        this.radius = radius;
        this.margin = margin;
        this.smallBoxMargin = smallBoxMargin;
        this.smallBoxMargin = smallBoxMargin;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The CLAMP shader fills the shape with source pixels at their own coordinates, so the
        // inset crops the image's edges instead of scaling the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paintRectAngle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRectAngle.setColor(Color.WHITE);
        Paint paintRectAngleSmall = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRectAngleSmall.setColor(ContextCompat.getColor(General.getInstance().getApplicationContext(),R.color.colorAccent));

        // Image area inset on every side by margin plus smallBoxMargin
        final RectF rect = new RectF(margin+smallBoxMargin, margin+smallBoxMargin,  source.getWidth() -smallBoxMargin - margin, source.getHeight() -smallBoxMargin - margin);
        // For a 600x600 source with radius 5, margin 5 and the default 3, the rect runs from 8 to
        // 592 on both axes, with corners of radius 5.
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Picasso expects a transformation to recycle the source when it returns a new bitmap;
        // output is always newly created here, so the source is always recycled.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // Radius and margins are part of the key, so other settings don't share a cached bitmap.
        return "rounded(" + radius + "," + margin + "," + smallBoxMargin + ")";
    }
}
