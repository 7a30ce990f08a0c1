// Stand-in for the lovely-dialog multi-choice dialog (the library isn't served): an android.app.AlertDialog
// whose title bar shows the message on the top colour; confirm reports the checked positions and items.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LovelyChoiceDialog {

    public interface OnItemsSelectedListener<T> {
        void onItemsSelected(List<Integer> positions, List<T> items);
    }

    private final Context mContext;
    private int mTopColor;
    private CharSequence mMessage;
    private Object[] mItems;
    private OnItemsSelectedListener mListener;
    private CharSequence mConfirmText;

    public LovelyChoiceDialog(Context context, int theme) {
        mContext = new ContextThemeWrapper(context, theme);
    }

    public LovelyChoiceDialog setTopColorRes(int colorRes) {
        mTopColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public LovelyChoiceDialog setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public <T> LovelyChoiceDialog setItemsMultiChoice(T[] items, OnItemsSelectedListener<T> listener) {
        mItems = items;
        mListener = listener;
        return this;
    }

    public LovelyChoiceDialog setConfirmButtonText(CharSequence text) {
        mConfirmText = text;
        return this;
    }

    /** An AlertDialog shows no list beside a message, so the message goes in the coloured title bar. */
    @SuppressWarnings("unchecked")
    public AlertDialog show() {
        TextView top = new TextView(mContext);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        top.setPadding(pad, pad, pad, pad);
        top.setBackgroundColor(mTopColor);
        top.setText(mMessage);
        final boolean[] checked = new boolean[mItems.length];
        CharSequence[] labels = new CharSequence[mItems.length];
        for (int i = 0; i < mItems.length; i++) {
            labels[i] = String.valueOf(mItems[i]);
        }
        return new AlertDialog.Builder(mContext)
                .setCustomTitle(top)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(mConfirmText, (dialog, which) -> {
                    List<Integer> positions = new ArrayList<>();
                    List<Object> items = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            positions.add(i);
                            items.add(mItems[i]);
                        }
                    }
                    mListener.onItemsSelected(positions, items);
                })
                .show();
    }
}
