/*
 * Checks ViewHelper's Unix-second conversions under UTC: 0 gives "12:00 AM", 86400 (one day later)
 * gives "02 January,1970", and non-numeric text gives null from both methods.
 */
package com.zaltenor.sportstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaltenor.sportstv.Helper.ViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ViewHelperTest {
    @Test
    public void unixSecondsBecomeTimeAndDateAndNonNumericInputNull() {
        // The expected strings hold only in UTC, because the methods format in the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("12:00 AM", ViewHelper.getTimeFromUTCTimestamp("0"));
        assertEquals("02 January,1970", ViewHelper.getDateFromUTCTimestamp("86400"));
        assertNull(ViewHelper.getTimeFromUTCTimestamp("noon"));
        assertNull(ViewHelper.getDateFromUTCTimestamp("noon"));
    }
}
