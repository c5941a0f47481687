/*
 * Handles a tap on a place suggestion shown by StartEndLocationActivity. It closes the suggestion
 * list and asks the activity's Places client for that place's details. On success it writes the
 * resolved address, short name and coordinates into the activity's start or end fields, and the
 * activity's isStartLocation flag picks which side. All state lives in the activity: this class
 * only sets its public fields and calls its refresh methods, and failures are only logged.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview

import android.util.Log
import android.view.View

import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.EditStartLocation_Dialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav

import java.util.Arrays

class AddressItemClickListener(private val activity: StartEndLocationActivity) : Adapter_AddAddress_n_Fav.OnItemClickListener {
    override fun onItemClick(item: Model_AddAddress_n_Fav) {
        // Clearing the text runs the activity's text watcher with empty input, which resets
        // addressTxtCount and plays exitAnimation(0), the exit that keeps the search header shown.
        activity.item_AddAddressAry = item
        activity.edtWhereTo_AddAddressView!!.setText("")
        activity.recycler_AddAddressView!!.visibility = View.GONE

        // placeId is forced non-null further down, so a suggestion without one throws before any
        // request is sent.
        val placeId = item.placeId
        // The whole Place object is handed to the EditStartLocation_Dialog helpers, so any field
        // they read must be requested in this list.
        val placeFields = Arrays.asList(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS_COMPONENTS
        )
        val request = FetchPlaceRequest.newInstance(placeId!!, placeFields)

        // With no placesClient nothing is fetched and the search header stays on screen with its
        // list hidden.
        activity.placesClient?.let { placesClient ->
            placesClient.fetchPlace(request)?.addOnSuccessListener { response -> onPlaceFetched(activity, response) }?.addOnFailureListener { exception ->
                onPlaceFetchFailed(exception)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onPlaceFetched(activity: StartEndLocationActivity, response: FetchPlaceResponse) {
            val place = response.place
            Log.i("Place Details", "Place found:\n Name: "+ place.name + ",\nAddress: "+ place.address + ",\nLatLng: "+ place.latLng)
            activity.hideKeyBoard()

            // isStartLocation was set by whichever address label opened the search.
            // setStartLocationDataToView reads only startAddress, so calling it before the
            // coordinates are stored still shows the new address.
            if (activity.isStartLocation){
                activity.startAddress = EditStartLocation_Dialog.getFullAddress(place.name.toString(), place.address.toString(),place)
                activity.setStartLocationDataToView()
                // latLng is nullable, so a place without coordinates leaves both values null.
                activity.startLatitude = place.latLng?.latitude
                activity.startLongitude = place.latLng?.longitude
                activity.startLocationName = EditStartLocation_Dialog.removeAdditionDataFromAddress(place)
            }else{
                activity.endAddress = EditStartLocation_Dialog.getFullAddress(place.name.toString(), place.address.toString(),place)
                activity.endLocationName = EditStartLocation_Dialog.removeAdditionDataFromAddress(place)
                activity.endLatitude = place.latLng?.latitude
                activity.endLongitude = place.latLng?.longitude
                activity.setEndLocationData()
            }
            // Ends in the same view state as exitAnimation(1), with the main header back and the
            // search header hidden, but without animation.
            activity.recycler_AddAddressView!!.visibility = View.GONE
            activity.headerLayout!!.visibility = View.VISIBLE
            activity.headerLayout_AddAddressView!!.visibility = View.GONE
        }

        private fun onPlaceFetchFailed(it: Exception) {
            // Failures that are not an ApiException are dropped without a log line.
            if (it is ApiException) {
                val statusCode = it.statusCode
                Log.e("Place Error", "Place not found:\n Status code: $statusCode\n Error msg: ${it.message}")
            }
        }
    }
}
