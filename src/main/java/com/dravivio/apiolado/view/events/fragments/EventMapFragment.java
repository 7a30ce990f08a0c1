/*
 * Extends the maps fragment so that touches on the map are reported to a listener while the map
 * still handles them. onCreateView lays a transparent, full-size TouchableWrapper over the map's
 * own view, and the wrapper calls the listener on each press and release before passing the event
 * on.
 */
package com.dravivio.apiolado.view.events.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class EventMapFragment extends SupportMapFragment {

    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public interface OnTouchListener {
        public abstract void onTouch();
    }

    /**
     * The wrapper calls the listener set here on every press and release, so one must be set
     * before the map is first touched.
     */
    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;
            }
            // Passing every event to the superclass keeps the map's own gestures working, so the
            // listener only observes touches.
            return super.dispatchTouchEvent(event);
        }
    }
}
