package com.dradevo.mvvm.genericadapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mvvm.repository.AssetsGroupRepository
import com.dradevo.mvvm.repository.TeamMemberRepository
import com.dradevo.sync_adapter.tables.AssetsGroup
import com.dradevo.sync_adapter.tables.TeamMembers

object ViewHolderFactory {

    /**
     * Setting assetsgroup layout and data
     * @param context the Context
     * @param view the View
     * @param viewType the view type to switch on
     * @param list the list of items
     * @return the RecyclerView.ViewHolder
     */
    fun createAssetsGroupViewHolder(
        context: Context,
        view: View,
        viewType: Int,
        list: List<AssetsGroup>
    ): RecyclerView.ViewHolder {
        // viewType is not consulted, so every row gets this one holder type.
        return AssetsGroupViewHolder(context, view, list)
    }

    /**
     * Setting teammember layout and data
     * @param context the Context
     * @param view the View
     * @param viewType the view type to switch on
     * @param list the list of items
     * @return teamMemberViewHolder, the RecyclerView.ViewHolder
     */

    fun createTeamMemberViewHolder(
        context: Context,
        view: View,
        viewType: Int,
        list: List<TeamMembers>
    ): RecyclerView.ViewHolder {
        return TeamMemberViewHolder(context, view, list)
    }

    /**
     * Setting teammembers layout and data
     * @param context the Context
     * @param itemView the View
     * @param arrayOfTeamMember the list of items
     */
    class TeamMemberViewHolder(
        val context: Context,
        itemView: View,
        private val arrayOfTeamMember: List<TeamMembers>
    ) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<TeamMembers> {

        private val teamMemberName: TextView =
            itemView.findViewById(R.id.teamMemberName)
        private val teamMemberSelectUnselect: ImageView =
            itemView.findViewById(R.id.teamMemberSelectUnselect)

        private val teamMemberRepo = TeamMemberRepository()

        override fun bind(teamMembers: TeamMembers) {
            teamMemberSelectUnselect.visibility =
                if (teamMembers.isSelected!!) View.VISIBLE else View.GONE
            // A null or empty lastName still leaves the separating space, so "Ann" with no last
            // name shows "Ann ".
            teamMemberName.text =
                "${teamMembers.firstName} ${if (!teamMembers.lastName.isNullOrEmpty()) teamMembers.lastName else ""}"
            teamMemberSelectUnselect.visibility =
                if (teamMembers.isSelected!!) View.VISIBLE else View.GONE

            showSelectAllAndNoneText()
            itemView.setOnClickListener { onTeamMemberClick(this, teamMembers, it) }
        }

        companion object {
            // Toggle the selection, persist it and refresh the select-all button
            @JvmStatic
            fun onTeamMemberClick(holder: TeamMemberViewHolder, teamMembers: TeamMembers, view: View?) {
                // The repository receives the negated value before the in-memory flag flips, and
                // both use the same negation, so stored and shown state agree.
                holder.teamMemberRepo.updateTeamMemberIsSelectedItem(
                    teamMembers.teamMemberId,
                    !teamMembers.isSelected!!
                )
                teamMembers.isSelected = !teamMembers.isSelected!!
                holder.teamMemberSelectUnselect.visibility =
                    if (teamMembers.isSelected!!) View.VISIBLE else View.GONE
                holder.showSelectAllAndNoneText()
            }
        }

        /**
         * This counts selections in the list captured when the holder was created, not the
         * adapter's current list.
         */
        fun getSelectedTeamMembers(): ArrayList<TeamMembers> {
            val selectedItems = ArrayList<TeamMembers>()
            val totalItems = arrayOfTeamMember.size
            for (i in 0 until totalItems) {
                if (arrayOfTeamMember[i].isSelected!!) {
                    selectedItems.add(arrayOfTeamMember[i])
                }
            }
            return selectedItems
        }


        /**
         * All selected sets the label to "NONE". Some selected sets "NONE" and forces the activity
         * flag to true. None selected sets "SELECT ALL". In the all and none cases the flag is
         * set to whether every item is selected. For example, 3 of 5 selected gives "NONE" with the flag true.
         * An empty list matches 0 == 0 and takes the "NONE" branch.
         */
        private fun showSelectAllAndNoneText() {
            if (getSelectedTeamMembers().size == arrayOfTeamMember.size) {
                (context as SideMenuBar_MapView).selectAllBtnTeamMemberList!!.text = "NONE"
            } else if (getSelectedTeamMembers().size != 0) {
                (context as SideMenuBar_MapView).selectAllBtnTeamMemberList!!.text = "NONE"
                (context as SideMenuBar_MapView).setAllTeamMemberSelected(true)
                return
            } else {
                (context as SideMenuBar_MapView).selectAllBtnTeamMemberList!!.text = "SELECT ALL"
            }
            (context as SideMenuBar_MapView).setAllTeamMemberSelected(getSelectedTeamMembers().size == arrayOfTeamMember.size)
        }
    }

