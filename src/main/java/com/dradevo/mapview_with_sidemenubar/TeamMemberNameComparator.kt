/*
 * Orders TeamMember_Model values by firstName alone through the supplied string comparator, so
 * members with the same first name compare equal.
 */
package com.dradevo.mapview_with_sidemenubar

import com.dradevo.teammember_functionality.model.TeamMember_Model
import java.util.Comparator

class TeamMemberNameComparator(private val comparator: Comparator<String>) :
    Comparator<TeamMember_Model> {
    override fun compare(o1: TeamMember_Model, o2: TeamMember_Model): Int {
        return this.comparator.compare(o1.firstName, o2.firstName)
    }

}
