/*
 * Converts Unix timestamps given in seconds into local time and date strings, and opens a URL
 * through an ACTION_VIEW intent.
 */
package com.zaltenor.sportstv.Helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ViewHelper {
    /**
     * Input is whole seconds, multiplied by 1000 for milliseconds; "3600" gives "01:00 AM" in a
     * UTC default zone, and non-numeric input returns null.
     */
    public static String getTimeFromUTCTimestamp(String input){
        try{
            Long datetimestamp = Long.valueOf(input);
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            cal.setTimeInMillis(datetimestamp * 1000L);
            return DateFormat.format("hh:mm aa", cal.getTimeInMillis()).toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "86400" gives "02 January,1970" in a UTC default zone. If the number can't be parsed, null
     * is returned; if the reparse fails, the first formatted string is returned.
     */
    public static String getDateFromUTCTimestamp(String input) {
        String date = null;

        try {
            Long datetimestamp = Long.valueOf(input);
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            cal.setTimeInMillis(datetimestamp * 1000L);
            date =  DateFormat.format("dd MMMM,yyyy", cal.getTimeInMillis()).toString();

            SimpleDateFormat parser = new SimpleDateFormat("dd MMMM,yyyy");
            parser.setTimeZone(TimeZone.getDefault());

            Date parse = parser.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM,yyyy");
            formatter.setTimeZone(TimeZone.getDefault());

            return formatter.format(parse);
        }
        catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    // Opens the given URL with a matching app
    public static void moreApp(Context context,String url){
        // There is no handler check, so startActivity throws ActivityNotFoundException when no
        // installed app can open the URL.
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    private void overrideDefaultFont() {
    }
}
