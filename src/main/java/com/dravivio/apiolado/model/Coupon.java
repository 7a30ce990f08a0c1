/*
 * Holds a coupon record that Jackson can map and Java can serialize, and decides whether the
 * coupon may be used right now. A coupon is either built empty or built from a Promo; the second
 * way copies the promo's title, description and image, adds the assignee, and uses the current
 * epoch seconds as the id. hasValidDate combines three checks, each read against the device clock
 * and default time zone: allowed weekdays from validDays, an hour window from fromHour and toHour,
 * and dueDate together with the isDisabled flag. The checks only read fields, so they may be
 * called in any order.
 */
package com.dravivio.apiolado.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Calendar;

public class Coupon implements Serializable {

    /**
     * Id, nombre, fecha, etc.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public String id = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String stringId = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String name = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String description = "";

    /**
     * Fechas.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public long lastUpdate = 0;

    /**
     * Personas.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public String asigneeId = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String asigneeEmail = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String businessId = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String imageURL = "";

    /**
     * Validator.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public Boolean valid = true;

    /**
     * Additional.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public String between = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public String promoType = "";
    /**
     * Comma-separated Calendar day numbers, where 1 is Sunday and 7 is Saturday; spaces are
     * ignored, and a blank or null value means every day.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public String validDays = "";
    @JsonIgnoreProperties(ignoreUnknown = true) public long maxAllowed = 0;
    @JsonIgnoreProperties(ignoreUnknown = true) public long isUnlimited = 0;
    /**
     * Only the value 1 disables the coupon, and checkIfIsBeforeDueDate is where that is applied.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public long isDisabled = 0;
    @JsonIgnoreProperties(ignoreUnknown = true) public Boolean isVisible = true;
    /**
     * Hour-of-day bounds from 0 to 23, both inclusive, read by checkIfIsValidNow; equal values
     * mean the whole day.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public long fromHour = 0;
    @JsonIgnoreProperties(ignoreUnknown = true) public long toHour = 0;
    /**
     * Epoch seconds after which the coupon expires; 0 means it never expires.
     */
    @JsonIgnoreProperties(ignoreUnknown = true) public long dueDate = 0;
    @JsonIgnoreProperties(ignoreUnknown = true) public long count = 0;
    @JsonIgnoreProperties(ignoreUnknown = true) public Boolean outdated = false;

    /**
     * Cupon.
     */
    public Coupon() {

        // Sets the listed fields to the same values as their initializers; fields such as
        // validDays, fromHour and maxAllowed keep their initial values.
        this.id = "";
        this.stringId = "";
        this.name = "";
        this.description = "";

        this.lastUpdate = 0;

        this.dueDate = 0;

        this.asigneeId = "";
        this.asigneeEmail = "";
        this.businessId = "";
        this.imageURL = "";

        this.valid = true;
        this.outdated = false;
    }

    /**
     * Crea un cupon a partir de una promo.
     */
    public Coupon(Promo promo, String asigneeEmail, String asigneeId) {

        // Epoch seconds, used for both id and lastUpdate so that they hold the same instant.
        Long tsLong = System.currentTimeMillis() / 1000;

        this.id = String.valueOf(tsLong);
        // Keeps only the ASCII letters of the title; for example, "2x1 Café!" becomes "xCaf".
        this.stringId = promo.getTitle().replaceAll("[^abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ]", "");
        this.name = promo.getTitle();
        this.description = promo.getDescription();

        this.lastUpdate = tsLong;

        this.dueDate = 0;

        this.asigneeId = asigneeId;
        this.asigneeEmail = asigneeEmail;
        this.businessId = "";
        this.imageURL = promo.getImage_link();

        this.valid = true;
        this.outdated = false;

    }

    /**
     * Check days.
     */
    public Boolean checkIfIsValidToday() {
        Boolean isValid = false;
        int[] array = new int[10];
        int pos = 0;

        // Each entry takes the next slot, even when blank, so "2,,4" fills slots 0 to 2 with 2, 0
        // and 4. Slots left at 0 never match DAY_OF_WEEK, which runs from 1 to 7. A non-numeric
        // entry throws NumberFormatException.
        if (validDays != null) {
            String initArray = validDays.replace(" ", "");
            String[] viewData = null;

            viewData = initArray.split(",");

            if (viewData.length > 0) {

                for (String elem : viewData) {
                    if (!elem.trim().equals("")) {
                        array[pos] = Integer.parseInt(elem.trim());
                        isValid = true;
                    }
                    pos++;
                }

            }
        }

        // At this point isValid means at least one day was listed; in that case today must be one
        // of them, so "2,4" passes only on Monday and Wednesday.
        if (isValid) {
            Calendar c = Calendar.getInstance();
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

            if (array.length > 0) {
                isValid = false;

                for (int eachDay : array) {
                    if (dayOfWeek == eachDay) {
                        isValid = true;
                        break;
                    }
                }
            }
        } else {
            isValid = true; // asume que los dias son para todos los dias.
        }

        return isValid;
    }

    /**
     * Check hours.
     */
    public Boolean checkIfIsValidNow() {
        Boolean isValid = false;
        int[] array = new int[2];

        array[0] = (int) fromHour;
        array[1] = (int) toHour;

        // The comparison works in whole hours with both ends included, so a window of 9 to 17
        // passes from 09:00 through 17:59.
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        if (array.length > 1) {
            isValid = true;

            // caso especial entre 16 y 2 am
            if (array[1] < array[0]) {
                // A window that crosses midnight, such as 16 to 2, passes hours 16 to 23 and hours
                // 0 to 2.
                if (hourOfDay >= array[0] || hourOfDay <= array[1]) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            } else {
                if (hourOfDay >= array[0] && hourOfDay <= array[1]) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            }

            // todo el dia
            if (array[0] == array[1]) {
                // Equal bounds, including the default 0 and 0, override whatever result was
                // computed above.
                isValid = true;
            }
        }

        return isValid;
    }

    /**
     * Check due date.
     */
    public Boolean checkIfIsBeforeDueDate() {
        Long tsLong = System.currentTimeMillis() / 1000;

        // A dueDate of 0 never expires; otherwise the coupon still passes during the dueDate
        // second itself and fails only after it.
        Boolean isValidVar = (dueDate > 0 && tsLong > dueDate) ? false : true;

        if (isDisabled == 1) {
            isValidVar = false;
        }

        return isValidVar;
    }

    /**
     * Returns true only if all three checks pass; evaluation stops at the first check that fails.
     */
    public Boolean hasValidDate() {
        if (this.checkIfIsValidToday() && this.checkIfIsValidNow() && this.checkIfIsBeforeDueDate()) {
            return true;
        } else {
            return false;
        }
    }
}
