/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface, covering login and
 * OTP, trips and cab tracking, panic alerts, feedback, weekly rosters, adhoc and late-night cab
 * bookings, seat booking by tower and floor, location and Bluetooth uploads, declarations,
 * insurance and site data. Each method maps to one verb and relative path and returns a Call that
 * sends nothing until the caller runs execute or enqueue. The interface holds no state, so each
 * call carries everything it needs. Most methods take the Authorization token as their first
 * argument, while the login, OTP and forgot-password calls and a few seat-booking reads take none.
 * Several methods build the same request under different names or read the same endpoint into
 * different result types.
 */
package com.zenvoto.myrisksecureapp.api;

import com.zenvoto.myrisksecureapp.bluetoothlist.model.BluetoothContactRecord;
import com.zenvoto.myrisksecureapp.bookmyseat.model.LocationName;
import com.zenvoto.myrisksecureapp.bookmyseat.model.SeatRequest;
import com.zenvoto.myrisksecureapp.bookmyseat.model.TowerSend;
import com.zenvoto.myrisksecureapp.data.model.declaration.DeclarationResponseModel;
import com.zenvoto.myrisksecureapp.data.model.declaration.SelfDeclarationModel;
import com.zenvoto.myrisksecureapp.data.model.insurance.InsuranceDependentModel;
import com.zenvoto.myrisksecureapp.data.model.insurance.InsuranceDetailsModel;
import com.zenvoto.myrisksecureapp.data.model.pass.GenerateVisitPass;
import com.zenvoto.myrisksecureapp.data.model.vaccshield.VaccShieldModel;
import com.zenvoto.myrisksecureapp.employeelocationupdate.model.InitialLocationUpdate;
import com.zenvoto.myrisksecureapp.employeelocationupdate.model.LocationUpdateModel;
import com.zenvoto.myrisksecureapp.finalui.model.AdhocRosterApproval;
import com.zenvoto.myrisksecureapp.finalui.model.SubmitAdhoc;
import com.zenvoto.myrisksecureapp.finalui.model.MobileDetails;
import com.zenvoto.myrisksecureapp.finalui.model.SeatInfo;
import com.zenvoto.myrisksecureapp.finalui.model.SlotModel;
import com.zenvoto.myrisksecureapp.finalui.model.SubmitRoster;
import com.zenvoto.myrisksecureapp.finalui.model.TicketModule;
import com.zenvoto.myrisksecureapp.finalui.status.model.DeviceStatus;
import com.zenvoto.myrisksecureapp.lupinmodule.BookingResponse;
import com.zenvoto.myrisksecureapp.model.ActiveOptions;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.AdhocBooking;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Adhocidmodel;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Adhocsubmit;
import com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.Adhoctypefinal;
import com.zenvoto.myrisksecureapp.model.CafeteriaTicket;
import com.zenvoto.myrisksecureapp.model.DeclarationModel;
import com.zenvoto.myrisksecureapp.model.GetOTPMessage;
import com.zenvoto.myrisksecureapp.model.Holidaylist;
import com.zenvoto.myrisksecureapp.model.Holidayshift;
import com.zenvoto.myrisksecureapp.model.LatenightShift.Latenightshiftcompare;
import com.zenvoto.myrisksecureapp.model.MyrisksecureGeoLocation;
import com.zenvoto.myrisksecureapp.model.Mytemperature;
import com.zenvoto.myrisksecureapp.model.PanicmsgModel;
import com.zenvoto.myrisksecureapp.model.Site;
import com.zenvoto.myrisksecureapp.model.Siteshift;
import com.zenvoto.myrisksecureapp.model.SubscriptionResponse;
import com.zenvoto.myrisksecureapp.model.TowerListModel;
import com.zenvoto.myrisksecureapp.model.User;
import com.zenvoto.myrisksecureapp.model.UserInfo;
import com.zenvoto.myrisksecureapp.model.WorkingHours;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.AdhocPojo;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.AdhocTimePojo;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.SiteIdPojo;
import com.zenvoto.myrisksecureapp.pojo.AdminPositionInput;
import com.zenvoto.myrisksecureapp.pojo.AdminPositionOutPut;
import com.zenvoto.myrisksecureapp.pojo.BookingIDmodel.UserdetailsBooking;
import com.zenvoto.myrisksecureapp.pojo.BookingTypePojo;
import com.zenvoto.myrisksecureapp.pojo.CabPositionPojo;
import com.zenvoto.myrisksecureapp.pojo.CheckPanicPojo;
import com.zenvoto.myrisksecureapp.pojo.Copassengers.CopassengersPojo;
import com.zenvoto.myrisksecureapp.pojo.Feedback.CheckFeedbackStatusPojo;
import com.zenvoto.myrisksecureapp.pojo.Feedback.FeedbackPojo;
import com.zenvoto.myrisksecureapp.pojo.Feedback.Feedbackget;
import com.zenvoto.myrisksecureapp.pojo.FeedbackInput;
import com.zenvoto.myrisksecureapp.pojo.Getsheduleddates;
import com.zenvoto.myrisksecureapp.pojo.HelpDeskPojo;
import com.zenvoto.myrisksecureapp.pojo.HistoryPojo;
import com.zenvoto.myrisksecureapp.pojo.Inpojo.PanicIn;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.LateNightCabInput;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.LateNightCabOutput;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.LatenightShiftNew;
import com.zenvoto.myrisksecureapp.pojo.OutPojo.PanicOut;
import com.zenvoto.myrisksecureapp.pojo.ProfilePojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.SchedulingPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.TimingPojo;
import com.zenvoto.myrisksecureapp.pojo.ShiftwisetripPojo;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo.SpecialBookingInput;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.SpecialBookingOutput;
import com.zenvoto.myrisksecureapp.pojo.UpdateVersion.UpdateVersionInput;
import com.zenvoto.myrisksecureapp.booking.dto.SeatBookingSubmitDto;
import com.zenvoto.myrisksecureapp.bookingmodel.RosterDto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * This uses the same login path as authenticate. This method reads the response body, while authenticate discards
     * it. Neither declares an Authorization parameter. Both send a fixed User-Agent along with the
     * JSON headers.
     */
    @POST("login")
    @Headers({"Accept:application/json", "Content-Type:application/json", "User-Agent:Neoffice_Mobile"})
    Call<JsonObject> authenticateClient(@Body User user);

    /**
     * Client_Code goes as a header here but as a query parameter in forgotPassword. Moving it in one call
     * changes what that endpoint receives and leaves the other unchanged. The body is a plain
     * String, so the caller builds its whole content.
     */
    @POST("newuser/get-login-otp")
    @Headers({"Accept:application/json", "Content-Type:application/json", "User-Agent:Neoffice_Mobile"})
    Call<GetOTPMessage> getOtp(@Header("Client_Code") String clientCode, @Body String requestBody);

    /**
     * The token string is sent exactly as passed, so any scheme prefix must already be part of it.
     * On a non-2xx status Retrofit's body() is null and the payload is in errorBody(), which holds
     * for every typed call below.
     */
    @GET("user/currentuserinfo")
    Call<UserInfo> getCurrentUserInfo(@Header("Authorization") String token);

    /**
     * Although it is keyed by one bookingId, the result is parsed as a list of SchedulingPojo,
     * which is the same type saveBookings and getBookings use.
     */
    @GET("employeedevice/getbookingdetails")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SchedulingPojo>> getBookingDetails(@Header("Authorization") String token, @Query("bookingId") String bookingId);

    /**
     * tripId is a String. If it is null, the query parameter is dropped and the request goes out
     * with only the token.
     */
    @GET("employeedevice/gettripuser")
    Call<List<CopassengersPojo>> getTripUsers(@Header("Authorization") String token, @Query("tripId") String tripId);

    /**
     * Both passwords travel as form fields in the body, out of the URL, and are URL-encoded by
     * Retrofit. For example, "a&b" goes out as "a%26b", so the caller passes them unencoded. id is
     * Integer: null leaves it out of the URL.
     */
    @FormUrlEncoded
    @PUT("user/changepassword?")
    Call<Void> changePassword(@Header("Authorization") String token, @Query("id") Integer id, @Field("currentpassword") String currentPassword, @Field("newpassword") String newPassword);

    /**
     * The id here is a String, while changePassword takes an Integer id, so callers holding a
     * numeric id must convert it to text for this call.
     */
    @GET("user/getprofile")
    Call<ProfilePojo> getProfile(@Header("Authorization") String token, @Query("id") String id);

    /**
     * The result is a list even though the path names a single last trip, so callers must handle
     * an empty list as well as several entries.
     */
    @GET("employeedevice/getlasttripbyuseridtogivefeedback")
    Call<List<CheckFeedbackStatusPojo>> getLastTripForFeedback(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * The query name is camel-case userId, so the parameter reaches the server under that exact
     * spelling.
     */
    @GET("user/tripDetailsOnloginUser")
    Call<List<HistoryPojo>> getTripHistory(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * The dates come back as Getsheduleddates objects. Together with getBookingDetails, these
     * calls give the read side of the booking flow.
     */
    @GET("employeedevice/getempbookings")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<Getsheduleddates>> getEmployeeBookings(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * With a Gson converter an empty list goes out as "[]". The response is parsed back into the
     * same SchedulingPojo list type that was sent.
     */
    @POST("booking/submitbookings")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SchedulingPojo>> saveBookings(@Header("Authorization") String token, @Body List<SchedulingPojo> list);

    /**
     * This is a POST that mixes query and body. fromDate and toDate are plain Strings, so their
     * format is up to the caller, and a null date drops that parameter while the
     * UserdetailsBooking body is still sent.
     */
    @POST("employeedevice/getbookingsbyusers")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SchedulingPojo>> getBookings(@Header("Authorization") String token, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Body UserdetailsBooking userdetailsBooking);

    /**
     * submitWeeklyRosterAsObject and submitWeeklyRoster post the same body to the same path. submitWeeklyRosterAsObject gives the converter's parsed body typed only
     * as Object, so callers must inspect its shape. submitWeeklyRoster gives the raw ResponseBody, which the caller
     * must read and close.
     */
    @POST("employeedevice/submitweeklyroastermobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Object> submitWeeklyRosterAsObject(@Header("Authorization") String token, @Body List<SchedulingPojo> list);

    @POST("employeedevice/submitweeklyroastermobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<ResponseBody> submitWeeklyRoster(@Header("Authorization") String token, @Body List<SchedulingPojo> list);

    /**
     * Both filters are Strings. Passing null for shiftType, for example, sends only logType.
     */
    @GET("shift/getShiftByLogType")
    Call<List<AdhocTimePojo>> getShiftByLogType(@Header("Authorization") String token, @Query("logType") String logType, @Query("shiftType") String shiftType);

    /**
     * JsonElement leaves the shape open, so the caller must test isJsonObject or isJsonArray
     * before reading it. A null userId drops the parameter.
     */
    @GET("employeedevice/getfloorqrcodedetails?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> getFloorQrCodeDetails(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("floorScan") String floorScan);

    /**
     * The result is Void, so the only signal of a cancellation is the HTTP status, read through
     * response.isSuccessful().
     */
    @GET("user/cancelTodayTrip")
    Call<Void> cancelTodayTrip(@Header("Authorization") String token, @Query("tripId") String tripId, @Query("logType") String logType);

    /**
     * This is the same login path as authenticateClient. A Void result means the body is discarded and the caller
     * sees only the status code and headers. A null requestType omits the Request-Type header.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "User-Agent:Neoffice_Mobile"})
    @POST("login")
    Call<Void> authenticate(@Header("Request-Type") String requestType, @Body User user);

    @Headers({"Accept:application/json", "Content-Type:application/json", "User-Agent:Neoffice_Mobile"})
    @POST("login")
    Call<Void> loginWithRequestType(@Header("Request-Type") String requestType, @Body User user);

    /**
     * The device token is a JsonObject the caller builds, so its field names must match what this
     * path reads. saveFcmToken sends the same request.
     */
    @POST("notificationfcm/adduserfcmdevicetoken?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> addUserFcmDeviceToken(@Header("Authorization") String token, @Body JsonObject deviceToken);

    /**
     * Same path, body type and headers as addUserFcmDeviceToken, so either can be used to register
     * a device token.
     */
    @POST("notificationfcm/adduserfcmdevicetoken?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> saveFcmToken(@Header("Authorization") String token, @Body JsonObject deviceToken);

    /**
     * This POST has no body. Retrofit sends an empty request body and carries userId only in the
     * query string.
     */
    @POST("notificationfcm/deleteuserfcmdevicetoken?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> deleteUserFcmDeviceToken(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * addEmployeePanicMessage and addEmployeePanic post the same PanicIn to the same path and differ only in how the response is read.
     */
    @POST("employeedevice/addemployeepanicmobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<PanicmsgModel> addEmployeePanicMessage(@Header("Authorization") String token, @Body PanicIn panicIn);

    @POST("employeedevice/addemployeepanicmobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<PanicOut> addEmployeePanic(@Header("Authorization") String token, @Body PanicIn panicIn);

    /**
     * The lower-case siteid is what this path receives, unlike showShiftWiseLiveTrip's siteId.
     */
    @POST("tripdetails/showshiftwisetrip")
    Call<List<ShiftwisetripPojo>> showShiftWiseTrip(@Header("Authorization") String token, @Query("siteid") String siteId);

    /**
     * Each filter is optional in practice, because a null value drops it from the URL. searchkey
     * is lower-case, and a value with a space such as "a b" is encoded as "a%20b".
     */
    @POST("livetracking/showshiftwiselivetrip")
    Call<List<ShiftwisetripPojo>> showShiftWiseLiveTrip(@Header("Authorization") String token, @Query("siteId") String siteId, @Query("vendorId") String vendorId, @Query("loginShiftId") String loginShiftId, @Query("logoutShiftId") String logoutShiftId, @Query("vehicleTypeId") String vehicleTypeId, @Query("searchkey") String searchKey);

    /**
     * userId and companyId are Integers, so either can be left null and omitted.
     */
    @GET("employeedevice/getticketsmobile?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<TicketModule>> getTicketsMobile(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("companyId") Integer companyId);

    @POST("feedback")
    Call<FeedbackPojo> postFeedback(@Header("Authorization") String token, @Body FeedbackInput feedbackInput);

    /**
     * The path, body and result type are the same as in postFeedback.
     */
    @POST("feedback")
    Call<FeedbackPojo> submitFeedback(@Header("Authorization") String token, @Body FeedbackInput feedbackInput);

    /**
     * This path is sent userid in lower case. getLastTripForFeedback and getTripHistory send userId.
     */
    @GET("feedback/getbyuserid")
    Call<List<Feedbackget>> getFeedbackList(@Header("Authorization") String token, @Query("userid") String userId);

    /**
     * This POST takes an AdminPositionInput body and parses a list of AdminPositionOutPut, one
     * entry per position the server returns.
     */
    @POST("vehicle/fetchgeoposition")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<AdminPositionOutPut>> fetchGeoPosition(@Header("Authorization") String token, @Body AdminPositionInput adminPositionInput);

    /**
     * The client code travels as the clientCode query parameter here. getOtp sends it as the
     * Client_Code header instead.
     */
    @GET("vehicle/getvehicleposition")
    Call<CabPositionPojo> getVehiclePosition(@Header("Authorization") String token, @Query("tripId") String tripId, @Query("clientCode") String clientCode);

    /**
     * Despite the status-style path, the result is Void. The caller learns the outcome only from
     * the HTTP status code and headers.
     */
    @GET("panicaction/getPanicActionStatusForMobileApp")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> getPanicActionStatus(@Header("Authorization") String token, @Query("tripId") String tripId, @Query("activatedBy") String activatedBy);

    /**
     * The answer is parsed into CheckPanicPojo, which lets callers read the trip state before they
     * offer a panic action.
     */
    @GET("employeedevice/isTripStarted")
    Call<CheckPanicPojo> isTripStarted(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * This POST has typed input and output. The SpecialBookingInput is serialized to JSON, and the
     * reply is read as SpecialBookingOutput.
     */
    @POST("specialbooking")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<SpecialBookingOutput> postSpecialBooking(@Header("Authorization") String token, @Body SpecialBookingInput specialBookingInput);

    /**
     * The shape is the same as postSpecialBooking, with LateNightCabInput sent and
     * LateNightCabOutput read back.
     */
    @POST("latenightcab")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<LateNightCabOutput> postLateNightCab(@Header("Authorization") String token, @Body LateNightCabInput lateNightCabInput);

    /**
     * siteid is sent in lower case, as in showShiftWiseTrip, and is a String.
     */
    @GET("shift/latenightshift")
    Call<List<LatenightShiftNew>> getLateNightShift(@Header("Authorization") String token, @Query("siteid") String siteId);

    /**
     * This call sends only the Authorization header and takes no other input.
     */
    @GET("helpdesk")
    Call<List<HelpDeskPojo>> getHelpDeskContacts(@Header("Authorization") String token);

    /**
     * The result is a list of BookingTypePojo. It takes no filter besides the token.
     */
    @GET("specialbooking/bookingtype")
    Call<List<BookingTypePojo>> getBookingTypes(@Header("Authorization") String token);

    /**
     * This is a PUT with a JSON body and a Void result, so success is judged from the status code
     * alone.
     */
    @PUT("employeeAppUser/addempapploggeddetails")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> updateAppLoggedDetails(@Header("Authorization") String token, @Body UpdateVersionInput updateVersionInput);

    /**
     * getShiftsBySiteAndShiftType sends the same request. siteid and shifttype are both lower-case
     * Strings.
     */
    @GET("shift/getbysiteshifttype")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<TimingPojo>> getShiftTimings(@Header("Authorization") String token, @Query("siteid") String siteId, @Query("shifttype") String shiftType);

    /**
     * Path, query names and result are the same as in getShiftTimings.
     */
    @GET("shift/getbysiteshifttype")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<TimingPojo>> getShiftsBySiteAndShiftType(@Header("Authorization") String token, @Query("siteid") String siteId, @Query("shifttype") String shiftType);

    /**
     * This reads the same SchedulingPojo list type that submitWeeklyRoster posts, keyed by the
     * lower-case userid.
     */
    @GET("employeedevice/getweeklyroastermobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SchedulingPojo>> getWeeklyRoster(@Header("Authorization") String token, @Query("userid") String userId);

    /**
     * empId and siteId are Integers and travelDate is a String whose format is set by the caller.
     * Any null is dropped.
     */
    @GET("latenightcab/getlatenightbookingforapp")
    Call<List<Latenightshiftcompare>> getLateNightBookingForApp(@Header("Authorization") String token, @Query("empId") Integer empId, @Query("siteId") Integer siteId, @Query("travelDate") String travelDate);

    /**
     * getAdhocSetup builds the same request with the same three String parameters.
     */
    @GET("adhocbooking/getAdhocBookingsOnEmp")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<AdhocPojo>> getAdhocBookingsOnEmployee(@Header("Authorization") String token, @Query("id") String id, @Query("travelDate") String travelDate, @Query("siteId") String siteId);

    /**
     * This is the same path, query and result as getAdhocBookingsOnEmployee.
     */
    @GET("adhocbooking/getAdhocBookingsOnEmp")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<AdhocPojo>> getAdhocSetup(@Header("Authorization") String token, @Query("id") String id, @Query("travelDate") String travelDate, @Query("siteId") String siteId);

    /**
     * The MyrisksecureGeoLocation type parsed here is also the body type of
     * addEmployeeStationReport.
     */
    @GET("myrisksecure/getmrsuserdatabyuserid")
    Call<MyrisksecureGeoLocation> getMrsUserData(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * The same MyrisksecureGeoLocation type is used for the body that is sent and for the reply
     * that is parsed.
     */
    @POST("myrisksecure/addemployeestationreport")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<MyrisksecureGeoLocation> addEmployeeStationReport(@Header("Authorization") String token, @Body MyrisksecureGeoLocation myrisksecureGeoLocation);

    /**
     * userId is an Integer here, while most trip calls take it as a String.
     */
    @GET("myrisksecure/getemployeetemperature")
    Call<List<Mytemperature>> getEmployeeTemperature(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * This POST has no body. userTemp is written with Double.toString, so 98.6 goes out as "98.6",
     * and a null value drops it.
     */
    @POST("myrisksecure/updateusertempdetails?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> updateUserTemperature(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("userTemp") Double userTemp);

    /**
     * The result is one WorkingHours object for the given siteId.
     */
    @GET("bookingsetup/getBookingSetupById")
    Call<WorkingHours> getWorkingHours(@Header("Authorization") String token, @Query("siteId") String siteId);

    /**
     * getSitesList builds the same request, with locationId as an Integer.
     */
    @GET("search/getsiteslist")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<Site>> getSites(@Header("Authorization") String token, @Query("locationId") Integer locationId);

    /**
     * This is the same path, query and result as getSites.
     */
    @GET("search/getsiteslist")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<Site>> getSitesList(@Header("Authorization") String token, @Query("locationId") Integer locationId);

    /**
     * Only the token is sent, and the result is a list of Holidayshift.
     */
    @GET("employeeleave/getholidayshifts")
    Call<List<Holidayshift>> getHolidayShifts(@Header("Authorization") String token);

    /**
     * Unlike getOtp, the client code travels as a query parameter and the body is a caller-built
     * String. No Authorization parameter is declared.
     */
    @POST("newuser/forgotpassword")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<ResponseBody> forgotPassword(@Body String requestBody, @Query("Client_Code") String clientCode);

    /**
     * getHolidayListByDateAndSiteId and getWeeklyOffListByDateAndUser both return bare strings. siteId is Integer here, but the other call takes userId
     * as a String.
     */
    @GET("holiday/getholidaylistbydateandsiteid")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<String>> getHolidayListByDateAndSiteId(@Header("Authorization") String token, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("siteId") Integer siteId);

    /**
     * This builds the same request as getHolidayListByDateAndSiteId. It overloads the getHolidays
     * below. A call whose fourth argument is an Integer resolves here, and passing a null literal
     * there does not compile because the choice is ambiguous.
     */
    @GET("holiday/getholidaylistbydateandsiteid")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<String>> getHolidays(@Header("Authorization") String token, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("siteId") Integer siteId);

    /**
     * fromDate and toDate are caller-formatted Strings. The result is a plain list of Strings.
     */
    @GET("holiday/getweeklyofflistbydateanduser")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<String>> getWeeklyOffListByDateAndUser(@Header("Authorization") String token, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("userId") String userId);

    /**
     * This overload puts siteId as a String in the second position and parses Holidaylist objects
     * on a different path. Passing a String as the last argument resolves here.
     */
    @GET("employeedevice/getholidaylist")
    Call<List<Holidaylist>> getHolidays(@Header("Authorization") String token, @Query("siteId") String siteId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * towerId is a primitive int, so it is always sent, as 0 when unset, while userId is dropped
     * when null.
     */
    @GET("floor/getfloorsbasedonfloormanager")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.finalui.model.FloorInfo>> getFloorsBasedOnFloorManager(@Header("Authorization") String token, @Query("userId") String userId, @Query("towerId") int towerId);

    /**
     * siteid and pickupdrop go out in lower case. The result is a single Adhocidmodel.
     */
    @GET("adhocsetup/getadhocsetupbysiteidandpickupdrop")
    Call<Adhocidmodel> getAdhocId(@Header("Authorization") String token, @Query("siteid") Integer siteId, @Query("pickupdrop") String pickupDrop);

    /**
     * The query names siteid and userid are lower-case Integers. The result type is the
     * Adhoctypefinal imported at the top, not the Adhoclistall one.
     */
    @GET(" adhocsetup/getadhocbysiteidanduserid")
    Call<Adhoctypefinal> getAdhocTypes(@Header("Authorization") String token, @Query("siteid") Integer siteId, @Query("userid") Integer userId);

    /**
     * submitAdhocBooking sends a list body and editAdhocBooking sends a single AdhocBooking. They are separate paths with
     * separate body shapes.
     */
    @POST("adhocbooking/submitadhocbookings")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> submitAdhocBooking(@Header("Authorization") String token, @Body List<Adhocsubmit> list);

    @POST("adhocbooking/submitadhocbookings1")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> editAdhocBooking(@Header("Authorization") String token, @Body AdhocBooking adhocBooking);

    /**
     * This PUT carries an AdhocBooking body and reads a String result, so a converter able to
     * produce a String must be registered.
     */
    @PUT("adhocbooking/cancelbooking")
    Call<String> cancelAdhocBooking(@Header("Authorization") String token, @Body AdhocBooking adhocBooking);

    /**
     * Gson parses an Object result into a Map for a JSON object, a List for an array or a Double
     * for a number. A reply of 1 therefore arrives as 1.0.
     */
    @GET("adhocbooking/getbookingsforempforvalid")
    Call<Object> checkActiveBooking(@Header("Authorization") String token, @Query("subId") Integer subId, @Query("travelDate") String travelDate);

    /**
     * The same Object parsing applies, so callers must cast after checking the runtime type.
     */
    @GET("adhocbooking/getadhocsforemp")
    Call<Object> checkAdhocExists(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * The body type is the Adhoclistall variant of Adhoctypefinal, not the one imported for getAdhocTypes. The
     * two share a simple name.
     */
    @POST("adhocbooking/validatecutoff")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Object> checkCutoffTime(@Header("Authorization") String token, @Body com.zenvoto.myrisksecureapp.model.Adhoclistall.Adhoctypefinal adhoctypefinal);

    /**
     * The four coordinates are written with Double.toString, so 77.5946 goes out as "77.5946". The
     * result is a bare JSON number read as a Double.
     */
    @GET("osrm/geteta")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Double> getEta(@Header("Authorization") String token, @Query("destLng") Double destLng, @Query("destLat") Double destLat, @Query("srcLng") Double srcLng, @Query("srcLat") Double srcLat);

    /**
     * date and time are Strings formatted by the caller. projectId and siteId are Integers that
     * are dropped when null.
     */
    @GET("bookmyseatsetup/bmsvalidatecutoff?")
    Call<JsonElement> validateBmsCutoff(@Header("Authorization") String token, @Query("projectId") Integer projectId, @Query("date") String date, @Query("time") String time, @Query("siteId") Integer siteId);

    /**
     * This checks access over a date range. The reply is left as a JsonElement for the caller to
     * interpret.
     */
    @GET("bookmyseataccesssetup/validatebmsaccess")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> validateBmsAccess(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * siteId and roleId are both Integers. The untyped JsonElement reply must be inspected by the
     * caller.
     */
    @GET("bmsroletype/getallbmstypesbysiteandrole")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> getAllBmsTypesBySiteAndRole(@Header("Authorization") String token, @Query("siteId") Integer siteId, @Query("roleId") Integer roleId);

    /**
     * The result is a list of BmsStatus, referenced by its full name because it is not imported.
     */
    @GET("actions/getriskstatus?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.finalui.model.BmsStatus>> getRiskStatus(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * This POST carries userId in the query and a FloorSlots body. getSlotsAvailabilityOnFloors
     * posts the same body type to another path and gets a typed result.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/getseatsavailabilityonfloorplan")
    Call<JsonElement> getSeatsAvailabilityOnFloorPlan(@Header("Authorization") String token, @Query("userId") Integer userId, @Body com.zenvoto.myrisksecureapp.bookingmodel.FloorSlots availabilityRequest);

    /**
     * The reply is a list of BmsRosterPass for the user over the String date range.
     */
    @GET("bookmyseat/getgatepassviewbydate")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.finalui.model.BmsRosterPass>> getGatePassViewByDate(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * This POST has no body, and all six values travel in the query. A null Integer towerId drops
     * it from the URL.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/adhocrostering1A")
    Call<JsonElement> addAdhocRostering(@Header("Authorization") String token, @Query("userId") String userId, @Query("date") String date, @Query("towerId") Integer towerId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * id is a String, while statusId and updatedById are Integers that are omitted when null.
     */
    @GET("bookmyseat/approveroster")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> approveRoster(@Header("Authorization") String token, @Query("id") String id, @Query("statusId") Integer statusId, @Query("updatedById") Integer updatedById);

    /**
     * This is a GET whose five Integer ids are each omitted when null. The outcome is returned as
     * a JsonElement.
     */
    @GET("bookmyseat/cancel-bms")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> cancelBookMySeat(@Header("Authorization") String token, @Query("updatedBy") Integer updatedBy, @Query("userId") Integer userId, @Query("projectId") Integer projectId, @Query("siteId") Integer siteId, @Query("bookingId") Integer bookingId);

    @POST("bookmyseat/edit-bms")
    Call<JsonElement> editBookMySeat(@Header("Authorization") String token, @Query("updatedBy") Integer updatedBy, @Query("userId") Integer userId, @Query("projectId") Integer projectId, @Query("siteId") Integer siteId, @Query("bookingId") Integer bookingId, @Body JsonObject bookingDetails);

    /**
     * The GenerateVisitPass is serialized as JSON, and the saved pass comes back as a JsonObject.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/savevisitpass")
    Call<JsonObject> saveVisitPass(@Header("Authorization") String token, @Body GenerateVisitPass generateVisitPass);

    /**
     * updatedById is a primitive int, so it is always sent, while statusId is dropped when null.
     */
    @GET("bookmyseat/cancelroster")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> cancelRoster(@Header("Authorization") String token, @Query("id") String id, @Query("updatedById") int updatedById, @Query("statusId") Integer statusId);

    /**
     * userId is an int and is always present, while status and bookingId are omitted when null.
     */
    @GET("bookmyseat/changebookingstatus")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> changeBookingStatus(@Header("Authorization") String token, @Query("status") Integer status, @Query("bookingId") String bookingId, @Query("userId") int userId);

    /**
     * Both ids are Strings, so a caller can send only siteId or only projectId by passing null for
     * the other.
     */
    @GET("bookmyseatsetup/fetchBMSSetUpBySiteOrProject")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> fetchBmsSetupBySiteOrProject(@Header("Authorization") String token, @Query("siteId") String siteId, @Query("projectId") String projectId);

    /**
     * The pending adhoc rosters are parsed straight into AdhocRosterApproval objects.
     */
    @GET("bookmyseat/getadhocpendingrosters")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<AdhocRosterApproval>> getAdhocPendingRosters(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * getFloorWiseBookingBasedOnTower, getTowerWiseBookingsBySiteLocation, getSiteWiseBookingsBasedOnLocation and getSlots(SeatRequest) declare no Authorization parameter, so these methods send no token.
     */
    @POST("bookmyseat/getfloorwisebookingbasedontower")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.model.FloorModel>> getFloorWiseBookingBasedOnTower(@Body TowerSend towerSend);

    @POST("bookmyseat/gettowerwisebookingsbasedonsitelocation")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.model.TowerModel>> getTowerWiseBookingsBySiteLocation(@Body com.zenvoto.myrisksecureapp.bookmyseat.model.SiteSend siteSend);

    @GET("bookmyseat/getsitewisebookingsbasedonlocation?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.model.SiteModel>> getSiteWiseBookingsBasedOnLocation(@Query("locationId") Integer locationId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * Unlike getSiteWiseBookingsBasedOnLocation, this sends the token and filters by homeBranchId.
     * It returns TowerModel like getTowerWiseBookingsBySiteLocation.
     */
    @GET("bookmyseat/gettowerwisebookingsbasedonsite?")
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.model.TowerModel>> getTowerWiseBookingsBySite(@Header("Authorization") String token, @Query("homeBranchId") Integer homeBranchId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * getRosterReportForMobile and getRosterEmployeeReport take identical parameters and differ only in path.
     */
    @GET("bookmyseat/rosterreportformob")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> getRosterReportForMobile(@Header("Authorization") String token, @Query("role") String role, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("userId") String userId, @Query("categoryId") Integer categoryId);

    @GET("bookmyseat/rosteremployeereportmobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> getRosterEmployeeReport(@Header("Authorization") String token, @Query("role") String role, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("userId") String userId, @Query("categoryId") Integer categoryId);

    /**
     * userId is an Integer here, while the two roster report calls send it as a String.
     */
    @GET("bookmyseat/bmsreport?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.finalui.model.ScheduleModel>> getBmsReport(@Header("Authorization") String token, @Query("role") String role, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("userId") Integer userId);

    /**
     * The result is a list of RosterDto over the given date range.
     */
    @GET("bookmyseat/getrosteringbydate")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<RosterDto>> getRosteringByDate(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * Despite the method name, the request goes to the status-details path, and the reply is left
     * untyped.
     */
    @GET("bookmyseat/getstatusdetails")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> getBookingsForApproval(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * floorId and rosterId are Strings. The result is a list of SeatInfo.
     */
    @GET("bookmyseat/getbufferseatlistforapproval")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SeatInfo>> getBufferSeatListForApproval(@Header("Authorization") String token, @Query("floorId") String floorId, @Query("rosterId") String rosterId);

    /**
     * roleid is a lower-case, primitive int and is therefore always sent.
     */
    @GET("role/getrolepermissions")
    Call<ActiveOptions> getRolePermissions(@Header("Authorization") String token, @Query("roleid") int roleId);

    /**
     * The result is Void, so existence is learned only from the HTTP status.
     */
    @GET("api/employee/isexistsemployeetrack?")
    Call<Void> isEmployeeTrackExists(@Header("Authorization") String token, @Query("clientCode") String clientCode, @Query("userId") Integer userId);

    @POST("api/employee/insertemployeegeoposition")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> I(@Header("Authorization") String token, @Query("clientCode") String clientCode, @Query("userId") Integer userId, @Body List<LocationUpdateModel> list);

    /**
     * The single InitialLocationUpdate body is posted, and the result is Void.
     */
    @POST("api/employee/saveemployeeposition")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> saveEmployeePosition(@Header("Authorization") String token, @Body InitialLocationUpdate initialLocationUpdate);

    /**
     * updateBluetoothData (PUT) and postBluetoothData (POST) share this path. The HTTP method selects the operation, and both
     * return a list of records.
     */
    @PUT("bluetoothdata")
    Call<List<BluetoothContactRecord>> updateBluetoothData(@Header("Authorization") String token, @Body List<BluetoothContactRecord> list);

    @POST("bluetoothdata")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<BluetoothContactRecord>> postBluetoothData(@Header("Authorization") String token, @Body List<BluetoothContactRecord> list);

    /**
     * The list of SubmitRoster is posted as a JSON array. The reply is left as a JsonElement.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("scheduling/save-roster")
    Call<JsonElement> submitRosters(@Header("Authorization") String token, @Body List<SubmitRoster> list);

    /**
     * The SubmitAdhoc body is posted, and the reply is read untyped.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/saveAdhoc")
    Call<JsonElement> saveAdhoc(@Header("Authorization") String token, @Body SubmitAdhoc adhocSaveRequest);

    /**
     * getSlots(String) builds the same request.
     */
    @GET("scheduling/getallbookmyseathours")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SlotModel>> getAllBookMySeatHours(@Header("Authorization") String token);

    /**
     * This overloads getSlots(SeatRequest). A String argument resolves here and a SeatRequest
     * argument to the other overload.
     */
    @GET("scheduling/getallbookmyseathours")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SlotModel>> getSlots(@Header("Authorization") String token);

    /**
     * This POST has no body. userid is a primitive int and is always sent.
     */
    @POST("subscription/issubscribed")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<SubscriptionResponse> isSubscribed(@Header("Authorization") String token, @Query("userid") int userId);

    /**
     * siteid is a primitive int, so 0 is sent when the caller has no site.
     */
    @GET("tower/getbysite")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<TowerListModel>> getTowersBySite(@Header("Authorization") String token, @Query("siteid") int siteId);

    /**
     * This getSlots returns the model2 SlotModel type, unlike the finalui SlotModel returned by
     * getSlots(String).
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/gettimeslotsbasedonfloor")
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.model2.SlotModel>> getSlots(@Body SeatRequest seatRequest);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/getslotsavailabilityonfloors")
    Call<com.zenvoto.myrisksecureapp.booking.dto.TowerResponseHelper> getSlotsAvailabilityOnFloors(@Header("Authorization") String token, @Body com.zenvoto.myrisksecureapp.bookingmodel.FloorSlots availabilityRequest, @Query("userId") Integer userId);

    /**
     * userId is a String. The result is a list of SeatType.
     */
    @GET("seat/getSeatTypesMapperByGrade")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookingmodel.SeatType>> getSeatTypesByGrade(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * getTowers builds the same request.
     */
    @GET("tower/getAllTowersAndFloorsBySiteId")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookingmodel.Tower>> getAllTowersAndFloorsBySiteId(@Header("Authorization") String token, @Query("siteId") Integer siteId);

    /**
     * This is the same path, query and result as getAllTowersAndFloorsBySiteId.
     */
    @GET("tower/getAllTowersAndFloorsBySiteId")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookingmodel.Tower>> getTowers(@Header("Authorization") String token, @Query("siteId") Integer siteId);

    /**
     * All five filters after siteId are Strings formatted by the caller. Any null filter is
     * dropped from the URL.
     */
    @GET("tower/getAllMappedTowersAndFloorsBySiteId")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookingmodel.Tower>> getMappedTowersAndFloors(@Header("Authorization") String token, @Query("siteId") Integer siteId, @Query("userId") String userId, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("startHour") String startHour, @Query("endHour") String endHour);

    /**
     * The seat booking is posted as JSON, and the reply is read as BookingResponse.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/saveBookMySeat")
    Call<BookingResponse> saveBookMySeat(@Header("Authorization") String token, @Body SeatBookingSubmitDto seatBookingSubmitDto);

    /**
     * getLocations builds the same request with only the token.
     */
    @GET("search/getlocationlist")
    Call<List<LocationName>> getLocationList(@Header("Authorization") String token);

    @GET("search/getlocationlist")
    Call<List<LocationName>> getLocations(@Header("Authorization") String token);

    /**
     * The mapping is returned untyped as a JsonElement.
     */
    @GET("floorplan/getAllMappedFloorPlanTowersAndFloors")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> getMappedFloorPlanTowersAndFloors(@Header("Authorization") String token, @Query("siteId") Integer siteId);

    /**
     * Only the token is sent.
     */
    @GET("bookmyseat/getPredefinedTimeSlotsByStatus")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> getPredefinedTimeSlotsByStatus(@Header("Authorization") String token);

    /**
     * The reply is parsed into FormIdResponse, whose study code feeds the study_codeID of
     * submitLupinForm and getQuestionPool.
     */
    @GET("lupin/getuserstudycode?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<com.zenvoto.myrisksecureapp.lupinmodule.FormIdResponse> getUserStudyCode(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * All answers travel in the query string, not in a body, so reserved characters in
     * ans_questions are percent-encoded and long answers lengthen the URL.
     */
    @POST("lupin/submit-form?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> submitLupinForm(@Header("Authorization") String token, @Query("study_codeID") Integer studyCodeId, @Query("user_Id") Integer userId, @Query("ans_questions") String answeredQuestions, @Query("clause_id") Integer clauseId);

    /**
     * This takes the same study_codeID and user_Id names as submitLupinForm.
     */
    @GET("lupin/question-pool?")
    Call<com.zenvoto.myrisksecureapp.lupinmodule.model.QuestionStatusResponse> getQuestionPool(@Header("Authorization") String token, @Query("study_codeID") Integer studyCodeId, @Query("user_Id") Integer userId);

    /**
     * page and empId are Integers and spocId is a String. A null on any of them drops it from the
     * URL.
     */
    @GET("adhocbooking/getalladhocbookingsviewmobile")
    Call<List<com.zenvoto.myrisksecureapp.model.Adhoclistall.Adhoctypefinal>> getAdhocList(@Header("Authorization") String token, @Query("page") Integer page, @Query("searchkey") String searchKey, @Query("empId") Integer empId, @Query("spocId") String spocId);

    /**
     * getSiteIds, getSiteIdsByLocation and getSiteIdsForLocation are identical in path, parameter and result type, so any yields the same
     * request.
     */
    @GET("site/sitesByLocation")
    Call<List<SiteIdPojo>> getSiteIds(@Header("Authorization") String token, @Query("siteId") String siteId);

    @GET("site/sitesByLocation")
    Call<List<SiteIdPojo>> getSiteIdsForLocation(@Header("Authorization") String token, @Query("siteId") String siteId);

    @GET("site/sitesByLocation")
    Call<List<SiteIdPojo>> getSiteIdsByLocation(@Header("Authorization") String token, @Query("siteId") String siteId);

    /**
     * The MobileDetails body is posted as JSON, and the result is Void.
     */
    @POST("dashboard/addMobileUser")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> addMobileUser(@Header("Authorization") String token, @Body MobileDetails mobileDetails);

    @POST("dashboard/addMobileStatus")
    Call<Void> addMobileStatus(@Header("Authorization") String token, @Body DeviceStatus deviceStatus);

    /**
     * The list of DeclarationResponseModel is posted as a JSON array.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("questions/addresponse")
    Call<JsonElement> addDeclarationResponses(@Header("Authorization") String token, @Body List<DeclarationResponseModel> list);

    /**
     * The three Integer ids are each omitted when null. The reply is left untyped.
     */
    @GET("questionresponse/validatehideifanswered")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<JsonElement> validateHideIfAnswered(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("masterQuestionId") Integer masterQuestionId, @Query("linkedQuestionId") Integer linkedQuestionId);

    /**
     * companyId is an Integer. The result is a list of DeclarationModel.
     */
    @GET("myrisksecure/getdeclarationquestions?")
    Call<List<DeclarationModel>> getDeclarationQuestions(@Header("Authorization") String token, @Query("companyId") Integer companyId);

    /**
     * The result is a list of SelfDeclarationModel for the userId.
     */
    @GET("mastergroup/getpublishsetuponuser")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SelfDeclarationModel>> getPublishedSetupOnUser(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * This POST has no body and sends id and userId only as query values.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("myrisksecure/updateemployeedeclarationanswers?")
    Call<Void> updateEmployeeDeclarationAnswers(@Header("Authorization") String token, @Query("id") String id, @Query("userId") Integer userId);

    /**
     * relationId selects which insurance detail is returned as a single object.
     */
    @GET("insurance/getinsurancedetailbasedonrelation")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<InsuranceDetailsModel> getInsuranceDetailByRelation(@Header("Authorization") String token, @Query("relationId") Integer relationId);

    /**
     * This lists the dependent relations whose ids can feed getInsuranceDetailByRelation.
     */
    @GET("insurance/getalldependentrelationsonuser")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<InsuranceDependentModel>> getAllDependentRelations(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * userId is sent as a String, unlike most calls in this group, which send an Integer.
     */
    @GET("vax/getuseraccessonvaxstatus")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<VaccShieldModel> getVaxUserAccessStatus(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * The result is a list of CafeteriaTicket.
     */
    @GET("floor/getschedulingcanteendetailsbyuserid?")
    Call<List<CafeteriaTicket>> getCanteenTicketsByUserId(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * getSiteShifts builds the same request.
     */
    @GET("site/getsiteshifttimesbylocationid")
    Call<List<Siteshift>> getSiteShiftTimesByLocation(@Header("Authorization") String token, @Query("locationId") Integer locationId);

    /**
     * This is the same path, query and result as getSiteShiftTimesByLocation.
     */
    @GET("site/getsiteshifttimesbylocationid")
    Call<List<Siteshift>> getSiteShifts(@Header("Authorization") String token, @Query("locationId") Integer locationId);
}
