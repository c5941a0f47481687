package com.dradevo.utility;

import static android.content.ContentValues.TAG;

import a5.u_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.LocationRequest;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import m7.d_2;
import m7.e_2;
import m7.f;
import m7.i_2;

import s7.a0_2;
import s7.g_2;
import s7.k_2;
import s7.t_2;
import s7.w_2;
import s7.y_2;
import s7.z_2;

import u6.a_2;
import u6.b_2;
import u6.h_2;

import v6.m2_2;
import v6.o2_2;
import v6.p;

import w6.m_2;

public class GpsUtils {
    private Context context;
    private i_2 mSettingsClient;
    private LocationRequest locationRequest;
    private e_2 mLocationSettingsRequest;

    //onGpsListener
    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    /**
     * The context is cast to Activity inside turnGPSOn and its listeners, so it must be an
     * Activity by then, or a ClassCastException follows.
     */
    public GpsUtils(Context context) {
        this.context = context;
        a_2<a_2.c_2.c_3> locationApi = d_2.a;
        mSettingsClient = new i_2(context);
        LocationRequest request = new LocationRequest();
        request.B1 = true;
        locationRequest = request;
        locationRequest.c = LocationRequest.PRIORITY_HIGH_ACCURACY;
        locationRequest.b(10000L);
        LocationRequest.c(2000L);
        locationRequest.x = true;
        locationRequest.q = 2000L;
        // create LocationSettingsRequest object using location request
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        // Built once here and reused by every turnGPSOn call on this instance.
        mLocationSettingsRequest = new e_2(locationRequests, true, false, null);
    }

