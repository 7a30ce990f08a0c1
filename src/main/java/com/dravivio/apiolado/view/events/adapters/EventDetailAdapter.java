/*
 * Builds the rows of an event's detail screen from a list of section view models, choosing a
 * layout per section kind (header, preview, location, description, contact) and filling it from
 * the section's description text or its Event. The list shown is the one last passed to
 * reloadData, which swaps it in and asks the list to redraw. Contact rows underline the phone,
 * email and web texts and wire taps on them to the private navigate methods, which hand off to the
 * dialer, a mail client or a browser through intents started on the adapter's context.
 */
package com.dravivio.apiolado.view.events.adapters;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.EventSelectionListener;
import com.dravivio.apiolado.common.SimpleDate;
import com.dravivio.apiolado.model.Event;
import com.dravivio.apiolado.view.events.viewmodel.EventSectionViewModel;
import com.app.general.utils.CustomTextView;

import java.util.ArrayList;

public class EventDetailAdapter extends ArrayAdapter<EventSectionViewModel> {
    /**
     * Set from the context in the constructor, so the context passed in must implement
     * EventSelectionListener or construction fails with a ClassCastException.
     */
    private final EventSelectionListener mListener;

    /**
     * Backs getCount and getItem. It stays null, and the adapter reports zero rows, until
     * reloadData supplies a list, because the constructor only hands its list to the superclass.
     */
    ArrayList<EventSectionViewModel> items;

    private Context context;

    /**
     * The layout id given to the superclass plays no part in rendering, since getView inflates its
     * own layout for each section.
     */
    public EventDetailAdapter(Context context, ArrayList<EventSectionViewModel> items) {
        super(context, R.layout.single_row_coupon, items);
        this.context = context;

        mListener = (EventSelectionListener) context;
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

        // Returns null only when the list is null or empty; any other position goes straight to
        // the list.
        if (items != null && items.size() > 0)
            return items.get(position);
        else
            return null;
    }

