package com.dravivio.apiolado.view.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.common.EventDataListener;
import com.dravivio.apiolado.common.EventSelectionListener;
import com.dravivio.apiolado.common.SimpleDate;
import com.dravivio.apiolado.handlers.EventManager;
import com.dravivio.apiolado.model.Event;
import com.dravivio.apiolado.model.User;
import com.dravivio.apiolado.view.base.BaseActivity;
import com.dravivio.apiolado.view.events.adapters.EventsAdapter;
import com.dravivio.apiolado.view.events.viewmodel.EventSectionViewModel;
import com.squareup.otto.Subscribe;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EventsActivity extends BaseActivity implements EventSelectionListener, AdapterView.OnItemClickListener {

    private Toolbar mToolbar;
    private EventsAdapter mAdapter;

    @BindView(R.id.addEventButton)
    ImageButton mAddEventButton;
    @BindView(R.id.emptyView)
    TextView emptyView;
    @BindView(R.id.filterButton)
    ImageButton filterButton;
    @BindView(R.id.mapButton)
    ImageButton mapButton;

    private ArrayList<Event> dataSource;
    private ArrayList<String> dataSourceKeys;
    private HashMap<Integer, ArrayList<Event>> dataSourceMap;
    private ArrayList<EventSectionViewModel> dataSourceView;

    static String VIP = "DESTACADOS";
    static String TODAY = "HOY";
    private String mFilter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        ButterKnife.bind(this);

        ListView listView = (ListView) findViewById(R.id.event_view);
        emptyView.setVisibility(View.GONE);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setTitle("Eventos");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        dataSource = new ArrayList<>();
        dataSourceView = new ArrayList<>();

        mAdapter = new EventsAdapter(this, dataSourceView);
        mAdapter.reloadData(dataSourceView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        setupButtons();

        mAddEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(EventsActivity.this, EventFormActivity.class);
                EventsActivity.this.startActivity(myIntent);
            }
        });
    }

    public void setupButtons() {
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataSource.size() > 0) {
                    navigateToMap(dataSource);
                }
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] options = new String[] {"Eventos y Cartelera",
                        "Clases y Escuelas","Indumentaria y accesorios",
                        "Varios", "Todos"};

                new LovelyChoiceDialog(EventsActivity.this, R.style.CheckBoxTintTheme)
                        .setTopColorRes(R.color.white)
                        .setMessage("Seleccionar tipo de evento")
                        .setItemsMultiChoice(options, new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                            @Override
                            public void onItemsSelected(List<Integer> selectedIndexes, List<String> selectedItems) {
                                if (selectedIndexes.size() > 0) {
                                    mFilter = selectedItems.get(0);
                                    if (mFilter.contains("Todos")) {
                                        mFilter = "";
                                    }
                                    getData();
                                }
                            }
                        })
                        .setConfirmButtonText("Confirmar")
                        .show();
            }
        });
    }

    public void getData() {
        showActivityLoader(true);
        EventManager.shared().getEvents(new EventDataListener() {
            @Override
            public void onSuccess(Boolean result) {
                dataSource.clear();
                for (Event event : EventManager.shared().dataSource) {
                    dataSource.add(event);
                }
                sortDataAndReloadAdapter();
                showActivityLoader(false);
                if (dataSourceView.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                mAdapter.reloadData(dataSourceView);
            }

            @Override
            public void onFailed(String reason) {
                showActivityLoader(false);
            }
        });
    }

    private void sortDataAndReloadAdapter() {
        this.dataSourceView = new ArrayList<>();
        if (this.dataSource != null && this.dataSource.size() > 0) {
            this.dataSourceMap = new HashMap<>();
            this.dataSourceKeys = new ArrayList<>();
            
            for (Event event : this.dataSource) {
                if (!mFilter.isEmpty() && !event.type.contains(mFilter)) {
                    continue;
                }

                SimpleDate date = new SimpleDate(event.date);
                String key = date.toLongString();
                
                if (date.isToday()) {
                    key = TODAY;
                }

                if (event.isVIP) {
                    key = VIP;
                }

                if (!this.dataSourceKeys.contains(key)) {
                    int index = 0;
                    if (this.dataSourceKeys.contains(VIP)) {
                        index = 1;
                    }
                    if (key.equals(TODAY)) {
                        this.dataSourceKeys.add(index, key);
                    } else if (key.equals(VIP)) {
                        this.dataSourceKeys.add(0, key);
                    } else {
                        this.dataSourceKeys.add(key);
                    }
                }
            }

            for (Event event : this.dataSource) {
                if (!mFilter.isEmpty() && !event.type.contains(mFilter)) {
                    continue;
                }

                SimpleDate date = new SimpleDate(event.date);
                String key = date.toLongString();

                if (date.isToday()) {
                    key = TODAY;
                }

                if (event.isVIP) {
                    key = VIP;
                }

                int index = this.dataSourceKeys.indexOf(key);
                if (this.dataSourceMap.get(index) == null) {
                    ArrayList<Event> eventArray = new ArrayList<Event>();
                    this.dataSourceMap.put(index,eventArray);
                }

                this.dataSourceMap.get(index).add(event);
            }

            for (String key : this.dataSourceKeys) {
                EventSectionViewModel header = new EventSectionViewModel(EventSectionViewModel.Section.HEADER, key);
                this.dataSourceView.add(header);
                int index = this.dataSourceKeys.indexOf(key);
                for (Event event : this.dataSourceMap.get(index)) {
                    if (!mFilter.isEmpty() && !event.type.contains(mFilter)) {
                        continue;
                    }
                    EventSectionViewModel normal = new EventSectionViewModel(EventSectionViewModel.Section.NORMAL, event);
                    this.dataSourceView.add(normal);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        EventSectionViewModel model = dataSourceView.get(position);
        Event event = model.data;
        // Section headers carry no event.
        if (event != null) {
            navigateToDetail(event);
        }
    }

    /*** INTENTS ***/
    private void navigateToDetail(Event event) {
        if (!event.isCancelled) {
            Intent myIntent = new Intent(getApplicationContext(), EventDetailActivity.class);
            myIntent.putExtra("event", event);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
        } else {
            User currentUser = SessionController.shared().currentUser;
            if (event.sender.equals(currentUser.getEmail()) || currentUser.getIsAdmin()) {
                Intent myIntent = new Intent(getApplicationContext(), EventDetailActivity.class);
                myIntent.putExtra("event", event);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        }
    }

    private void navigateToMap(ArrayList<Event> events) {
        Intent myIntent = new Intent(getApplicationContext(), EventMapActivity.class);
        myIntent.putExtra("events", events);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
    }

    @Override
    public void onSelection(Event dataModel) {}

    public void showActivityLoader(Boolean flag) {
        if (flag) {
            findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.loadingPanel).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*
     * handler called by BaseActivity indicating that the network is
     * connected
     */
    @Override
    public void onNetworkConnected() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("isOnline", String.valueOf(isNetworkConnected));
    }

    /* network state changed; warns the user when the connection is lost */
    @Override @Subscribe
    public void onNetworkChange(Boolean isNetworkConnected) {
        if (!isNetworkConnected) {
            Toast.makeText(this, "Verifique la conexi\u00f3n", Toast.LENGTH_SHORT).show();
        }
    }

    /*** CALLIGRAPHY ***/
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