    //check if GPS enabled or not and turn on GPS
    public void turnGPSOn(onGpsListener onGpsListener) {
        u6.d_2 settingsClient = this.mSettingsClient;
        e_2 settingsRequest = this.mLocationSettingsRequest;
        p.a_2 callBuilder = new p.a_2<>();
        callBuilder.a = new u_2(settingsRequest, 4);
        callBuilder.d = 2426;
        a0_2 result = settingsClient.b(0, callBuilder.a());
        Activity successActivity = (Activity) context;
        g_2<f> successListener = new g_2<f>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(f locationSettingsResponse) {
                // A null listener is allowed; success then has no visible effect.
                if (onGpsListener != null) {
                    onGpsListener.gpsStatus(true);
                }
            }
        };
        y_2 executor = k_2.a;
        s7.u_2 successCallback = new s7.u_2<>(executor, successListener);
        w_2 listenerQueue = result.b;
        listenerQueue.a(successCallback);
        // Casting null to Activity succeeds, so this check is what rejects a null context.
        if (successActivity == null) {
            throw new NullPointerException("Activity must not be null");
        }
        // find or attach the lifecycle fragment that removes the listener when the activity stops
        v6.g_2 lifecycleFragment;
        if (successActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) successActivity;
            WeakHashMap fragmentsByActivity = o2_2.x;
            Reference reference = (WeakReference) fragmentsByActivity.get(fragmentActivity);
            // Entries are weak, so a collected fragment falls through to a lookup by tag.
            if (reference == null || (lifecycleFragment = (o2_2) reference.get()) == null) {
                o2_2 supportFragment;
                try {
                    supportFragment = (o2_2) fragmentActivity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
                    lifecycleFragment = supportFragment;
                } catch (ClassCastException castException) {
                    // A fragment of another type already holds this tag, so it cannot be reused.
                    throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                            castException);
                }
                // A fragment that is being removed is replaced, and the new one is added under the
                // same tag so later lookups find it.
                if (lifecycleFragment == null || supportFragment.isRemoving()) {
                    supportFragment = new o2_2();
                    lifecycleFragment = supportFragment;
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                    transaction.doAddOp(0, supportFragment, "SupportLifecycleFragmentImpl", 1);
                    transaction.commitInternal(true);
                }
                // Cache the fragment so the next call for this activity skips the tag lookup.
                fragmentsByActivity.put(fragmentActivity, new WeakReference<>(lifecycleFragment));
            }
        } else {
            WeakHashMap fragmentsByActivity = m2_2.x;
            Reference reference = (WeakReference) fragmentsByActivity.get(successActivity);
            if (reference == null || (lifecycleFragment = (m2_2) reference.get()) == null) {
                m2_2 frameworkFragment;
                try {
                    frameworkFragment = (m2_2) successActivity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
                    lifecycleFragment = frameworkFragment;
                } catch (ClassCastException castException) {
                    throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl",
                            castException);
                }
                if (lifecycleFragment == null || frameworkFragment.isRemoving()) {
                    frameworkFragment = new m2_2();
                    lifecycleFragment = frameworkFragment;
                    // Allowing state loss keeps the add from throwing if the activity has already
                    // saved its state.
                    successActivity.getFragmentManager().beginTransaction().add(frameworkFragment, "LifecycleFragmentImpl")
                            .commitAllowingStateLoss();
                }
                fragmentsByActivity.put(successActivity, new WeakReference<>(lifecycleFragment));
            }
        }
        // Reuse the holder already attached to the fragment, so repeated calls on one activity
        // share it.
        z_2 onStopCallback = (z_2) lifecycleFragment.b(z_2.class, "TaskOnStopCallback");
        if (onStopCallback == null) {
            onStopCallback = new z_2(lifecycleFragment);
        }
        synchronized (onStopCallback.d) {
            // Only a weak reference is kept, so this registration does not keep the callback
            // alive.
            onStopCallback.d.add(new WeakReference(successCallback));
        }
        result.t();
        // The failure callback is bound to the activity lifecycle exactly as the success callback
        // above; a change to one half should be made to both.
        Activity failureActivity = (Activity) context;
        s7.f failureListener = new s7.f() {
            @Override
            public void onFailure(Exception e) {
                // Any exception that is not a b_2 throws ClassCastException here. Codes other than
                // 6 and 8502 are ignored.
                int statusCode = ((b_2) e).c.d;
                switch (statusCode) {
                    case 6: // resolution required
                        try {
                            // Show the resolution dialog; the result arrives in onActivityResult().
                            h_2 rae = (h_2) e;
                            Activity activity = (Activity) context;
                            // The caller's onActivityResult must check this same request code to
                            // see whether the user turned GPS on.
                            int requestCode = App_Utility.getGPS_REQUEST_SIGNUP_SCREEN();
                            PendingIntent resolution = rae.c.x;
                            // Without a resolution, no dialog is shown and nothing further
                            // happens.
                            if (resolution != null) {
                                m_2.f(resolution);
                                activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0,
                                        0, 0);
                            }
                        } catch (IntentSender.SendIntentException sie) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case 8502: // settings change unavailable
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        Log.e(TAG, errorMessage);
                        // The toast also needs the context to be an Activity.
                        Toast.makeText((Activity) context, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        };
        t_2 failureCallback = new t_2<>(executor, failureListener);
        listenerQueue.a(failureCallback);
        if (failureActivity == null) {
            throw new NullPointerException("Activity must not be null");
        }
        v6.g_2 failureLifecycleFragment;
        if (failureActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) failureActivity;
            WeakHashMap fragmentsByActivity = o2_2.x;
            Reference reference = (WeakReference) fragmentsByActivity.get(fragmentActivity);
            if (reference == null || (failureLifecycleFragment = (o2_2) reference.get()) == null) {
                o2_2 supportFragment;
                try {
                    supportFragment = (o2_2) fragmentActivity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
                    failureLifecycleFragment = supportFragment;
                } catch (ClassCastException castException) {
                    throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                            castException);
                }
                if (failureLifecycleFragment == null || supportFragment.isRemoving()) {
                    supportFragment = new o2_2();
                    failureLifecycleFragment = supportFragment;
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                    transaction.doAddOp(0, supportFragment, "SupportLifecycleFragmentImpl", 1);
                    transaction.commitInternal(true);
                }
                fragmentsByActivity.put(fragmentActivity, new WeakReference<>(failureLifecycleFragment));
            }
        } else {
            WeakHashMap fragmentsByActivity = m2_2.x;
            Reference reference = (WeakReference) fragmentsByActivity.get(failureActivity);
            if (reference == null || (failureLifecycleFragment = (m2_2) reference.get()) == null) {
                m2_2 frameworkFragment;
                try {
                    frameworkFragment = (m2_2) failureActivity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
                } catch (ClassCastException castException) {
                    throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl",
                            castException);
                }
                // Unlike the success half, the assignment to failureLifecycleFragment comes after
                // this block, so it covers both the found and the new fragment.
                if (frameworkFragment == null || frameworkFragment.isRemoving()) {
                    frameworkFragment = new m2_2();
                    failureActivity.getFragmentManager().beginTransaction().add(frameworkFragment, "LifecycleFragmentImpl")
                            .commitAllowingStateLoss();
                }
                failureLifecycleFragment = frameworkFragment;
                fragmentsByActivity.put(failureActivity, new WeakReference<>(failureLifecycleFragment));
            }
        }
        z_2 failureOnStopCallback = (z_2) failureLifecycleFragment.b(z_2.class, "TaskOnStopCallback");
        if (failureOnStopCallback == null) {
            failureOnStopCallback = new z_2(failureLifecycleFragment);
        }
        synchronized (failureOnStopCallback.d) {
            failureOnStopCallback.d.add(new WeakReference(failureCallback));
        }
        result.t();
    }
}