    /**
     * Inflates a fresh row on every call instead of reusing convertView, so click listeners and
     * texts set on one row never appear on another. convertView is returned untouched only when
     * the section matches none of the five kinds.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView;

        final EventSectionViewModel item = getItem(position);

        if(item.section == EventSectionViewModel.Section.HEADER) {

            // VISTA HEADER

            rowView = View.inflate(context, R.layout.single_row_detail_header, null);

            ViewHeaderHolder viewHolder = new ViewHeaderHolder();

            viewHolder.descriptionView = (TextView) rowView.findViewById(R.id.descriptionView);

            rowView.setTag(viewHolder);

            viewHolder.descriptionView.setText(item.description);

        } else if(item.section == EventSectionViewModel.Section.PREVIEW) {

            // VISTA PREVIEW

            rowView = View.inflate(context, R.layout.single_row_detail_preview, null);

            ViewPreviewHolder viewHolder = new ViewPreviewHolder();

            viewHolder.titleView = (CustomTextView) rowView.findViewById(R.id.titleView);
            viewHolder.descriptionView = (CustomTextView) rowView.findViewById(R.id.descriptionView);
            viewHolder.typeView = (CustomTextView) rowView.findViewById(R.id.typeView);

            rowView.setTag(viewHolder);

            final Event event = item.data;

            viewHolder.titleView.setText(event.title);

            // Joins the event's short date with its start and end times; with times "18:00" and
            // "20:00" the text ends in " de 18:00 a 20:00".
            String description = new SimpleDate(event.date).toShortString() + " de " + event.startTime + " a " + event.endTime;
            viewHolder.descriptionView.setText(description);

            viewHolder.typeView.setText(event.type);

        } else if(item.section == EventSectionViewModel.Section.LOCATION) {

            // VISTA LOCATION

            rowView = View.inflate(context, R.layout.single_row_detail_location, null);

            ViewLocationHolder viewHolder = new ViewLocationHolder();

            // The location name goes into the view with id titleView and the address into the one
            // with id locationView.
            viewHolder.locationDescriptionView = (CustomTextView) rowView.findViewById(R.id.titleView);
            viewHolder.locationAddressView = (CustomTextView) rowView.findViewById(R.id.locationView);

            rowView.setTag(viewHolder);

            final Event event = item.data;

            viewHolder.locationDescriptionView.setText(event.locationName);
            viewHolder.locationAddressView.setText(event.location);

        } else if(item.section == EventSectionViewModel.Section.DESCRIPTION) {

            // VISTA DESCRIPTION

            rowView = View.inflate(context, R.layout.single_row_detail_description, null);

            ViewDescriptionHolder viewHolder = new ViewDescriptionHolder();

            viewHolder.descriptionView = (CustomTextView) rowView.findViewById(R.id.largeDescriptionView);

            rowView.setTag(viewHolder);

            final Event event = item.data;

            viewHolder.descriptionView.setText(event.description);

        } else if(item.section == EventSectionViewModel.Section.CONTACT) {

            rowView = View.inflate(context, R.layout.single_row_detail_contact, null);

            ViewContactHolder viewHolder = new ViewContactHolder();

            viewHolder.priceView = (CustomTextView) rowView.findViewById(R.id.priceView);
            viewHolder.phoneView = (CustomTextView) rowView.findViewById(R.id.phoneView);
            viewHolder.emailView = (CustomTextView) rowView.findViewById(R.id.emailView);
            viewHolder.websiteView = (CustomTextView) rowView.findViewById(R.id.webView);

            rowView.setTag(viewHolder);

            final Event event = item.data;

            // The price's toString output is shown after a dollar sign and a space.
            viewHolder.priceView.setText("$ " + event.price.toString());
            SpannableString phoneSpan = new SpannableString(event.phone);
            // The underline spans the whole phone text, from index 0 to its length, to mark it as
            // tappable; the email and URL below get the same treatment.
            phoneSpan.setSpan(new UnderlineSpan(), 0, phoneSpan.length(), 0);
            viewHolder.phoneView.setText(phoneSpan);
            // The listener captures the final event, so a tap dials the number of the event this
            // row was built for.
            viewHolder.phoneView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    EventDetailAdapter.this.navigateToPhone(event.phone);
                }
            });

            SpannableString emailSpan = new SpannableString(event.email);
            emailSpan.setSpan(new UnderlineSpan(), 0, emailSpan.length(), 0);
            viewHolder.emailView.setText(emailSpan);
            viewHolder.emailView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    EventDetailAdapter.this.navigateToEmail(event.email);
                }
            });

            SpannableString urlSpan = new SpannableString(event.url);
            urlSpan.setSpan(new UnderlineSpan(), 0, urlSpan.length(), 0);
            viewHolder.websiteView.setText(urlSpan);
            viewHolder.websiteView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    EventDetailAdapter.this.navigateToWeb(event.url);
                }
            });
        }
        else {
            rowView = convertView;
        }

        return rowView;
    }

    static class ViewHeaderHolder {
        TextView descriptionView;
    }

    static class ViewPreviewHolder {
        CustomTextView titleView;
        CustomTextView descriptionView;
        CustomTextView typeView;
    }

    static class ViewLocationHolder {
        CustomTextView locationDescriptionView;
        CustomTextView locationAddressView;
    }

    static class ViewDescriptionHolder {
        CustomTextView descriptionView;
    }

    static class ViewContactHolder {
        CustomTextView priceView;
        CustomTextView phoneView;
        CustomTextView emailView;
        CustomTextView websiteView;
    }

    /**
     * Starts an ACTION_CALL intent for a tel: URI only when CALL_PHONE is already granted;
     * otherwise it shows a short toast and does not request the permission itself. If no activity
     * accepts the call intent, the ActivityNotFoundException is caught and a toast says the number
     * cannot be called.
     */
    private void navigateToPhone(String phone) {

        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Necesitamos tu permiso para llamar", Toast.LENGTH_SHORT).show();
            }
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, "No se puede llamar a éste numero", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses ACTION_SENDTO with a mailto: URI so that only apps handling mailto are offered,
     * prefilling subject and body with the same request for more information about the event. A
     * toast appears when no mail app is installed.
     */
    private void navigateToEmail(String email) {

        String uriText = "mailto:" + email;

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(uriText));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Quisiera mas información sobre el evento");
        intent.putExtra(Intent.EXTRA_TEXT, "Quisiera mas información sobre el evento");

        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, "No hay clientes de correo instalados", Toast.LENGTH_SHORT).show();
        }
    }

    private void navigateToWeb(String url) {

        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }
}
