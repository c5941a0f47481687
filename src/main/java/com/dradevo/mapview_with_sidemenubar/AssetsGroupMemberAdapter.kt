/*
 * Binds a list of AssetsGroup items to rows that all use the row_teammember_list layout, and
 * builds each row holder through ViewHolderFactory with the map activity as owner.
 */
package com.dradevo.mapview_with_sidemenubar

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.mvvm.genericadapter.GenericAdapter
import com.dradevo.mvvm.genericadapter.ViewHolderFactory
import com.dradevo.sync_adapter.tables.AssetsGroup

class AssetsGroupMemberAdapter(
    private val assetsGroupMemberList: List<AssetsGroup>,
    private val mapView: SideMenuBar_MapView
) : GenericAdapter<Any>(assetsGroupMemberList) {

    override fun getLayoutId(position: Int, obj: Any): Int {
        return R.layout.row_teammember_list
    }

    override fun getViewHolder(
        context: Context,
        view: View, viewType: Int,
        listItems: List<Any>
    ): RecyclerView.ViewHolder {
        // Each new holder overwrites the activity's field, so the field keeps only the latest one.
        // The factory gets the constructor list rather than listItems, and a holder of any other
        // type fails the cast.
        mapView.assetsGroupMemberViewHolder =
            ViewHolderFactory.createAssetsGroupViewHolder(
                mapView,
                view,
                viewType,
                assetsGroupMemberList
            ) as ViewHolderFactory.AssetsGroupViewHolder
        return mapView.assetsGroupMemberViewHolder
    }
}
