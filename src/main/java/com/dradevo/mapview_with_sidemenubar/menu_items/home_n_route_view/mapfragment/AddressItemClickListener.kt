/*
 * On a tap on a saved address row, stores the item on the activity, clears the search text, hides
 * the suggestion list and asks the activity's Places client for that place's ID, name, address and
 * coordinates. A success goes to a RouteListCallbacks built with kind 1 and a failure to
 * handlePlaceFetchError. handlePlaceFetched takes its title and address text from the stored item,
 * so that item must be set before it runs.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment

import android.util.Log
import android.view.View

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteListCallbacks
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters.Adapter_AddAddress_n_Fav
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav

import com.google.android.gms.common.api.ApiException

/**
 * Click listener for the add-address favourites list item. Fetches the [Place]
 * from Places SDK using the stored placeId and updates the activity's selected
 * address state.
 */
class AddressItemClickListener(
    private val activity: AddStopDetail_Activity,
) : Adapter_AddAddress_n_Fav.OnItemClickListener {

    override fun onItemClick(item: Model_AddAddress_n_Fav) {
        // This is set first because handlePlaceFetched fills the title and address fields from
        // this item, not from the fetched Place.
        activity.item_AddAddressAry = item
        activity.edtWhereTo_AddAddressView_AddStop?.setText("")
        activity.recycler_AddAddressView_AddStop?.visibility = View.GONE

        val placeProjections = arrayOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG,
        )

        // placeId!! throws NullPointerException for an item with no place ID, before any request
        // is sent.
        val placeRequest = FetchPlaceRequest.newInstance(
            item.placeId!!,
            placeProjections.toList(),
        )

        // With no Places client, the safe calls skip both the fetch and its listeners, so after
        // the list is hidden nothing more happens.
        activity.placesClient?.fetchPlace(placeRequest)
            ?.addOnSuccessListener(RouteListCallbacks(activity, 1))
            ?.addOnFailureListener { handlePlaceFetchError(it) }
    }

    companion object {

        @JvmStatic
        fun handlePlaceFetched(activity: AddStopDetail_Activity, response: FetchPlaceResponse) {
            val place = response.getPlace()
            Log.i(
                "Place Details",
                "Place found:\n Name: ${place.getName()},\nAddress: ${place.getAddress()},\nLatLng: ${place.getLatLng()}",
            )

            activity.hideKeyBoard()

            activity.textPlaceNameTitle_AddStop?.setText(activity.item_AddAddressAry?.placeName)
            activity.textPlaceName_AddStop?.setText(activity.item_AddAddressAry?.addressName)

            // A Place without a LatLng sets both coordinates to null.
            activity.addressLatitude = place.getLatLng()?.latitude
            activity.addressLongitude = place.getLatLng()?.longitude

            activity.recycler_AddAddressView_AddStop?.visibility = View.GONE
            activity.addAddressViewMain_AddStop?.visibility = View.GONE
        }

        @JvmStatic
        fun handlePlaceFetchError(e: Exception) {
            // Only ApiException failures are logged, and any other exception is dropped
            // silently.
            if (e is ApiException) {
                Log.e(
                    "Place Error",
                    "Place not found:\n Status code: ${e.status.statusCode}\n Error msg: ${e.message}",
                )
            }
        }
    }
}
