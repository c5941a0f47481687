/*
 * Declares operations on team member records: bulk and single deletes, listing, counting, lookups
 * and updates by team member id, an all-selected flag, a photo lookup, and inserts.
 */
package com.dradevo.sync_adapter.tables;

import java.util.List;

public interface TeamMembersDao {

    int deleteAllRecords();

    List<String> selectByTeamMemberId();

    int updateByTeamMemberId(String teamMemberId, String firstname,
                              String lastname, String email, String phone, String address,
                              String city, String state, Double latitudeDouble,  Double longitudeDouble ,  String photo, Integer lastLocationId, String vehicleType, String vehicleNo, String vehicleMake);

    int deleteById(String teamMemberId);

    List<TeamMembers> selectAll();

    long count();

    /**
     * Takes a nullable Boolean, while isAllSelected below reports as a long.
     */
    public int updateTeamMemberId(final String teamMemberId, final Boolean isAllSelected);

    long isAllSelected();

    String selectPhotoByTeamId(String id);

    long insert(TeamMembers teamMember);

    Long[] insertAll(List<TeamMembers> teamMembers);

    int update(TeamMembers teamMember);
}
