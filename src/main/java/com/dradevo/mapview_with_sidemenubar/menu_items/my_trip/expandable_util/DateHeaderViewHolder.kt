/*
 * Holds one child row of the expandable list and fills it from a Model_MyTrip_AddressCollection.
 * bind sets only the stop address text; the stop image and bottom line views are found but keep
 * their layout defaults.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.model_expandmy_trip.Model_MyTrip_AddressCollection

class DateHeaderViewHolder(itemView: View) : ChildViewHolder(itemView)
{
    var stopAddress_tripHisItem: TextView = itemView.findViewById<View>(R.id.stopAddress_tripHisItem) as TextView
    var stopImg_tripHisItem: ImageView = itemView.findViewById<View>(R.id.stopImg_tripHisItem) as ImageView
    var lineBottom_tripHisItem: TextView = itemView.findViewById<View>(R.id.lineBottom_tripHisItem) as TextView

    fun bind(tripHis_SectionItemModel: Model_MyTrip_AddressCollection)
    {
        stopAddress_tripHisItem.text = tripHis_SectionItemModel.stopAddress
    }

}
