/*
 * Binds a list of push notifications to rows of single_row_notification. Recycled rows are reused
 * through a ViewHolder kept in each row's tag. reloadData swaps in a new list and asks the list
 * view to redraw, and getCount treats a null list as empty.
 */
package com.dravivio.apiolado.view.notification.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.SimpleDate;
import com.dravivio.apiolado.model.PushNotification;
import com.app.general.utils.CustomTextView;

import java.util.ArrayList;

/**
 * Adapter for the notification list: each row shows the title, the text and the date.
 */
public class NotificationAdapter extends BaseAdapter {

	/**
	 * The adapter holds the caller's list itself, not a copy, so the caller's later changes show
	 * after notifyDataSetChanged.
	 */
	ArrayList<PushNotification> items;

	private Context context;

	public NotificationAdapter(Context context, ArrayList<PushNotification> items) {
		this.context = context;
		this.items = items;
	}

	public void reloadData(ArrayList<PushNotification> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public PushNotification getItem(int position) {
		// There is no null check: the list view asks only for positions below getCount, which is 0
		// while items is null.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so the same notification can get a different id after a
		// reload.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and searched with findViewById. A recycled convertView
		// already carries its holder, so the lookups run once per row view.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.single_row_notification, null);

			ViewHolder holder = new ViewHolder();
			holder.titleView = (CustomTextView) convertView.findViewById(R.id.titleView);
			holder.descriptionView = (CustomTextView) convertView.findViewById(R.id.descriptionView);
			holder.dateView = (CustomTextView) convertView.findViewById(R.id.dateView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();

		PushNotification notification = getItem(position);
		holder.titleView.setText(notification.title);
		holder.descriptionView.setText(notification.notification);
		// The raw timestamp is shown in SimpleDate's short form.
		holder.dateView.setText(new SimpleDate(notification.timestamp).toShortString());

		return convertView;
	}

	static class ViewHolder {
		CustomTextView titleView;
		CustomTextView descriptionView;
		CustomTextView dateView;
	}
}
