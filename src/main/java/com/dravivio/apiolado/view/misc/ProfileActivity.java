/*
 * Shows the signed-in user's profile: email and status read from shared preferences, a
 * notifications toggle, a category picker, a problem-report mail action and logout. onCreate binds
 * the views, fills in the text, then attaches a listener to each control. The toggle writes "true"
 * or "false" back to the same "notification" preference it was set from. Logout clears the stored
 * user and categories, signs out of Firebase and Facebook, and reopens the app's launch activity.
 */
package com.dravivio.apiolado.view.misc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.handlers.CategoryManager;
import com.dravivio.apiolado.view.base.BaseActivity;
import com.app.general.utils.CustomTextView;
import com.app.general.utils.DataToPref;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.otto.Subscribe;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import java.util.List;

public class ProfileActivity extends BaseActivity {

    /**** section of properties ****/
    private FirebaseAuth mFirebaseAuth;
    private ToggleButton notificationsButton;
    private TextView extraTextView, statusTextView;
    @BindView(R.id.discounts) Button discountButton;
    @BindView(R.id.logoutButton) Button logoutButton;
    @BindView(R.id.report) Button reportButton;
    @BindView(R.id.display_toolbar_title) CustomTextView titleView;


    /**** Methods for initialization ****/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent status bar theme is used only from KitKat on. It is set before
        // setContentView, so the layout inflates with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.setTheme(R.style.AppTheme_TransparentStatusBar);
        }
        setContentView(R.layout.activity_profile);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. setupButtons depends on the bound buttons being set here.
        ButterKnife.bind(this);
        setupViews();
        setupButtons();
    }

    private void setupViews() {
        extraTextView = (TextView) findViewById(R.id.ctv_phone_number_display_profile);
        extraTextView.setText(DataToPref.getSharedPreferanceData(this, "email"));
        statusTextView = (TextView) findViewById(R.id.ctv_status_display_profile);
        statusTextView.setText(DataToPref.getSharedPreferanceData(this, "status"));
        // Looks up the toolbar title again by the same id ButterKnife used, then sets the fixed
        // screen title.
        titleView = (CustomTextView) findViewById(R.id.display_toolbar_title);
        titleView.setText("Perfil del Usuario");
    }

    private void logout() {
        SessionController.shared().clearSharedUser(this);
        CategoryManager.shared().clear(this);
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseAuth.signOut();
        LoginManager.getInstance().logOut(); // for facebook logout
        // The launch intent opens the activity the launcher starts. CLEAR_TOP closes any
        // activities above it in the task, so the profile screen does not stay on top after
        // logout.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
    }

    /**
     * Back does nothing here, so pressing it never finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // disable back-button ...
    }

    private void setupButtons() {
        notificationsButton = (ToggleButton) findViewById(R.id.iv_notification_display_profile);
        String notificationResponse = DataToPref.getSharedPreferanceData(getApplicationContext(), "notification");
        // contains is used rather than equals, so any stored value that includes "true" turns the
        // toggle on. The listener is attached only after setChecked, so this starting state is not
        // written back.
        if (notificationResponse.contains("true")) {
            notificationsButton.setChecked(true);
        } else{
            notificationsButton.setChecked(false);
        }
        notificationsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    DataToPref.setSharedPreferanceData(getApplicationContext(), "notification", "true");
                } else{
                    DataToPref.setSharedPreferanceData(getApplicationContext(), "notification", "false");
                }
            }
        });

        discountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String [] items = {"Eventos y Cartelera", "Indumentaria y accesorios", "Clases y Escuelas", "Varios", "Todos"};
                new LovelyChoiceDialog(ProfileActivity.this, R.style.CheckBoxTintTheme)
                        .setTopColorRes(R.color.white)
                        .setMessage("Seleccionar Categorias")
                        .setItemsMultiChoice(items, new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                            @Override
                            public void onItemsSelected(List<Integer> positions, List<String> items) {
                                // A null or empty selection makes no call to CategoryManager.
                                if (positions != null && !positions.isEmpty()) {
                                    CategoryManager.shared().updateSubscriptionsWithList(positions, getApplicationContext());
                                }
                            }
                        })
                        .setConfirmButtonText("Confirmar")
                        .show();
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI is handled only by apps that take mailto links.
                // The subject and body arrive prefilled.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:support@mail.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Reportar un problema");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Quisiera reportar un problema");

                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ProfileActivity.this, "No hay clientes de correo instalados", Toast.LENGTH_SHORT).show();
                }
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }

    /**** Handling connectivity status ****/
    @Override
    @Subscribe
    public void onNetworkChange(Boolean isConnected) {

    }


    /**
     * Like onNetworkChange above, this does nothing on this screen.
     */
    @Override
    public void onNetworkConnected() {
    }
}