    /**
     * Setting assets group layout and data
     * @param context the Context
     * @param itemView the View
     * @param arrayOfModelAssetsGroup the list of items
     */
    class AssetsGroupViewHolder(
        val context: Context,
        itemView: View,
        private val arrayOfModelAssetsGroup: List<AssetsGroup>
    ) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<AssetsGroup> {

        private val teamMemberName: TextView =
            itemView.findViewById(R.id.teamMemberName)
        private val teamMemberSelectUnselect: ImageView =
            itemView.findViewById(R.id.teamMemberSelectUnselect)
        private val assetsGroupRepo = AssetsGroupRepository()

        override fun bind(assetsGroupTeamMembers: AssetsGroup) {
            teamMemberSelectUnselect.visibility =
                if (assetsGroupTeamMembers.isSelected!!) View.VISIBLE else View.GONE
            // The group name is always followed by a trailing space.
            teamMemberName.text = "${assetsGroupTeamMembers.groupName} "
            teamMemberSelectUnselect.visibility =
                if (assetsGroupTeamMembers.isSelected!!) View.VISIBLE else View.GONE

            showSelectAllAndNoneTxt()
            // Toggle the selection, persist it and refresh the select-all button
            itemView.setOnClickListener {
                // The stored value is written first, then the local flag is toggled to match.
                assetsGroupRepo.updateAssetsGroupIsSelectedItem(
                    assetsGroupTeamMembers.assetGroupId,
                    !assetsGroupTeamMembers.isSelected!!
                )
                assetsGroupTeamMembers.isSelected = !assetsGroupTeamMembers.isSelected!!
                teamMemberSelectUnselect.visibility =
                    if (assetsGroupTeamMembers.isSelected!!) View.VISIBLE else View.GONE
                showSelectAllAndNoneTxt()
            }
        }

        fun getSelectedAssetsGroupMembers(): ArrayList<AssetsGroup> {
            val selectedItems = ArrayList<AssetsGroup>()
            val totalItems = arrayOfModelAssetsGroup.size
            for (i in 0 until totalItems) {
                if (arrayOfModelAssetsGroup[i].isSelected!!) {
                    selectedItems.add(arrayOfModelAssetsGroup[i])
                }
            }
            return selectedItems
        }

        /**
         * This follows the same rules as the team member version, but uses the assets group flag.
         * It writes the label to the same selectAllBtnTeamMemberList button.
         */
        private fun showSelectAllAndNoneTxt() {
            if (getSelectedAssetsGroupMembers().size == arrayOfModelAssetsGroup.size) {
                (context as SideMenuBar_MapView).selectAllBtnTeamMemberList!!.text = "NONE"
            } else if (getSelectedAssetsGroupMembers().size != 0) {
                (context as SideMenuBar_MapView).selectAllBtnTeamMemberList!!.text = "NONE"
                (context as SideMenuBar_MapView).setAllAssetsGroupMemberSelected(true)
                return
            } else {
                (context as SideMenuBar_MapView).selectAllBtnTeamMemberList!!.text = "SELECT ALL"
            }
            (context as SideMenuBar_MapView).setAllAssetsGroupMemberSelected(getSelectedAssetsGroupMembers().size == arrayOfModelAssetsGroup.size)
        }
    }
}
