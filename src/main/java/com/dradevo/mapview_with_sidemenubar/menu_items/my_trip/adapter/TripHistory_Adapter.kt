/*
 * Gives ExpandableRecyclerAdapter the row views for a list of ParentListItem objects. Each parent
 * becomes a ChildItemViewHolder from the section header layout, and each child becomes a
 * DateHeaderViewHolder from the items layout. The base adapter decides which kind of row is at
 * each position and calls the matching create and bind methods. This class only inflates views and
 * passes the model to the holder's bind.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util.ChildItemViewHolder
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util.DateHeaderViewHolder
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util.ExpandableRecyclerAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.expandable_util.ParentListItem
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.model_expandmy_trip.Model_MyTrip_AddressCollection
import com.dradevo.mapview_with_sidemenubar.menu_items.my_trip.model_expandmy_trip.Model_MyTrip_Category

class TripHistory_Adapter(
    private val context: Context,
    parentItemList: List<ParentListItem>
) :
    ExpandableRecyclerAdapter<ChildItemViewHolder, DateHeaderViewHolder>(parentItemList) {

    /**
     * Created once from the constructor context and reused for every row that both create methods
     * inflate.
     */
    private var mInflator: LayoutInflater = LayoutInflater.from(context)


    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup): ChildItemViewHolder {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching it to the RecyclerView.
        val view = mInflator.inflate(R.layout.trip_history_section_header, parentViewGroup, false)
        return ChildItemViewHolder(view)
    }

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup): DateHeaderViewHolder {
        val view = mInflator.inflate(R.layout.tip_history_items, childViewGroup, false)
        return DateHeaderViewHolder(view)
    }

    override fun onBindParentViewHolder(
        parentViewHolder: ChildItemViewHolder,
        position: Int,
        item: ParentListItem?
    ) {
        // The cast needs every parent to be a Model_MyTrip_Category, so a null item or another
        // ParentListItem type throws here.
        parentViewHolder.bind(item as Model_MyTrip_Category)
    }

    override fun onBindChildViewHolder(
        childViewHolder: DateHeaderViewHolder,
        position: Int,
        childListItem: Any
    ) {
        // Children arrive as Any, so each one must be a Model_MyTrip_AddressCollection or this
        // cast throws.
        childViewHolder.bind(childListItem as Model_MyTrip_AddressCollection)
    }


}
