/*
 * Builds a new-event form from FormBuilder elements shown in a RecyclerView, and on send turns the
 * entered values into an Event passed to EventManager.setEvent. Each element is created with an
 * integer tag, and submit reads every value back by that tag, so the tags in setupViews and submit
 * must stay in step. The order is onCreate binding the views, then setupViews building the form
 * and wiring the send button, which calls submit. submit checks and converts the fields, shows an
 * alert or toast when a check fails, and finishes the activity once EventManager reports success
 * or failure.
 */
package com.dravivio.apiolado.view.events;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.common.EventDataListener;
import com.dravivio.apiolado.handlers.EventManager;
import com.dravivio.apiolado.model.Event;
import com.dravivio.apiolado.view.base.BaseActivity;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.riddhimanadib.formmaster.FormBuilder;
import me.riddhimanadib.formmaster.model.BaseFormElement;
import me.riddhimanadib.formmaster.model.FormElementPickerDate;
import me.riddhimanadib.formmaster.model.FormElementPickerSingle;
import me.riddhimanadib.formmaster.model.FormElementPickerTime;
import me.riddhimanadib.formmaster.model.FormElementTextEmail;
import me.riddhimanadib.formmaster.model.FormElementTextMultiLine;
import me.riddhimanadib.formmaster.model.FormElementTextNumber;
import me.riddhimanadib.formmaster.model.FormElementTextSingleLine;
import me.riddhimanadib.formmaster.model.FormHeader;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EventFormActivity extends BaseActivity {

    private Toolbar mToolbar;
    private FormBuilder mFormBuilder;
    private RecyclerView mRecyclerView;

    /**
     * Bound in onCreate before setupViews attaches the click listener to it.
     */
    @BindView(R.id.buttonSend) Button mSendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_form);

        ButterKnife.bind(this);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        setupViews();
    }

    private void setupViews() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mFormBuilder = new FormBuilder(this, mRecyclerView);

        final ArrayList<BaseFormElement> formItems = new ArrayList<>();
        formItems.add(FormHeader.createInstance("NUEVO EVENTO"));
        // Tag 12 is the event title that submit reads back.
        formItems.add(FormElementTextSingleLine.createInstance().setTitle("Nombre").setHint("Nombre del evento").setTag(12));

        // The options are plain strings, and submit stores the chosen text itself as event.type,
        // not its index.
        List<String> typeOptions = new ArrayList<String>();
        typeOptions.add(0,"Eventos y Cartelera");
        typeOptions.add(1,"Clases y Escuelas");
        typeOptions.add(2,"Indumentaria y accesorios");
        typeOptions.add(3,"Varios");

        formItems.add(FormElementPickerSingle.createInstance().setTitle("Tipo de evento").setOptions(typeOptions).setPickerTitle("Selecciona un tipo").setTag(1));
        formItems.add(FormElementTextMultiLine.createInstance().setTitle("Descripción del evento").setHint("Ingresá mas detalles").setTag(2));
        // This pattern must match the one submit parses with. That parser uses Locale.ENGLISH, so
        // a month name written in another language makes parse throw and drops into the
        // ParseException branch.
        formItems.add(FormElementPickerDate.createInstance().setTitle("Fecha del evento").setDateFormat("MMM dd, yyyy").setTag(3));

        // The times are written as "HH:mm:ss" but parsed with "HH:mm". DateFormat.parse ignores
        // trailing text, so "14:30:00" reads as 14:30 and the seconds are dropped.
        formItems.add(FormElementPickerTime.createInstance().setTitle("Hora de Inicio").setTimeFormat("HH:mm:ss").setTag(4));
        formItems.add(FormElementPickerTime.createInstance().setTitle("Hora de Finalización").setTimeFormat("HH:mm:ss").setTag(5));

        formItems.add(FormHeader.createInstance("DETALLES"));
        // Defaults to "0", so an untouched price field parses to 0.0.
        formItems.add(FormElementTextNumber.createInstance().setTitle("Precio").setValue("0").setTag(6));
        formItems.add(FormElementTextSingleLine.createInstance().setTitle("Nombre del Lugar").setHint("Ej: Teatro Roma").setTag(7));
        formItems.add(FormElementTextSingleLine.createInstance().setTitle("Ubicación").setHint("Dirección").setTag(8));
        formItems.add(FormElementTextSingleLine.createInstance().setTitle("Ciudad").setHint("San Telmo").setTag(22));
        formItems.add(FormElementTextSingleLine.createInstance().setTitle("Teléfono").setHint("+54 11 5555 0100").setTag(9));
        formItems.add(FormElementTextEmail.createInstance().setTitle("Correo electrónico").setHint("").setTag(10));
        formItems.add(FormElementTextSingleLine.createInstance().setTitle("Enlace").setHint("").setTag(11));

        mFormBuilder.addFormElements(formItems);

        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    public void submit(){
        // When FormBuilder reports the form as invalid, only the toast at the end is shown and
        // nothing is sent.
        if (mFormBuilder.isValidForm()) {
            String date, startTime, endTime, price;
            Double priceNumber;

            date = mFormBuilder.getFormElement(3).getValue();
            startTime = mFormBuilder.getFormElement(4).getValue();
            endTime = mFormBuilder.getFormElement(5).getValue();
            price = mFormBuilder.getFormElement(6).getValue();

            Event event = new Event();

            try{
                SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                Date dateEvent = formatter.parse(date);

                // Milliseconds since the epoch for midnight of the picked day in the default time
                // zone, divided down to seconds and narrowed to int.
                event.date = (int)(dateEvent.getTime()/1000);

                formatter = new SimpleDateFormat("HH:mm");
                Date startTimeEvent = formatter.parse(startTime);
                Date endTimeEvent = formatter.parse(endTime);

                event.startTime =  formatter.format(startTimeEvent);
                event.endTime =  formatter.format(endTimeEvent);

                // Both times are parsed onto the same base day, so their seconds compare as times
                // of day. A start of 18:00 and an end of 17:30 give end < start, so the alert
                // shows and submit returns; an event ending after midnight is rejected the same
                // way.
                int startTimeSeconds = (int)(startTimeEvent.getTime()/1000);
                int endTimeSeconds = (int)(endTimeEvent.getTime()/1000);
                if(endTimeSeconds < startTimeSeconds) {
                    showAlertWithMessage("La hora de finalización es menor a la hora de comienzo");
                    return;
                }

                // Reached only when the date and both times parsed, because a ParseException jumps
                // past this line and leaves price at whatever Event holds.
                priceNumber = Double.parseDouble(price);
                event.price = priceNumber;
            }
            catch (ParseException e){
                event.startTime = "";
                event.endTime = "";
                event.date = 0;
            }
            catch (NumberFormatException e){
                event.price = 0.0;
            }

            event.title = mFormBuilder.getFormElement(12).getValue();
            event.description = mFormBuilder.getFormElement(2).getValue();
            event.locationName = mFormBuilder.getFormElement(7).getValue();
            event.location = mFormBuilder.getFormElement(8).getValue();
            event.locationCity = mFormBuilder.getFormElement(22).getValue();

            // verificación de que la la dirección contenga el número, forzando al usuario a incluirlo
            if(!event.location.matches(".*\\d.*")) {
                showAlertWithMessage("La dirección debe contener la altura exacta del evento");
                return;
            }

            // The coordinates are set to zero here; no geocoding happens in this method.
            event.latitude = 0.;
            event.longitude = 0.;
            event.url = mFormBuilder.getFormElement(11).getValue();
            event.email = mFormBuilder.getFormElement(10).getValue();
            event.phone = mFormBuilder.getFormElement(9).getValue();
            // Submission time in whole seconds since the epoch.
            event.timestamp = (int)(System.currentTimeMillis() / 1000L);

            // When no user is logged in, sender and isVIP are left at their Event defaults.
            if(SessionController.shared().currentUser != null) {
                event.sender = SessionController.shared().currentUser.getEmail();
                event.isVIP = SessionController.shared().currentUser.getIsAdmin();
            }

            event.type = mFormBuilder.getFormElement(1).getValue();

            if(event.hasValidData()) {
                // Both callbacks close the form. Only success shows a toast, and the failure
                // message is not displayed.
                EventManager.shared().setEvent(event, new EventDataListener() {
                    @Override
                    public void onSuccess(Boolean result) {
                        Toast.makeText(getApplicationContext(), "Evento enviado", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    @Override
                    public void onFailed(String errorMessage) {
                        finish();
                    }
                });
            }
            else {
                Toast.makeText(getApplicationContext(), "Completa todos los campos", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getApplicationContext(), "Uno de los datos es incorrecto", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a titled alert whose single OK button dismisses it. Callers return right after, so the
     * form stays open for corrections.
     */
    private void showAlertWithMessage(String message){
        AlertDialog alertDialog = new AlertDialog.Builder(EventFormActivity.this).create();
        alertDialog.setTitle("Atención");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
            }
        });
        alertDialog.show();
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
        // Wrapping the base context lets Calligraphy apply its fonts to the form's inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onNetworkConnected() {
    }
}
