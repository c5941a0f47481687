/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each endpoint returns an RxJava
 * Single wrapping a retrofit2 Response, so callers see the status code and error body as well as
 * the parsed payload. The endpoints cover stops, shipments, trips, tracking links, user settings
 * and profile, item scans, notes, asset groups, team members and invoice lines. Request and
 * response types come from the network_models and UI model packages, and one
 * RequestBody_Change_Status body serves both stop and shipment status changes. Nothing is sent
 * until a Single is subscribed, so callers own threading and disposal.
 */
package com.dradevo.webservice_api_handler;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceSearchRes;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.RequestInvoiceLine;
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

import io.reactivex.Single;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method returns Single<Response<T>>, so a non-2xx reply is emitted as a Response whose
 * isSuccessful() is false, and only transport or conversion failures reach onError. Each
 * subscription issues a fresh request, so subscribing twice to one Single sends the call twice.
 */
public interface API_Service {

    /**
     * AddStop_ResponseModel is both the request body and the response type, so the stop comes back
     * as the server stores it. This path has no leading slash, so Retrofit appends it to the base
     * URL's path. Paths that start with "/" replace any path on the base URL instead, so the two
     * forms reach the same place only when the base URL is a bare host.
     */
    @POST("api/v1/stops")
    Single<Response<AddStop_ResponseModel>> addStop(@Body AddStop_ResponseModel addstop_responsemodel);

    /**
     * Response<Void> carries no parsed body, so success is judged from the status code alone.
     */
    @POST("/api/v1/shipments/{id}/change-status")
    Single<Response<Void>> changeShipmentStatus(@Path ("id") int id, @Body RequestBody_Change_Status status_body_param);

    /**
     * tripDate is percent-encoded into a single path segment, and the same string form keys
     * putStop and saveStopOrders.
     */
    @GET("api/v1/trips/{tripDate}")
    Single<Response<ActiveStop_Main_ResponseModel>> getAllStops(@Path ("tripDate") String date);

    @POST("/api/v1/stops/{id}/accept")
    Single<Response<Void>> acceptUnassignedStop(@Path ("id") int id);

    @POST("/api/v1/shipments/{id}/accept")
    Single<Response<Void>> acceptUnassignedShipment(@Path ("id") int id);

    /**
     * Retrofit drops a query parameter whose value is null instead of sending it empty, so a null
     * teamRegionId leaves it out of the URL. range is a primitive int and is always sent; for
     * example, 0 yields pickupWithinKmDistance=0.
     */
    @GET("/api/v1/shipments/unassigned")
    Single<Response<ArrayList<UnassignedShipmentResponse>>> getUnassignedShipment(@Query("tripDate") String tripDate, @Query("teamRegionId") String teamRegionId, @Query("pickupWithinKmDistance") int range);

    @GET("/api/v1/stops/unassigned")
    Single<Response<ArrayList<Drop>>> getUnassignedStop(@Query("tripDate") String tripDate, @Query("teamRegionId") String teamRegionId, @Query("includeShipments") boolean include_pickup);

    @DELETE("/api/v1/shipments/{id}")
    Single<Response<Void>> deleteShipmentById(@Path ("id") int id);

    @POST("/api/v1/shipments/{id}/discard")
    Single<Response<Void>> discardShipmentById(@Path ("id") int id);

    @POST("/api/v1/stops/{id}/discard")
    Single<Response<Void>> discardStop(@Path ("id") int id);

    @DELETE("api/v1/stops/{id}")
    Single<Response<Void>> deleteStop(@Path("id") int id);

    @POST("api/v1/stops/{id}/change-status")
    Single<Response<Void>> changeStatus(@Path("id") int id, @Body RequestBody_Change_Status status_body_param);

    /**
     * Uses the same URL and body as changeStatus, plus a literal isOffline=true query that
     * Retrofit keeps as part of the relative URL.
     */
    @POST("api/v1/stops/{id}/change-status?isOffline=true")
    Single<Response<Void>> changeStatusOffline(@Path("id") int id, @Body RequestBody_Change_Status status_body_param);

    @PUT("api/v1/stops/{id}")
    Single<Response<Void>> editStop(@Path("id") int id, @Body AddStop_ResponseModel addstop_responsemodel);

    @POST("api/v1/team-members/invites/{inviteCode}")
    Single<Response<Void>> putTeamInvite(@Path ("inviteCode") String invitationcode);

    @POST("api/v1/links")
    Single<Response<CreateLink_RequestResponse_Model>> createLink(@Body CreateLink_RequestResponse_Model createlink_requestottmodel);

    @DELETE("api/v1/links/{id}")
    Single<Response<Void>> deleteLink(@Path ("id") int id);

    @DELETE("api/v1/links/active")
    Single<Response<Void>> deleteLinks();

    @GET("api/v1/links/active")
    Single<Response<ArrayList<CreateLink_RequestResponse_Model>>> getActiveTrackingLink();

    /**
     * Writes settings through Start_Location_Model, while getStartLocation reads the same path
     * into Start_Location_Responce_Model.
     */
    @PUT("api/v1/users/me/settings")
    Single<Response<Void>> addStartLocation(@Body Start_Location_Model start_end_location_trip_date);

