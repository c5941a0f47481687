/*
 * Fetches a single device location through the fused location provider and reports it through
 * InterfaceToGetLatestLocation. initGPSLocation must run before getLocation, since it creates the
 * client, the request and the callback. After the first non-null location is delivered, the
 * callback stops updates and removeLocationUpdate clears every reference, including the context.
 * An instance therefore cannot be reused once a location has been delivered.
 */
package com.dradevo.bg_services

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.dradevo.utility.App_Utility

class GetLocationOnDemand(
    private var context: Context?,
    private var getLatestLocation: InterfaceToGetLatestLocation?
) {
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null

    @SuppressLint("RestrictedApi")
    fun initGPSLocation() {

        mFusedLocationClient = context?.let {
            LocationServices.getFusedLocationProviderClient(it)
        }
        // Asks for updates every 2000 ms, with a fastest interval of 2000 ms; the request lasts
        // only until one location arrives.
        locationRequest = LocationRequest.create().apply {
            priority = 100
            interval = 2000
            this.setFastestInterval(2000)
        }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(newLocation: LocationResult) {
                super.onLocationResult(newLocation)
                // Only the first non-null location in a batch reaches the listener, because
                // removeLocationUpdate nulls getLatestLocation and later entries then find no
                // listener.
                newLocation.locations.forEach { location: Location? ->
                    if (location != null) {
                        getLatestLocation?.onSuccessGetLocation(location)
                        // stop location tracking..
                        if (mFusedLocationClient != null && locationCallback != null) {
                            mFusedLocationClient!!.removeLocationUpdates(locationCallback!!)
                            removeLocationUpdate()
                        }
                    }
                }
            }
        }
    }

    /**
     * Can be called more than once; later calls find the fields already null and only reset them
     * again.
     */
    fun removeLocationUpdate() {
        // stop location tracking..
        if (mFusedLocationClient != null && locationCallback != null) {
            mFusedLocationClient!!.removeLocationUpdates(locationCallback!!)
        }
        mFusedLocationClient = null
        locationRequest = null
        locationCallback = null
        getLatestLocation = null
        context = null
    }

    fun getLocation() {
        // Returns at once after removeLocationUpdate has cleared the context. Either fine or
        // coarse permission is enough. With neither, it requests both under the signup-screen
        // request code, which needs the context to be an Activity, and reports failure without
        // waiting for the user's answer.
        if (context == null) return

        // Check if user has granted location permission
        if (!(context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } == PackageManager.PERMISSION_GRANTED || context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            } == PackageManager.PERMISSION_GRANTED)
        ) {
            // request for permission
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                App_Utility.LOCATION_REQUEST_SIGNUP_SCREEN
            )
            // Permission is not granted
            getLatestLocation?.failToGetLocation("Failed to get current location")
        } else {
            // Updates are delivered on the main looper; if initGPSLocation has not run, nothing is
            // requested and the listener is never called.
            if (locationRequest != null && locationCallback != null) {
                mFusedLocationClient?.requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.getMainLooper())
            }
        }
    }
}
