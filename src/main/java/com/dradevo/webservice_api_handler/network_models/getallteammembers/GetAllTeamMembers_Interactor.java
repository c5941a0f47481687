/*
 * Declares a contract for fetching all team members, one team member by id, and the assets groups.
 * Each call takes a Context and a nested listener whose success method receives the result model
 * or list and whose error method receives a message string and an int code.
 */
package com.dradevo.webservice_api_handler.network_models.getallteammembers;

import android.content.Context;

import com.dradevo.mvvm.model.ModelAssetsGroup;
import com.dradevo.teammember_functionality.model.TeamMember_Model;

import java.util.List;

public interface GetAllTeamMembers_Interactor {

    void api_call_GetAllTeamMembers(Context context, OnFinish_GetAllTeamMembersListner onFinish_getAllTeamMembers_listner);

    public interface OnFinish_GetAllTeamMembersListner{
        void onSucess_GetAllTeamMembers(List<TeamMember_Model> teamMember_model);

        void onError_GetAllTeamMembers(String errorMessage, int errorCode);
    }

    /**
     * Same shape as the list call but keyed by teamMemberId, and its success method gets a single
     * TeamMember_Model rather than a list.
     */
    void api_call_GetTeamMember(Context mContext,
                                             String teamMemberId,
                                             OnFinish_GetTeamMemberListner onFinish_GetTeamMemberListner);

    public interface OnFinish_GetTeamMemberListner{
        void onSucess_GetTeamMember(TeamMember_Model teamMember_model);

        void onError_GetTeamMember(String errorMessage, int errorCode);
    }

    /**
     * Get list of assets group
     *
     * @callback OnFinishGetAssetsGroupListner
     */
    void apiCallToGetAssetsGroup(Context mContext, OnFinishGetAssetsGroupListner onFinishShipmentListner);

    public interface OnFinishGetAssetsGroupListner{
        void onSucessGetAssetsGroup(List<ModelAssetsGroup> modelAssetsGroups);
        void onErrorGetAssetsGroup(String errorMessage, int errorCode);
    }

}
