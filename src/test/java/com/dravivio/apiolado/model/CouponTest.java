/*
 * Checks Coupon.hasValidDate against the day of week, an hour window, a due date in epoch seconds
 * and the disabled flag, each set relative to the clock at test start.
 */
package com.dravivio.apiolado.model;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.*;

public class CouponTest {

    @Test
    public void validityFollowsDaysHoursDueDateAndDisabled() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_WEEK);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        long seconds = now.getTimeInMillis() / 1000;
        Coupon coupon = new Coupon();
        // today % 7 + 1 is the next Calendar day, with Saturday (7) wrapping to Sunday (1). On
        // Tuesday (3) the list is "4, 5", neither of which is today.
        coupon.validDays = (today % 7 + 1) + ", " + ((today + 1) % 7 + 1);
        assertFalse(coupon.hasValidDate());
        // The empty entry between the commas must be tolerated, and the last entry is today.
        coupon.validDays = (today % 7 + 1) + ", ," + today;
        assertTrue(coupon.hasValidDate());

        // A window starting one hour after now excludes the current hour.
        coupon.fromHour = (hour + 1) % 24;
        coupon.toHour = (hour + 2) % 24;
        assertFalse(coupon.hasValidDate());
        // From hour+1 to hour wraps past midnight, for example 11 to 10 at hour 10, and the
        // current hour must count as inside it.
        coupon.toHour = hour;
        assertTrue(coupon.hasValidDate());

        // dueDate is in seconds: one hour ahead is still valid, one second past is not, and
        // isDisabled 1 overrides an otherwise valid date.
        coupon.dueDate = seconds + 3600;
        assertTrue(coupon.hasValidDate());
        coupon.isDisabled = 1;
        assertFalse(coupon.hasValidDate());
        coupon.isDisabled = 0;
        coupon.dueDate = seconds - 1;
        assertFalse(coupon.hasValidDate());
    }
}