    @GET("api/v1/users/me/settings")
    Single<Response<Start_Location_Responce_Model>> getStartLocation();


    @PUT("api/v1/trips/{tripDate}")
    Single<Response<Void>> putStop(@Path ("tripDate") String date, @Body Start_End_Location_Trip_Date start_end_location_trip_date);

    @GET("api/v1/users/me")
    Single<Response<UserInfo_Model>> getUserInfoDetails();

    @PUT("api/v1/users")
    Single<Response<Void>> editUserInfoDetails(@Body UserInfo_Model userInfo_model);

    @PUT("api/v1/users/me/status")
    Single<Response<Void>> updateUserStatus(@Body HashMap<String,String> status);

    /**
     * scannedItemNotFound and warehouseItemScan post to the same URL with different body types.
     * The ResponseBody is returned unparsed for the caller to read, and it holds its connection
     * until it is consumed or closed.
     */
    @POST("/api/v1/items/scan")
    Single<Response<ResponseBody>> scannedItemNotFound(@Body RequestScanItem body);

    @POST("/api/v1/items/scan")
    Single<Response<ResponseBody>> warehouseItemScan(@Body WarehouseItemReq body);

    @POST("/api/v1/trackers/register")
    Single<Response<ResponseBody>> registerTracker(@Body GpsTrackingDeviceReq trackingDevice);

    /**
     * The POST has no body: fileType travels as a query parameter, and the reply is read as a
     * string-to-string map.
     */
    @POST("api/v1/users/me/photo")
    Single<Response<HashMap<String, String>>> getProfileConnectionString(@Query("fileType") String fileType);

    @POST("api/v1/users/me/logo")
    Single<Response<HashMap<String, String>>> getLogoConnectionString(@Query("fileType") String fileType);

    @PUT("/api/v1/users/me/online-status")
    Single<Response<ResponseBody>> setUserOnlineStatus(@Body HashMap<String, Boolean> status);

    @GET("/api/v1/shipments/{id}/notes")
    Single<Response<List<GetNotesResponse>>> getShipmentNotes(@Path("id") int id);

    @GET("/api/v1/stops/{id}/notes")
    Single<Response<List<GetNotesResponse>>> getStopNotes(@Path("id") int id);

    @POST("/api/v1/trips/{id}/notes")
    Single<Response<NoteResponse>> addTripsNote(@Path("id") int id, @Body NoteRequest noteRequest);

    @POST("/api/v1/shipments/{id}/notes")
    Single<Response<NoteResponse>> addShipmentNotes(@Path("id") int id, @Body NoteRequest noteRequest);

    @POST("/api/v1/stops/{id}/notes")
    Single<Response<NoteResponse>> addStopNotes(@Path("id") int id, @Body NoteRequest noteRequest);

    /**
     * barcode is percent-encoded into the path, so a slash or space in it stays inside one segment
     * instead of changing the route.
     */
    @POST("/api/v1/asset-groups/{barcode}/check-in")
    Single<Response<ResponseBody>> assetCheckIn(@Path("barcode") String barcode, @Body HashMap<String, String> body);

    @POST("/api/v1/asset-groups/{barcode}/check-out")
    Single<Response<ResponseBody>> assetCheckOut(@Path("barcode") String barcode, @Body HashMap<String, String> body);

    /**
     * Unlike addInvoiceLine, which takes an int stop id, this takes both ids as strings and places
     * each into the path.
     */
    @POST("/api/v1/stops/{stopid}/lines/{lineid}/change-status")
    Single<Response<ResponseBody>> changeReturnPickupItemStatus(@Path("stopid") String stopId, @Path("lineid") String lineId, @Body RequestInventoryItemStatusChange body);

    @POST("api/v1/trips/{id}/change-status")
    Single<Response<Void>> postTripChangeStatus(@Path("id") int id, @Body Trip_Change_Status status_body_param);

    @GET("/api/v1/team-members")
    Single<Response<List<TeamMember_Model>>> getAllTeamMembers(@Query("includeCurrentLocation") boolean bool);

    @GET("/api/v1/team-members/{teamMemberId}")
    Single<Response<TeamMember_Model>> getTeamMember(@Path("teamMemberId") String teamMemberId);

    @GET("/api/v1/asset-groups")
    Single<Response<List<ModelAssetsGroup>>> getMembersOfAssetsGroup(@Query("includeCurrentLocation") boolean trackingLink);

    @GET("/api/v1/services/search")
    Single<Response<InvoiceSearchRes>> searchInvoiceItem(@Query("ServiceName") String serviceName);

    @POST("/api/v1/stops/{stopid}/lines")
    Single<Response<ResponseBody>> addInvoiceLine(@Path("stopid") int stopId, @Body RequestInvoiceLine body);

    @POST("/api/v1/trips/{tripDate}/order-stops")
    Single<Response<Void>> saveStopOrders(@Path ("tripDate") String date, @Body StopOrderRequest stopOrderRequest);
}
