/*
 * Checks whether the device's location settings meet a high-accuracy location request and, when
 * they do not, tries to get the user to change them. The constructor builds a single settings
 * request from one LocationRequest, and turnGPSOn submits it to the SettingsClient, which answers
 * asynchronously. On success the listener gets true. A resolvable failure opens the system dialog,
 * whose result returns to the activity's onActivityResult. An unfixable failure is logged and
 * shown as a toast. The context must be an Activity, because it is cast to one for binding
 * listeners, launching the dialog and showing toasts.
 */
package com.dradevo.utility;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class GpsUtils {
    /**
     * Must be an Activity; turnGPSOn casts it without checking and throws ClassCastException
     * otherwise.
     */
    private Context context;
    private SettingsClient mSettingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;

    //onGpsListener
    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    public GpsUtils(Context context) {
        this.context = context;
        mSettingsClient = LocationServices.getSettingsClient(context);
        LocationRequest request = new LocationRequest();
        request.setWaitForAccurateLocation(true);
        locationRequest = request;
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Preferred update interval of 10,000 ms, with 2,000 ms as the fastest interval accepted;
        // both travel with the request the settings check evaluates.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);
        // create LocationSettingsRequest object using location request
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        // setAlwaysShow(true) marks location as required for this app when the dialog is worded;
        // Bluetooth LE scanning is not asked for.
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests)
                .setAlwaysShow(true).setNeedBle(false).build();
    }

    //check if GPS enabled or not and turn on GPS
    public void turnGPSOn(onGpsListener onGpsListener) {
        // The check runs in the background, so neither listener below has run by the time
        // turnGPSOn returns.
        Task<LocationSettingsResponse> result = mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
        Activity successActivity = (Activity) context;
        OnSuccessListener<LocationSettingsResponse> successListener = new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // A null listener is allowed, and the success is then simply ignored.
                if (onGpsListener != null) {
                    onGpsListener.gpsStatus(true);
                }
            }
        };
        // Bound to the activity, so the listener is removed when the activity stops.
        result.addOnSuccessListener(successActivity, successListener);
        Activity failureActivity = (Activity) context;
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Any exception that is not an ApiException throws ClassCastException here. Codes
                // other than 6 and 8502 are ignored.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case 6: // resolution required
                        try {
                            // Show the resolution dialog; the result arrives in onActivityResult().
                            ResolvableApiException rae = (ResolvableApiException) e;
                            Activity activity = (Activity) context;
                            // The activity's onActivityResult receives the user's choice under
                            // this request code and must compare against it.
                            int requestCode = App_Utility.getGPS_REQUEST_SIGNUP_SCREEN();
                            PendingIntent resolution = rae.getResolution();
                            // Without an attached resolution intent nothing is shown, and this
                            // failure ends here.
                            if (resolution != null) {
                                activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0,
                                        0, 0);
                            }
                        } catch (IntentSender.SendIntentException sie) {
                            // A launch failure is only logged; the caller's listener is not told.
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case 8502: // settings change unavailable
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        Log.e(TAG, errorMessage);
                        // The user is sent to the system Settings by a long toast, and the
                        // listener is not notified here either.
                        Toast.makeText((Activity) context, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        };
        // This listener is also bound to the activity, so a failure that arrives after the
        // activity stops is neither resolved nor shown.
        result.addOnFailureListener(failureActivity, failureListener);
    }
}
