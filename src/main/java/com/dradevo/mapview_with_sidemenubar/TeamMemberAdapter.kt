/*
 * Binds TeamMembers to rows that use the row_teammember_list layout at every position, and builds
 * each holder through ViewHolderFactory with the map activity as owner.
 */
package com.dradevo.mapview_with_sidemenubar

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.mvvm.genericadapter.GenericAdapter
import com.dradevo.mvvm.genericadapter.ViewHolderFactory
import com.dradevo.sync_adapter.tables.TeamMembers

class TeamMemberAdapter(
    private val teamMemberList: List<TeamMembers>,
    private val mapView: SideMenuBar_MapView
) : GenericAdapter<Any>(teamMemberList) {

    override fun getLayoutId(position: Int, obj: Any): Int {
        return R.layout.row_teammember_list
    }

    override fun getViewHolder(
        context: Context,
        view: View, viewType: Int,
        listItems: List<Any>
    ): RecyclerView.ViewHolder {
        // The activity's field is overwritten for each new holder, so it keeps only the latest.
        // The factory receives the constructor list rather than listItems, and a holder of another
        // type fails the cast.
        mapView.teamMemberViewHolder =
            ViewHolderFactory.createTeamMemberViewHolder(
                mapView,
                view,
                viewType,
                teamMemberList
            ) as ViewHolderFactory.TeamMemberViewHolder
        return mapView.teamMemberViewHolder
    }
}
