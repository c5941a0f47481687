package com.dradevo.webservice_api_handler;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceSearchRes;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.StopOrderRequest;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteRequest;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteResponse;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.RequestInventoryItemStatusChange;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.GetNotesResponse;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.RequestScanItem;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.registergpsdevice.GpsTrackingDeviceReq;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.warehouse_item_scan.WarehouseItemReq;
import com.dradevo.mvvm.model.ModelAssetsGroup;
import com.dradevo.mvvm.ui.shipment.model.Drop;
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse;
import com.dradevo.teammember_functionality.model.TeamMember_Model;
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel;
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel;
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status;
import com.dradevo.webservice_api_handler.network_models.change_status.Trip_Change_Status;
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model;
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model;
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_End_Location_Trip_Date;
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_Location_Model;
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_Location_Responce_Model;

import fd.h_2;

import ff.f0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tk.b0_2;

import vk.a_2;
import vk.b_2;
import vk.f;
import vk.o_2;
import vk.p;
import vk.s_2;
import vk.t_2;

/**
 * Some paths begin with "/" and some do not; keep each as written when editing, and keep each
 * parameter's string equal to its placeholder in the path.
 */
public interface API_Service {

    @o_2("api/v1/stops")
    h_2<b0_2<AddStop_ResponseModel>> addStop(@a_2 AddStop_ResponseModel addstop_responsemodel);

    /**
     * Shipment and stop status changes share RequestBody_Change_Status as body, while trips use
     * Trip_Change_Status in postTripChangeStatus.
     */
    @o_2("/api/v1/shipments/{id}/change-status")
    h_2<b0_2<Void>> changeShipmentStatus(@s_2 ("id") int id, @a_2 RequestBody_Change_Status status_body_param);

    /**
     * The same tripDate string format serves getAllStops, putStop and saveStopOrders, since all
     * three put it in the same path slot.
     */
    @f("api/v1/trips/{tripDate}")
    h_2<b0_2<ActiveStop_Main_ResponseModel>> getAllStops(@s_2 ("tripDate") String date);

    @o_2("/api/v1/stops/{id}/accept")
    h_2<b0_2<Void>> acceptUnassignedStop(@s_2 ("id") int id);

    @o_2("/api/v1/shipments/{id}/accept")
    h_2<b0_2<Void>> acceptUnassignedShipment(@s_2 ("id") int id);

    /**
     * range is an int sent as pickupWithinKmDistance, so only whole kilometres can be asked for.
     */
    @f("/api/v1/shipments/unassigned")
    h_2<b0_2<ArrayList<UnassignedShipmentResponse>>> getUnassignedShipment(@t_2("tripDate") String tripDate, @t_2("teamRegionId") String teamRegionId, @t_2("pickupWithinKmDistance") int range);

    /**
     * include_pickup is sent under the name includeShipments.
     */
    @f("/api/v1/stops/unassigned")
    h_2<b0_2<ArrayList<Drop>>> getUnassignedStop(@t_2("tripDate") String tripDate, @t_2("teamRegionId") String teamRegionId, @t_2("includeShipments") boolean include_pickup);

    @b_2("/api/v1/shipments/{id}")
    h_2<b0_2<Void>> deleteShipmentById(@s_2 ("id") int id);

    @o_2("/api/v1/shipments/{id}/discard")
    h_2<b0_2<Void>> discardShipmentById(@s_2 ("id") int id);

    @o_2("/api/v1/stops/{id}/discard")
    h_2<b0_2<Void>> discardStop(@s_2 ("id") int id);

    @b_2("api/v1/stops/{id}")
    h_2<b0_2<Void>> deleteStop(@s_2("id") int id);

    @o_2("api/v1/stops/{id}/change-status")
    h_2<b0_2<Void>> changeStatus(@s_2("id") int id, @a_2 RequestBody_Change_Status status_body_param);

    /**
     * Same path and body as changeStatus, with isOffline=true fixed into the path; callers pick
     * one of the two methods to set the flag.
     */
    @o_2("api/v1/stops/{id}/change-status?isOffline=true")
    h_2<b0_2<Void>> changeStatusOffline(@s_2("id") int id, @a_2 RequestBody_Change_Status status_body_param);

    @p("api/v1/stops/{id}")
    h_2<b0_2<Void>> editStop(@s_2("id") int id, @a_2 AddStop_ResponseModel addstop_responsemodel);

    @o_2("api/v1/team-members/invites/{inviteCode}")
    h_2<b0_2<Void>> putTeamInvite(@s_2 ("inviteCode") String invitationcode);

    @o_2("api/v1/links")
    h_2<b0_2<CreateLink_RequestResponse_Model>> createLink(@a_2 CreateLink_RequestResponse_Model createlink_requestottmodel);

    @b_2("api/v1/links/{id}")
    h_2<b0_2<Void>> deleteLink(@s_2 ("id") int id);

    /**
     * Shares its path with getActiveTrackingLink and takes no id, unlike deleteLink, which targets
     * one link.
     */
    @b_2("api/v1/links/active")
    h_2<b0_2<Void>> deleteLinks();

    @f("api/v1/links/active")
    h_2<b0_2<ArrayList<CreateLink_RequestResponse_Model>>> getActiveTrackingLink();

