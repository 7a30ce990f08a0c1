/*
 * Collects a new visitor's profile after sign-in and registers it. The email arrives as the "from"
 * intent extra and is shown read-only, while first name, last name and status stay editable.
 * Tapping the right toolbar image builds a User from the four fields, checks its data and
 * connectivity, and hands it to SessionController. On success the tabbed main screen opens; on
 * failure this screen closes. The left toolbar image only hides the keyboard.
 */
package com.dravivio.apiolado.view.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.common.GenericListener;
import com.dravivio.apiolado.model.User;
import com.dravivio.apiolado.view.TabsActivity;
import com.dravivio.apiolado.view.base.BaseActivity;
import com.app.general.utils.AlertUtils;
import com.app.general.utils.CustomEditView;
import com.app.general.utils.CustomTextView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RegisterActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and nulled again by the binder's unbind.
     */
    @BindView(R.id.imageView)
    ImageView mImageView;

    @BindView(R.id.imageToolbar)
    ImageView mImageToolbar;

    @BindView(R.id.titleToolbar)
    CustomTextView mToolbarTitle;

    @BindView(R.id.rightImageToolbar)
    ImageView mRightImageToolbar;

    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;

    @BindView(R.id.layout)
    FrameLayout mLayoutRegister;

    @BindView(R.id.firstName)
    CustomEditView mFirstName;

    @BindView(R.id.lastName)
    CustomEditView mLastName;

    @BindView(R.id.email)
    CustomEditView mEmail;

    @BindView(R.id.status)
    CustomEditView mStatus;

    private boolean isEditable = false;


    SystemBarTintManager systemBarTintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // make transparent statusBar on kitkat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Set after super.onCreate but before setContentView, so the transparent status bar
            // theme applies to the inflated layout; older versions keep the default theme.
            super.setTheme(R.style.AppTheme_TransparentStatusBar);
        }
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        if (getIntent() != null ) {
            String email = getIntent().getStringExtra("from");
            mRightImageToolbar.setVisibility(View.VISIBLE);
            mLayoutRegister.setVisibility(View.VISIBLE);
            isEditable = false;
            mFirstName.setEnabled(true);
            mLastName.setEnabled(true);
            // Email is the one field the user cannot change, because it carries the address passed
            // by the launching screen.
            mEmail.setEnabled(false);
            mStatus.setEnabled(true);
            mEmail.setText(email);

        }

        // create our manager instance after the content view is set
        systemBarTintManager = new SystemBarTintManager(this);
        // enable status bar tint
        systemBarTintManager.setStatusBarTintEnabled(true);
        // enable navigation bar tint
        systemBarTintManager.setNavigationBarTintEnabled(true);

    }


    @OnClick({R.id.rightImageToolbar, R.id.imageToolbar})
    public void onClick(View view) {
        // Ids other than the two toolbar images fall through with no action.
        switch (view.getId())  {
            case R.id.rightImageToolbar:
                validateVisitor();
                break;
            case R.id.imageToolbar:
                hideKeyBoard(mImageToolbar);
                break;
        }
    }

    private void validateVisitor() {
        User user = new User();
        user.setFirstName(mFirstName.getText().toString());
        user.setLastName(mLastName.getText().toString());
        user.setEmail(mEmail.getText().toString().toLowerCase());
        user.setStatus(mStatus.getText().toString());
        // Validity is checked before connectivity, so incomplete fields show the alert even when
        // offline.
        if(user.hasValidData()){
            if (checkInternet()) {
                registerVisitor(user);
            } else {
                Toast.makeText(this, R.string.str_network_connected, Toast.LENGTH_SHORT).show();
            }
        }else{
            AlertUtils.alertInfo(this, "", "Por favor complete todos los campos.. ", "Ok", null, false);
        }



    }

    private void registerVisitor(User visitor) {
        SessionController.shared().registerVisitor(visitor, this, new GenericListener() {
            @Override
            public void result(Boolean success) {
                // Both branches hide the loader first; success starts the tab screen without
                // finishing this one, while failure closes this screen.
                if (success) {
                    hideLoader();
                    startActivity(new Intent(RegisterActivity.this, TabsActivity.class));



                } else {
                    hideLoader();
                    RegisterActivity.this.finish();
                }
            }

        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets Calligraphy apply custom fonts to views inflated in this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        return;
    }


}
