/*
 * Shows one event, passed as the Serializable extra "event", as a list of header and content rows,
 * and offers actions based on who is viewing. onCreate binds the views, creates the adapter over
 * the shared dataSourceView list, reads the event, and only then calls setupButtons and getData,
 * both of which need the event. The sender or an admin gets cancel and delete buttons; each asks
 * for confirmation, calls EventManager and closes the screen. Any other user gets a report button
 * that opens a mail composer. Tapping the location row opens EventMapActivity with that event.
 */
package com.dravivio.apiolado.view.events;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.common.EventSelectionListener;
import com.dravivio.apiolado.handlers.EventManager;
import com.dravivio.apiolado.model.Event;
import com.dravivio.apiolado.view.base.BaseActivity;
import com.dravivio.apiolado.view.events.adapters.EventDetailAdapter;
import com.dravivio.apiolado.view.events.viewmodel.EventSectionViewModel;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EventDetailActivity extends BaseActivity implements EventSelectionListener, AdapterView.OnItemClickListener {

    private Toolbar mToolbar;

    private EventDetailAdapter mAdapter;
    /**
     * Backs the rows. getData fills it and onItemClick reads it by the clicked position, so its
     * order is the row order.
     */
    private ArrayList<EventSectionViewModel> dataSourceView;
    /**
     * Read from the intent in onCreate. getData adds no rows when it is null.
     */
    public Event event;

    /**
     * Filled by ButterKnife.bind in onCreate, which runs before setupButtons uses them.
     */
    @BindView(R.id.buttonCancel) Button buttonCancel;
    @BindView(R.id.buttonRemove) Button buttonRemove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Must follow setContentView, because the buttons are looked up in the inflated layout.
        ButterKnife.bind(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setTitle("Evento");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The toolbar's back arrow simply finishes this activity.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        ListView mListView = (ListView) findViewById(R.id.event_view);
        dataSourceView = new ArrayList<EventSectionViewModel>();
        mAdapter = new EventDetailAdapter(this, dataSourceView);
        // The list is still empty at this point. The real rows arrive when getData runs after the
        // event is read.
        mAdapter.reloadData(dataSourceView);
        // Read before setupButtons and getData, since both use the event.
        event = (Event)getIntent().getSerializableExtra("event");

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        setupButtons();
        getData();
    }

    /**
     * The owner test compares the current user's email with event.sender. Admins pass regardless.
     */
    public void setupButtons() {
        if (event.sender.equals(SessionController.shared().currentUser.getEmail()) || SessionController.shared().currentUser.getIsAdmin()) {
            this.buttonCancel.setVisibility(View.VISIBLE);
            this.buttonCancel.setText("CANCELAR");
            this.buttonRemove.setVisibility(View.VISIBLE);
            this.buttonRemove.setText("BORRAR");

            // A cancelled event gets a disabled, greyed cancel button, but the delete button stays
            // active.
            if(event.isCancelled) {
                this.buttonCancel.setEnabled(false);
                this.buttonCancel.setTextColor(Color.parseColor("#cccccc"));
            }

            this.buttonRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same listener serves both dialog buttons. Only BUTTON_POSITIVE acts, so
                    // "No" matches no case and the dialog just closes.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    if (event != null) {
                                        remove(event);
                                    }
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this);
                    builder.setMessage("Estas seguro que deseas eliminarlo?").setPositiveButton("Si", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
                }
            });

            this.buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    if (event != null) {
                                        cancel(event);
                                    }
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this);
                    builder.setMessage("Estas seguro que deseas cancelar?").setPositiveButton("Si", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
                }
            });
        }

        else {
            // For anyone who is neither the sender nor an admin, the cancel button is reused as a
            // report button and the delete button is removed from the layout.
            this.buttonCancel.setVisibility(View.VISIBLE);
            this.buttonCancel.setText("DENUNCIAR");
            this.buttonRemove.setVisibility(View.GONE);

            // Reporting is disabled the same way once the event is cancelled.
            if(event.isCancelled) {
                this.buttonCancel.setEnabled(false);
                this.buttonCancel.setTextColor(Color.parseColor("#cccccc"));
            }

            this.buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    if (event != null) {
                                        abuse(event);
                                    }
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this);
                    builder.setMessage("Estas seguro que deseas denunciar?").setPositiveButton("Si", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
                }
            });
        }

    }

    /**
     * Rebuilds eight rows as four header/content pairs: preview, location, description and
     * contact. The content rows land at positions 1, 3, 5 and 7, so a tap at position 3 is the
     * LOCATION row that onItemClick handles.
     */
    public void getData() {

        if(this.event != null) {
            // Clearing first keeps a repeated call from duplicating the rows.
            this.dataSourceView.clear();
            this.dataSourceView.add(new EventSectionViewModel(EventSectionViewModel.Section.HEADER,"EVENTO"));
            this.dataSourceView.add(new EventSectionViewModel(EventSectionViewModel.Section.PREVIEW,this.event));

            this.dataSourceView.add(new EventSectionViewModel(EventSectionViewModel.Section.HEADER,"UBICACIÓN"));
            this.dataSourceView.add(new EventSectionViewModel(EventSectionViewModel.Section.LOCATION,this.event));

            this.dataSourceView.add(new EventSectionViewModel(EventSectionViewModel.Section.HEADER,"DESCRIPCIÓN"));
            this.dataSourceView.add(new EventSectionViewModel(EventSectionViewModel.Section.DESCRIPTION,this.event));

            this.dataSourceView.add(new EventSectionViewModel(EventSectionViewModel.Section.HEADER,"DETALLES"));
            this.dataSourceView.add(new EventSectionViewModel(EventSectionViewModel.Section.CONTACT,this.event));

            this.mAdapter.reloadData(dataSourceView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventSectionViewModel viewModel = this.dataSourceView.get(position);
        // Only the location row reacts to taps. Headers and the other content rows do nothing.
        if(viewModel.section == EventSectionViewModel.Section.LOCATION) {
            navigateToMapView(viewModel.data);
        }
    }

    private void navigateToMapView(Event event) {
        Intent intent = new Intent(getApplicationContext(), EventMapActivity.class);
        // The map screen takes a list under "events", so the single event is wrapped in an
        // ArrayList, which the Serializable putExtra overload carries.
        ArrayList<Event> array = new ArrayList<Event>();
        array.add(event);
        intent.putExtra("events", array);
        // If EventMapActivity is already in the task, the activities above it are finished and
        // that instance is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The activity finishes right after handing the event to EventManager; no result is awaited
     * here. remove below works the same way.
     */
    public void cancel(Event event) {
        EventManager.shared().cancelEvent(event);
        finish();
    }

    public void remove(Event event) {
        EventManager.shared().removeEvent(event);
        finish();
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject carries the
     * event title and the body carries its id.
     */
    public void abuse(Event event) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:contact@app.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Denunciar el evento "+ event.title);
        intent.putExtra(Intent.EXTRA_TEXT, "\"Quisiera denunciar el evento "+ event.id);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(EventDetailActivity.this,
                    "No hay clientes de correo instalados", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSelection(Event event) {
    }

    /**
     * onResume and onPause only delegate to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @Subscribe
    public void onNetworkChange(Boolean connected) {
        if(!connected) {
            Toast.makeText(this, "Verifique la conexión", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onNetworkConnected() {
    }
}
