/*
 * Turns a tapped address suggestion into full place details, and then into either a new start
 * location or a new stop. onItemClick stores the item on the activity, hides the suggestion list
 * and asks the Places client for the place. The task's success listener calls onPlaceFetched, and
 * its failure listener calls onPlaceFetchFailed. State passes through fields of the activity:
 * placeFlag picks the branch, and item_AddAddressAry, isEditAddress and responceModel go as extras
 * to the add stop screen.
 */
package com.dradevo.mapview_with_sidemenubar

import android.content.Intent
import android.util.Log
import android.view.View
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteList_Fragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav

class PlaceSelectionListener(val activity: SideMenuBar_MapView) :
    Adapter_AddAddress_n_Fav.OnItemClickListener {

    companion object {
        /**
         * Handles a fetched place: either hands it to the start location dialog
         * or opens the add stop screen with its coordinates.
         */
        @JvmStatic
        fun onPlaceFetched(activity: SideMenuBar_MapView, response: FetchPlaceResponse) {
            val place = response.place
            Log.i(
                "Place Details",
                "Place found:"
                        + "\n Name: " + place.name
                        + ",\nAddress: " + place.address
                        + ",\nLatLng: " + place.latLng
            )
            activity.hideKeyBoard()
            // placeFlag 3 sends the place to the start location dialog. The flag is reset first,
            // so the next fetch opens the add stop screen; if the dialog is null, the place is
            // dropped.
            if (activity.placeFlag == 3) {
                activity.placeFlag = 0
                activity.editStartLocation_Dialog?.onPlaceSelected(place)

            } else {
                MapsFragment.hasUserInMapView = 2
                activity.callEventBusToStartNStopLocationTracking()
                val intentAddStop = Intent(
                    activity,
                    AddStopDetail_Activity::class.java
                )
                intentAddStop.putExtra("AddressData", activity.item_AddAddressAry)
                intentAddStop.putExtra("Latitude", place.latLng?.latitude)
                intentAddStop.putExtra("Longitude", place.latLng?.longitude)
                intentAddStop.putExtra("IS_EDIT_ADDRESS", activity.isEditAddress)
                intentAddStop.putExtra("checkToLoad_FavView", 0)
                intentAddStop.putExtra("STOP_DATA", activity.responceModel)
                // The request code is 112 when the menu container holds RouteList_Fragment and 111
                // otherwise. It comes back with the result, which tells the two starting screens
                // apart.
                val isRouteFragment =
                    if (activity.supportFragmentManager.findFragmentById(R.id.slideMenuContents) is RouteList_Fragment) 112 else 111
                activity.startActivityForResult(intentAddStop, isRouteFragment)
            }
            // Runs after either branch; each of these views must be non-null, or the !! throws.
            activity.recycler_AddAddressView!!.visibility = View.GONE
            activity.toolbar!!.visibility = View.VISIBLE
            activity.headerLayout_AddAddressView!!.visibility = View.GONE
        }

        /**
         * When fetching a place fails, this is where we log that error.
         */
        @JvmStatic
        fun onPlaceFetchFailed(e: Exception) {
            // Only ApiException errors are logged; any other failure is dropped without a trace.
            if (e is ApiException) {
                val statusCode = e.statusCode
                Log.e("Place Error", "Place not found:\n Status code: " + statusCode + "\n Error msg: " + e.message)
            }
        }
    }

    /**
     * The item must be stored before the fetch starts, because onPlaceFetched reads it back from
     * the activity as the AddressData extra.
     */
    override fun onItemClick(item: Model_AddAddress_n_Fav) {
        activity.item_AddAddressAry = item
        activity.edtWhereTo_AddAddressView!!.setText("")
        activity.recycler_AddAddressView!!.visibility = View.GONE
        // An item with no place id throws when the request is built, rather than being skipped.
        val placeId = item.placeId
        val placeFields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS_COMPONENTS)

        // Construct a request object, passing the place ID and fields array.
        val request = FetchPlaceRequest.newInstance(placeId!!, placeFields)

        // Add listeners to handle the response.
        activity.placesClient?.fetchPlace(request)?.run {
            // Without an executor, these listeners run on the main thread, which the view changes
            // in onPlaceFetched need. If placesClient is null, no request is made and neither
            // listener runs.
            addOnSuccessListener { response ->
                onPlaceFetched(activity,response)
            }
            addOnFailureListener { exception ->
                onPlaceFetchFailed(exception)
            }
        }
    }
}
