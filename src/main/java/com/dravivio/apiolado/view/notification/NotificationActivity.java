/*
 * Lists push notifications fetched through NotificationManager. onCreate binds the empty-state
 * label, sets up a toolbar whose back arrow finishes the activity, attaches an adapter to an empty
 * list and calls getData. On success, getData copies NotificationManager's shared list into the
 * local one, shows or hides the empty label and reloads the adapter. Each time the screen resumes,
 * the app icon badge count is reset to zero.
 */
package com.dravivio.apiolado.view.notification;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.EventDataListener;
import com.dravivio.apiolado.common.EventSelectionListener;
import com.dravivio.apiolado.handlers.NotificationManager;
import com.dravivio.apiolado.model.Event;
import com.dravivio.apiolado.model.PushNotification;
import com.dravivio.apiolado.view.base.BaseActivity;
import com.dravivio.apiolado.view.notification.adapters.NotificationAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import me.leolin.shortcutbadger.ShortcutBadger;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NotificationActivity extends BaseActivity implements EventSelectionListener, AdapterView.OnItemClickListener {

    private ArrayList<PushNotification> dataSource;
    private NotificationAdapter mAdapter;
    private Toolbar mToolbar;
    @BindView(R.id.emptyView) TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        ListView listView = (ListView) findViewById(R.id.listView);
        // Stays hidden until a fetch succeeds, so the empty message does not appear while loading.
        emptyView.setVisibility(View.GONE);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The back arrow and title are set only if a support action bar exists after
        // setSupportActionBar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            setTitle("Notificaciones");
        }
        // The adapter and getData share this one list object. getData clears and refills it in
        // place rather than replacing it.
        dataSource = new ArrayList<>();
        mAdapter = new NotificationAdapter(this, dataSource);
        mAdapter.reloadData(dataSource);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        getData();

    }

    public void getData(){
        showActivityLoader(true);
        NotificationManager.shared().getNotifications(new EventDataListener() {
            @Override
            public void onSuccess(Boolean status) {
                // Clearing first means a repeated call shows only the latest shared contents,
                // without duplicates.
                dataSource.clear();
                for (PushNotification elem : NotificationManager.shared().dataSource) {
                    dataSource.add(elem);
                }
                showActivityLoader(false);
                // The label shows only when the fetched list has zero entries; any entry hides it.
                if(dataSource.size() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                } else{
                    emptyView.setVisibility(View.GONE);
                }
                mAdapter.reloadData(dataSource);
            }

            @Override
            public void onFailed(String message) {
                // On failure only the loader is hidden. The list and label keep their state, which
                // on first load is an empty list with the label hidden.
                showActivityLoader(false);
            }
        });
    }

    public void showActivityLoader(Boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.loadingPanel).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applying a count of zero clears the launcher badge whenever the screen returns to the
        // foreground.
        ShortcutBadger.applyCount(getApplicationContext(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSelection(Event event) {}

    @Override
    public void onNetworkConnected() {
        HashMap<String, String> connectionMap = new HashMap<>();
        connectionMap.put("isOnline", String.valueOf(isNetworkConnected));
    }

    @Override
    @Subscribe
    public void onNetworkChange(Boolean isConnected) {
        // Only a lost connection gives feedback; regaining it shows nothing.
        if (!isConnected) {
            Toast.makeText(this, "Verifique la conexi\u00f3n", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets that library apply its font settings to
        // views inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
