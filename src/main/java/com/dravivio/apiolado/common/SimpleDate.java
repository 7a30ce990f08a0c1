/*
 * Date built from a Unix time in seconds, with formatters that render it in Spanish (Spain) as a
 * short day and month, a long weekday date, or 12-hour time.
 */
package com.dravivio.apiolado.common;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimpleDate extends Date {
    private final SimpleDateFormat shorDateFormat = new SimpleDateFormat("dd/MMM", new Locale("es", "ES"));
    private final SimpleDateFormat longDateFormat = new SimpleDateFormat("EEEE, dd MMMM, yyyy", new Locale("es", "ES"));
    private final SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a", new Locale("es", "ES"));

    public SimpleDate(int date) {
        // Casting to long before multiplying keeps values such as 2,000,000,000 seconds from
        // overflowing int arithmetic.
        super(date * (long) 1000);
    }

    public String toLongString() {
        return longDateFormat.format(this);
    }

    public String toShortString() {
        return shorDateFormat.format(this);
    }

    public String toTimeString() {
        return timeFormatter.format(this);
    }

    /**
     * Compares against today in the device's default time zone.
     */
    public Boolean isToday() {
        return DateUtils.isToday(this.getTime());
    }
}
