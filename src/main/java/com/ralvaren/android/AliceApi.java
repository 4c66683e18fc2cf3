/*
 * Declares the server's HTTP endpoints as a Retrofit 1 interface; RalvaRen builds the
 * implementation through its component and exposes it with getApi. Methods with a return type run
 * synchronously on the calling thread and block until the response arrives, so callers must stay
 * off the main thread. Typed results are built from the response body by the configured converter.
 * Methods returning Response give back the raw response for the caller to inspect. The calls cover
 * hotel lookup, guest and partner login, tickets, chat and status checks.
 */
package com.ralvaren.android;

import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.GuestViewHistory;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.models.Image;
import com.ralvaren.android.models.PropertyGroup;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.network.RequestAccessTask;
import com.ralvaren.android.network.api.AddMessageRequest;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;
import com.ralvaren.android.network.api.CampaignMessage;
import com.ralvaren.android.network.api.CheckReservationRequest;
import com.ralvaren.android.network.api.CheckReservationResponse;
import com.ralvaren.android.network.api.CheckinInfoInputRequest;
import com.ralvaren.android.network.api.CheckoutRequest;
import com.ralvaren.android.network.api.ConfirmationRequest;
import com.ralvaren.android.network.api.EditInventoryItemRequest;
import com.ralvaren.android.network.api.GetConversationRequest;
import com.ralvaren.android.network.api.GetWsConfigRequest;
import com.ralvaren.android.network.api.GuestAuthResponse;
import com.ralvaren.android.network.api.PlaceOrderRequest;
import com.ralvaren.android.network.api.PostServiceRequest;
import com.ralvaren.android.network.api.ServerStatus;
import com.ralvaren.android.network.api.SupportedLanguagesResponse;
import com.ralvaren.android.network.api.UnreadMessagesCountResponse;
import com.ralvaren.android.network.api.WsConfig;
import com.ralvaren.android.network.api.pojo.IdEntity;
import com.ralvaren.android.theme.Branding;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface AliceApi {

    // App setup
    @POST("/api/guestView/checkinByAccessToken")
    GuestAuthResponse getUuidByAccessToken(@Query("access_token") String accessToken);

    /**
     * Shares its path with getBrandingForGroup; the two differ only in which query parameter they
     * send. Retrofit 1 leaves a query parameter out when its value is null.
     */
    @GET("/whiteLabelBranding/branding")
    Branding getBrandingForProperty(@Query("propertyId") Integer propertyId);

    @GET("/whiteLabelBranding/branding")
    Branding getBrandingForGroup(@Query("groupId") Integer propertyGroupId);

    /**
     * The search text goes in as q; the result is a list of previews, not full hotels.
     */
    @GET("/login/hotels")
    List<HotelPreview> getHotels(@Query("q") String query);

    @GET("/login/hotelsInGroup")
    List<HotelPreview> getHotelsInGroup(@Query("groupId") Integer groupId);

    /**
     * lat and lng are primitives, so they are always sent; groupId is boxed and may be null.
     */
    @GET("/login/nearestHotels")
    List<HotelPreview> searchByLocation(
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("groupId") Integer groupId);

    @GET("/login/hotelGroup")
    PropertyGroup getPropertyGroup(@Query("groupId") Integer groupId);

    /**
     * partnerLogin posts to the same path, but as form fields; this call sends the request object
     * as the body.
     */
    @POST("/app_auth")
    Response enterHotel(@Body AppAuthByHotelRequest body);

    // Guest View
    @GET("/guestView/reservation")
    Reservation getReservation();

    /**
     * Each vararg becomes its own repeated ticketTypes parameter, and an empty call sends none.
     */
    @GET("/guestView/history")
    GuestViewHistory getGuestViewHistory(@Query("ticketTypes") String... ticketTypes);

    @GET("/guestView/ticket")
    Ticket fetchTicket(@Query("id") int id);

    /**
     * POST /api/ticket is also used by placeMenuOrder and placeServiceRequest; only the body type
     * differs. editInventoryItem sends a PUT to the same path.
     */
    @POST("/api/ticket")
    IdEntity placeInventoryItem(@Body EditInventoryItemRequest body);

    /**
     * Sends the request object as the body and gets back the server's answer on whether the room
     * is busy.
     */
    @POST("/guestView/isRoomBusy")
    CheckReservationResponse checkReservation(@Body CheckReservationRequest body);

    @POST("/guestView/checkinInfoInput")
    GuestAuthResponse authGuest(@Body CheckinInfoInputRequest body);

    /**
     * Posts the uuid as a query parameter, with no body.
     */
    @POST("/guestView/checkinByUuid")
    GuestAuthResponse authWithUuid(@Query("uuid") String uuid);

    /**
     * logout posts a body to the guest checkout path, while leaveHotel below sends a bodyless GET
     * to a different checkout path.
     */
    @POST("/guestView/checkout")
    Response logout(@Body CheckoutRequest body);

    @GET("/logout/checkout")
    Response leaveHotel();

    @POST("/guestView/changeLocale")
    Response changeLocale(@Query("locale") String localeTag);

    /**
     * The deliveryMethod filter is fixed in the path string, so the method takes no parameters;
     * getCampaignMessages does the same.
     */
    @GET("/guestView/unreadMessages?deliveryMethod=Push")
    UnreadMessagesCountResponse getUnreadMessagesCount();

    @GET("/guestView/getCampaignMessages?deliveryMethod=Push")
    List<CampaignMessage> getCampaignMessages();

    /**
     * The message id is sent as a query parameter, and only the raw response comes back.
     */
    @POST("/guestView/markCampaignMessageAsRead")
    Response markMessageAsRead(@Query("id") int id);


    // Properties
    @GET("/api/hotel/fullJson")
    Hotel getFullJson();


    // Partner view
    @FormUrlEncoded
    @POST("/app_auth")
    Response partnerLogin(
            @Field("j_username") final String username,
            @Field("j_password") final String password
    );

    // Reservations
    @PUT("/api/reservation/{id}")
    Reservation editReservation(@Path("id") final int id, @Body Reservation reservation);

    // Inventory
    @POST("/api/ticket")
    IdEntity placeMenuOrder(@Body PlaceOrderRequest body);

    @POST("/api/ticket")
    IdEntity placeServiceRequest(@Body PostServiceRequest body);

    /**
     * A PUT to the ticket path used by the POST calls above; it returns the id entity the server
     * sends back.
     */
    @PUT("/api/ticket")
    IdEntity editInventoryItem(@Body EditInventoryItemRequest body);

    // Chat
    @GET("/chat/getStatusMessages")
    WsNotification[] getNotifications(@Query("lastId") int lastId);

    /**
     * Posts the request body and returns the websocket configuration used by the chat.
     */
    @POST("/chat/sessionKey")
    WsConfig getWsConfig(@Body GetWsConfigRequest request);

    @POST("/api/ticket/getCommentsConversation")
    Conversation getConversation(@Body GetConversationRequest body);

    @GET("/conversation/getAllForReservation")
    List<Conversation> getAllConversations();

    /**
     * Sent as multipart, with the file as the part named image; the server's Image record comes
     * back.
     */
    @Multipart
    @POST("/attachment/uploadPhoto")
    Image uploadImage(@Part("image") TypedFile file);

    /**
     * conversationId fills the {conversationId} placeholder in the path; the message goes in the
     * body.
     */
    @POST("/api/conversation/addMessage/{conversationId}")
    Response addMessage(@Path("conversationId") final int conversationId, @Body AddMessageRequest body);


    @GET("/controlsData/get/supported_languages")
    SupportedLanguagesResponse getSupportedLanguages();


    /**
     * Posts a delivery confirmation body; only the raw response comes back.
     */
    @POST("/campaign/confirmInAppDelivery")
    Response sendConfirmation(@Body ConfirmationRequest request);


    // Utility
    @GET("/default/status")
    @Headers("X-Requested-With: XMLHttpRequest")
    ServerStatus updateServerStatus(
            @Query("property") Integer propertyId,
            @Query("property_group") Integer propertyGroupId);

    /**
     * Form-encoded; propertyId is a primitive and always sent. The result type is nested in
     * RequestAccessTask.
     */
    @FormUrlEncoded
    @POST("/login/requestAccess")
    RequestAccessTask.Result requestAccess(
            @Field("propertyId") int propertyId,
            @Field("phone") String phone,
            @Field("email") String email);


}
