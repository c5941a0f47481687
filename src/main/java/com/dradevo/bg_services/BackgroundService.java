/*
 * Holds a static last-known Location and three action strings, and formats the current moment as a
 * timestamp string.
 */
package com.dradevo.bg_services;

import android.location.Location;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class BackgroundService {

    /**
     * Static and shared by all callers; it stays null until assigned.
     */
    public static Location mCurrentLocation;
    public static String RECEIVE_ERROR_MESSAGES = "RECEIVE_ERROR_MESSAGES";
    public static String RECEIVE_POLYLINE_ACTION = "RECEIVE_POLYLINE_ACTION";
    public static String RECEIVE_TEAM_MEMBER_INVITE = "RECEIVE_TEAM_MEMBER_INVITE";

    public static String getCurrentTime() {
        try {
            Calendar calendar = Calendar.getInstance();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            // Java resolves the ID IST to India Standard Time, so the zone part of the output
            // reads +0530.
            df.setTimeZone(TimeZone.getTimeZone("IST"));
            String SoapSerializationEnvelope = df.format(calendar.getTime());
            return SoapSerializationEnvelope;
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        // Returns an empty string only if formatting threw an exception.
        return "";

    }

}
