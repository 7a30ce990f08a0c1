/*
 * Renders a list of event sections as rows: header sections show a section title, and every other
 * section is drawn as an event card with title, description, type and short date. VIP events get a
 * visible divider and an off-white background, and cancelled events replace the type with a red,
 * bold "CANCELADO" label. The rows reflect whichever list reloadData last supplied.
 */
package com.dravivio.apiolado.view.events.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.EventSelectionListener;
import com.dravivio.apiolado.common.SimpleDate;
import com.dravivio.apiolado.model.Event;
import com.dravivio.apiolado.view.events.viewmodel.EventSectionViewModel;
import com.app.general.utils.CustomTextView;

import java.util.ArrayList;

public class EventsAdapter extends ArrayAdapter<EventSectionViewModel> {
	private final EventSelectionListener mListener;

	/**
	 * Stays null, so the list shows no rows, until reloadData is called; the constructor's list
	 * goes only to the superclass.
	 */
	ArrayList<EventSectionViewModel> items;

	private Context context;

	public EventsAdapter(Context context, ArrayList<EventSectionViewModel> items) {
		super(context, R.layout.single_row_coupon, items);
		this.context = context;

        // The context must implement EventSelectionListener, or this cast throws a
        // ClassCastException.
        mListener = (EventSelectionListener)context;
	}
	
	public void reloadData (ArrayList<EventSectionViewModel> items) {
		
		this.items = items;
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		if (items != null)
			return items.size();
		else
			return 0;		
	}

	@Override
	public EventSectionViewModel getItem(int position) {

		if (items != null && items.size() > 0)
			return items.get(position);
		else
			return null;		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView;

		final EventSectionViewModel item = getItem(position);

		if(item.section == EventSectionViewModel.Section.HEADER) {

			// VISTA HEADER

			rowView = View.inflate(context, R.layout.single_row_header, null);

			ViewHeaderHolder viewHolder = new ViewHeaderHolder();

			viewHolder.descriptionView = (TextView) rowView.findViewById(R.id.descriptionView);

			rowView.setTag(viewHolder);

			viewHolder.descriptionView.setText(item.description);

		} else {

			// VISTA NORMAL
			
			rowView = View.inflate(context, R.layout.single_row_event, null);

			ViewHolder viewHolder = new ViewHolder();
			
            viewHolder.imageView = (ImageView) rowView.findViewById(R.id.coupon_image_view);
            viewHolder.dividerView = (ImageView) rowView.findViewById(R.id.dividerView);
            viewHolder.backgroundView = (LinearLayout) rowView.findViewById(R.id.backgroundView);
            viewHolder.titleView = (CustomTextView) rowView.findViewById(R.id.titleView);
            viewHolder.descriptionView = (CustomTextView) rowView.findViewById(R.id.descriptionView);
            viewHolder.typeView = (CustomTextView) rowView.findViewById(R.id.typeView);
            viewHolder.dateView = (CustomTextView) rowView.findViewById(R.id.dateView);

			rowView.setTag(viewHolder);

			// Any section kind other than HEADER reaches this branch, so item.data must hold an
			// Event here.
			final Event event = item.data;

			viewHolder.titleView.setText(event.title);
			viewHolder.descriptionView.setText(event.description);

			viewHolder.typeView.setText(event.type);
			// Resets the type to normal weight before the cancellation check, which may switch it
			// to bold.
			viewHolder.typeView.setTypeface(null, Typeface.NORMAL);

			// VIP rows show the divider on a #fafafa background. Other rows hide it with GONE, so
			// it takes no space, on plain white.
			if(event.isVIP) {
				viewHolder.dividerView.setVisibility(View.VISIBLE);
				viewHolder.backgroundView.setBackgroundColor(Color.parseColor("#fafafa"));
			} else {
				viewHolder.dividerView.setVisibility(View.GONE);
				viewHolder.backgroundView.setBackgroundColor(Color.parseColor("#ffffff"));
			}

			// Cancellation is checked after the type text is set, so its label overrides the
			// event's type.
			if(event.isCancelled) {
				viewHolder.typeView.setText("CANCELADO");
				viewHolder.typeView.setTextColor(Color.RED);
				viewHolder.typeView.setTypeface(null, Typeface.BOLD);
			}

			final SimpleDate simpleDate = new SimpleDate(event.date);

			viewHolder.dateView.setText(simpleDate.toShortString());
		}

		return rowView;
	}

	static class ViewHeaderHolder {
		TextView descriptionView;
	}

	static class ViewHolder {
		ImageView imageView;
		ImageView dividerView;
		LinearLayout backgroundView;
		CustomTextView titleView;
		CustomTextView descriptionView;
		CustomTextView dateView;
        CustomTextView typeView;
	}
}