    @p("api/v1/users/me/settings")
    h_2<b0_2<Void>> addStartLocation(@a_2 Start_Location_Model start_end_location_trip_date);

    @f("api/v1/users/me/settings")
    h_2<b0_2<Start_Location_Responce_Model>> getStartLocation();


    @p("api/v1/trips/{tripDate}")
    h_2<b0_2<Void>> putStop(@s_2 ("tripDate") String date, @a_2 Start_End_Location_Trip_Date start_end_location_trip_date);

    @f("api/v1/users/me")
    h_2<b0_2<UserInfo_Model>> getUserInfoDetails();

    @p("api/v1/users")
    h_2<b0_2<Void>> editUserInfoDetails(@a_2 UserInfo_Model userInfo_model);

    @p("api/v1/users/me/status")
    h_2<b0_2<Void>> updateUserStatus(@a_2 HashMap<String,String> status);

    /**
     * warehouseItemScan uses this same path; the two differ only in the body type the caller
     * sends.
     */
    @o_2("/api/v1/items/scan")
    h_2<b0_2<f0_2>> scannedItemNotFound(@a_2 RequestScanItem body);

    @o_2("/api/v1/items/scan")
    h_2<b0_2<f0_2>> warehouseItemScan(@a_2 WarehouseItemReq body);

    @o_2("/api/v1/trackers/register")
    h_2<b0_2<f0_2>> registerTracker(@a_2 GpsTrackingDeviceReq trackingDevice);

    /**
     * Despite the "get" name, this carries the same annotation as addStop, not the one
     * getUserInfoDetails uses. fileType goes in as a query value and the reply is a
     * string-to-string map.
     */
    @o_2("api/v1/users/me/photo")
    h_2<b0_2<HashMap<String, String>>> getProfileConnectionString(@t_2("fileType") String fileType);

    @o_2("api/v1/users/me/logo")
    h_2<b0_2<HashMap<String, String>>> getLogoConnectionString(@t_2("fileType") String fileType);

    @p("/api/v1/users/me/online-status")
    h_2<b0_2<f0_2>> setUserOnlineStatus(@a_2 HashMap<String, Boolean> status);

    @f("/api/v1/shipments/{id}/notes")
    h_2<b0_2<List<GetNotesResponse>>> getShipmentNotes(@s_2("id") int id);

    @f("/api/v1/stops/{id}/notes")
    h_2<b0_2<List<GetNotesResponse>>> getStopNotes(@s_2("id") int id);

    @o_2("/api/v1/trips/{id}/notes")
    h_2<b0_2<NoteResponse>> addTripsNote(@s_2("id") int id, @a_2 NoteRequest noteRequest);

    @o_2("/api/v1/shipments/{id}/notes")
    h_2<b0_2<NoteResponse>> addShipmentNotes(@s_2("id") int id, @a_2 NoteRequest noteRequest);

    @o_2("/api/v1/stops/{id}/notes")
    h_2<b0_2<NoteResponse>> addStopNotes(@s_2("id") int id, @a_2 NoteRequest noteRequest);

    @o_2("/api/v1/asset-groups/{barcode}/check-in")
    h_2<b0_2<f0_2>> assetCheckIn(@s_2("barcode") String barcode, @a_2 HashMap<String, String> body);

    @o_2("/api/v1/asset-groups/{barcode}/check-out")
    h_2<b0_2<f0_2>> assetCheckOut(@s_2("barcode") String barcode, @a_2 HashMap<String, String> body);

    /**
     * Both ids are Strings here, unlike the int ids elsewhere, and are placed into the path
     * exactly as given.
     */
    @o_2("/api/v1/stops/{stopid}/lines/{lineid}/change-status")
    h_2<b0_2<f0_2>> changeReturnPickupItemStatus(@s_2("stopid") String stopId, @s_2("lineid") String lineId, @a_2 RequestInventoryItemStatusChange body);

    @o_2("api/v1/trips/{id}/change-status")
    h_2<b0_2<Void>> postTripChangeStatus(@s_2("id") int id, @a_2 Trip_Change_Status status_body_param);

    /**
     * The boolean is sent as includeCurrentLocation, the same query name getMembersOfAssetsGroup
     * uses for its trackingLink argument.
     */
    @f("/api/v1/team-members")
    h_2<b0_2<List<TeamMember_Model>>> getAllTeamMembers(@t_2("includeCurrentLocation") boolean bool);

    @f("/api/v1/team-members/{teamMemberId}")
    h_2<b0_2<TeamMember_Model>> getTeamMember(@s_2("teamMemberId") String teamMemberId);

    @f("/api/v1/asset-groups")
    h_2<b0_2<List<ModelAssetsGroup>>> getMembersOfAssetsGroup(@t_2("includeCurrentLocation") boolean trackingLink);

    /**
     * The query name "ServiceName" is capitalised, unlike the others, and is kept as it is.
     */
    @f("/api/v1/services/search")
    h_2<b0_2<InvoiceSearchRes>> searchInvoiceItem(@t_2("ServiceName") String serviceName);

    @o_2("/api/v1/trips/{tripDate}/order-stops")
    h_2<b0_2<Void>> saveStopOrders(@s_2 ("tripDate") String date, @a_2 StopOrderRequest stopOrderRequest);
}
