/*
 * Dialog that shows one image from imageViewPath, loaded through the injected Picasso, and closes
 * when its close view is clicked. The path must be set before the view is created, because
 * onCreateView reads it only once. The image is resized and center-cropped to 600x600 pixels and
 * then rounded by RoundedTransformation with radius 5 and margin 5.
 */
package com.app.general.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.general.General;
import com.app.general.R;
import com.app.general.general.AbstractDialog;
import com.squareup.picasso.Picasso;

public class ZoomImageDialog extends AbstractDialog {


    private Picasso mPicasso;
    private String imageViewPath;
    private int placeHolderId, errorId;

    public String getImageViewPath() {
        return imageViewPath;
    }

    public void setImageViewPath(String imageViewPath) {
        this.imageViewPath = imageViewPath;
    }

    public int getPlaceHolderId() {
        return placeHolderId;
    }

    public void setPlaceHolderId(int placeHolderId) {
        this.placeHolderId = placeHolderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zoom_image_dialog, container, false);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageViewZoomImage);
        mPicasso = General.getInstance().getInjector().prvideMePicasso();
        // The transformation runs after the resize and crop, so the rounded inset is measured on
        // the 600x600 bitmap.
        mPicasso.load(imageViewPath).resize(600, 600).centerCrop().transform(new RoundedTransformation(5, 5)).into(imageView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The close listener is set here, not in onCreateView, because getView() returns the root
        // only after onCreateView has returned.
        ImageView imageView = (ImageView) getView().findViewById(R.id.imageViewClose);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
