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
import com.zenvoto.myrisksecureapp.finalui.model.AdhocSaveRequest;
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

import d.f.f.l;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * This uses the same login path as m0. This method reads the response body, while m0 discards
     * it. Neither declares an Authorization parameter. Both send a fixed User-Agent along with the
     * JSON headers.
     */
    @POST("login")
    @Headers({"Accept:application/json", "Content-Type:application/json", "User-Agent:Neoffice_Mobile"})
    Call<d.f.f.o> O(@Body User user);

    /**
     * Client_Code goes as a header here but as a query parameter in p1. Moving it in one call
     * changes what that endpoint receives and leaves the other unchanged. The body is a plain
     * String, so the caller builds its whole content.
     */
    @POST("newuser/get-login-otp")
    @Headers({"Accept:application/json", "Content-Type:application/json", "User-Agent:Neoffice_Mobile"})
    Call<GetOTPMessage> R(@Header("Client_Code") String clientCode, @Body String requestBody);

    @GET("user/currentuserinfo")
    Call<UserInfo> H0(@Header("Authorization") String token);

    /**
     * Query names are sent exactly as written and differ in case across calls (userId, userid,
     * siteid, siteId). Copy the name from the matching endpoint, not from a neighbour.
     */
    @GET("employeedevice/getbookingdetails")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SchedulingPojo>> L(@Header("Authorization") String token, @Query("bookingId") String bookingId);

    @GET("employeedevice/gettripuser")
    Call<List<CopassengersPojo>> d0(@Header("Authorization") String token, @Query("tripId") String tripId);

    /**
     * Both passwords travel in the query string and are URL-encoded by Retrofit. For example,
     * "a&b" goes out as "a%26b", so the caller passes them unencoded. id is Integer: null leaves
     * it out of the URL.
     */
    @PUT("user/changepassword?")
    Call<Void> u(@Header("Authorization") String token, @Query("id") Integer id, @Query("currentpassword") String currentPassword, @Query("newpassword") String newPassword);

    @GET("user/getprofile")
    Call<ProfilePojo> r(@Header("Authorization") String token, @Query("id") String id);

    @GET("employeedevice/getlasttripbyuseridtogivefeedback")
    Call<List<CheckFeedbackStatusPojo>> i1(@Header("Authorization") String token, @Query("userId") String userId);

    @GET("user/tripDetailsOnloginUser")
    Call<List<HistoryPojo>> e1(@Header("Authorization") String token, @Query("userId") String userId);

    @GET("employeedevice/getempbookings")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<Getsheduleddates>> s(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * The whole list is one request body. Each SchedulingPojo isn't sent separately.
     */
    @POST("booking/submitbookings")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SchedulingPojo>> z(@Header("Authorization") String token, @Body List<SchedulingPojo> list);

    @POST("employeedevice/getbookingsbyusers")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SchedulingPojo>> m(@Header("Authorization") String token, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Body UserdetailsBooking userdetailsBooking);

    /**
     * q and l post the same body to the same path. q gives the converter's parsed body typed only
     * as Object, so callers must inspect its shape. l gives the raw ResponseBody, which the caller
     * must read and close.
     */
    @POST("employeedevice/submitweeklyroastermobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Object> q(@Header("Authorization") String token, @Body List<SchedulingPojo> list);

    @POST("employeedevice/submitweeklyroastermobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<ResponseBody> l(@Header("Authorization") String token, @Body List<SchedulingPojo> list);

    /**
     * Either query value may be null to leave that filter off the request.
     */
    @GET("shift/getShiftByLogType")
    Call<List<AdhocTimePojo>> t(@Header("Authorization") String token, @Query("logType") String logType, @Query("shiftType") String shiftType);

    @GET("employeedevice/getfloorqrcodedetails?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> N(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("floorScan") String floorScan);

    @GET("user/cancelTodayTrip")
    Call<Void> O0(@Header("Authorization") String token, @Query("tripId") String tripId, @Query("logType") String logType);

    /**
     * This is the same login path as O. A Void result means the body is discarded and the caller
     * sees only the status code and headers. A null requestType omits the Request-Type header.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "User-Agent:Neoffice_Mobile"})
    @POST("login")
    Call<Void> m0(@Header("Request-Type") String requestType, @Body User user);

    /**
     * The device token is the whole JSON body. The user is identified only through the
     * Authorization value.
     */
    @POST("notificationfcm/adduserfcmdevicetoken?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> g1(@Header("Authorization") String token, @Body d.f.f.o deviceToken);

    /**
     * Only userId selects the token to remove. A null userId sends the request without it.
     */
    @POST("notificationfcm/deleteuserfcmdevicetoken?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> M(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * e and Y post the same PanicIn to the same path and differ only in how the response is read.
     */
    @POST("employeedevice/addemployeepanicmobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<PanicmsgModel> e(@Header("Authorization") String token, @Body PanicIn panicIn);

    @POST("employeedevice/addemployeepanicmobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<PanicOut> Y(@Header("Authorization") String token, @Body PanicIn panicIn);

    /**
     * The lower-case siteid is what this path receives, unlike f1's siteId.
     */
    @POST("tripdetails/showshiftwisetrip")
    Call<List<ShiftwisetripPojo>> b(@Header("Authorization") String token, @Query("siteid") String siteId);

    /**
     * Every filter is a nullable String. Any null filter is omitted, so callers can narrow the
     * result by passing only the filters they need.
     */
    @POST("livetracking/showshiftwiselivetrip")
    Call<List<ShiftwisetripPojo>> f1(@Header("Authorization") String token, @Query("siteId") String siteId, @Query("vendorId") String vendorId, @Query("loginShiftId") String loginShiftId, @Query("logoutShiftId") String logoutShiftId, @Query("vehicleTypeId") String vehicleTypeId, @Query("searchkey") String searchKey);

    @GET("employeedevice/getticketsmobile?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<TicketModule>> n0(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("companyId") Integer companyId);

    @POST("feedback")
    Call<FeedbackPojo> c(@Header("Authorization") String token, @Body FeedbackInput feedbackInput);

    /**
     * This path is sent userid in lower case. i1 and e1 send userId.
     */
    @GET("feedback/getbyuserid")
    Call<List<Feedbackget>> r1(@Header("Authorization") String token, @Query("userid") String userId);

    @POST("vehicle/fetchgeoposition")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<AdminPositionOutPut>> d(@Header("Authorization") String token, @Body AdminPositionInput adminPositionInput);

    @GET("vehicle/getvehicleposition")
    Call<CabPositionPojo> W(@Header("Authorization") String token, @Query("tripId") String tripId, @Query("clientCode") String clientCode);

    /**
     * The body is discarded. The panic action status reaches the caller only as the HTTP status
     * code.
     */
    @GET("panicaction/getPanicActionStatusForMobileApp")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> p(@Header("Authorization") String token, @Query("tripId") String tripId, @Query("activatedBy") String activatedBy);

    @GET("employeedevice/isTripStarted")
    Call<CheckPanicPojo> w(@Header("Authorization") String token, @Query("userId") String userId);

    @POST("specialbooking")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<SpecialBookingOutput> R0(@Header("Authorization") String token, @Body SpecialBookingInput specialBookingInput);

    @POST("latenightcab")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<LateNightCabOutput> I0(@Header("Authorization") String token, @Body LateNightCabInput lateNightCabInput);

    @GET("shift/latenightshift")
    Call<List<LatenightShiftNew>> J0(@Header("Authorization") String token, @Query("siteid") String siteId);

    @GET("helpdesk")
    Call<List<HelpDeskPojo>> x(@Header("Authorization") String token);

    @GET("specialbooking/bookingtype")
    Call<List<BookingTypePojo>> r0(@Header("Authorization") String token);

    @PUT("employeeAppUser/addempapploggeddetails")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> W0(@Header("Authorization") String token, @Body UpdateVersionInput updateVersionInput);

    @GET("shift/getbysiteshifttype")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<TimingPojo>> U0(@Header("Authorization") String token, @Query("siteid") String siteId, @Query("shifttype") String shiftType);

    @GET("employeedevice/getweeklyroastermobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SchedulingPojo>> K(@Header("Authorization") String token, @Query("userid") String userId);

    /**
     * empId and siteId are Integer, and a null one drops out of the query. travelDate is passed
     * through as the caller formats it.
     */
    @GET("latenightcab/getlatenightbookingforapp")
    Call<List<Latenightshiftcompare>> y0(@Header("Authorization") String token, @Query("empId") Integer empId, @Query("siteId") Integer siteId, @Query("travelDate") String travelDate);

    @GET("adhocbooking/getAdhocBookingsOnEmp")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<AdhocPojo>> u0(@Header("Authorization") String token, @Query("id") String id, @Query("travelDate") String travelDate, @Query("siteId") String siteId);

    @GET("myrisksecure/getmrsuserdatabyuserid")
    Call<MyrisksecureGeoLocation> i(@Header("Authorization") String token, @Query("userId") Integer userId);

    @POST("myrisksecure/addemployeestationreport")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<MyrisksecureGeoLocation> n(@Header("Authorization") String token, @Body MyrisksecureGeoLocation myrisksecureGeoLocation);

    @GET("myrisksecure/getemployeetemperature")
    Call<List<Mytemperature>> i0(@Header("Authorization") String token, @Query("userId") Integer userId);

    @POST("myrisksecure/updateusertempdetails?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> c0(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("userTemp") Double userTemp);

    @GET("bookingsetup/getBookingSetupById")
    Call<WorkingHours> o(@Header("Authorization") String token, @Query("siteId") String siteId);

    @GET("search/getsiteslist")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<Site>> j(@Header("Authorization") String token, @Query("locationId") Integer locationId);

    @GET("employeeleave/getholidayshifts")
    Call<List<Holidayshift>> h1(@Header("Authorization") String token);

    /**
     * Unlike R, the client code travels as a query parameter and the body is a caller-built
     * String. No Authorization parameter is declared.
     */
    @POST("newuser/forgotpassword")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<ResponseBody> p1(@Body String requestBody, @Query("Client_Code") String clientCode);

    /**
     * Q0 and T0 both return bare strings. siteId is Integer here, but the other call takes userId
     * as a String.
     */
    @GET("holiday/getholidaylistbydateandsiteid")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<String>> Q0(@Header("Authorization") String token, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("siteId") Integer siteId);

    @GET("holiday/getweeklyofflistbydateanduser")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<String>> T0(@Header("Authorization") String token, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("userId") String userId);

    @GET("employeedevice/getholidaylist")
    Call<List<Holidaylist>> Q(@Header("Authorization") String token, @Query("siteId") String siteId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * towerId is an int, so it is always sent. A null userId is dropped.
     */
    @GET("floor/getfloorsbasedonfloormanager")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.finalui.model.FloorInfo>> E(@Header("Authorization") String token, @Query("userId") String userId, @Query("towerId") int towerId);

    @GET("adhocsetup/getadhocsetupbysiteidandpickupdrop")
    Call<Adhocidmodel> t1(@Header("Authorization") String token, @Query("siteid") Integer siteId, @Query("pickupdrop") String pickupDrop);

    /**
     * The path is used as written. Changing its text changes the URL requested.
     */
    @GET(" adhocsetup/getadhocbysiteidanduserid")
    Call<Adhoctypefinal> D(@Header("Authorization") String token, @Query("siteid") Integer siteId, @Query("userid") Integer userId);

    /**
     * V0 sends a list body and a sends a single AdhocBooking. They are separate paths with
     * separate body shapes.
     */
    @POST("adhocbooking/submitadhocbookings")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> V0(@Header("Authorization") String token, @Body List<Adhocsubmit> list);

    @POST("adhocbooking/submitadhocbookings1")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> a(@Header("Authorization") String token, @Body AdhocBooking adhocBooking);

    /**
     * How the body becomes a String depends on the converter the client registers.
     */
    @PUT("adhocbooking/cancelbooking")
    Call<String> v0(@Header("Authorization") String token, @Body AdhocBooking adhocBooking);

    /**
     * The result is typed Object, so callers must check the parsed shape before casting.
     */
    @GET("adhocbooking/getbookingsforempforvalid")
    Call<Object> j0(@Header("Authorization") String token, @Query("subId") Integer subId, @Query("travelDate") String travelDate);

    @GET("adhocbooking/getadhocsforemp")
    Call<Object> N0(@Header("Authorization") String token, @Query("userId") Integer userId);

    /**
     * The body type is the Adhoclistall variant of Adhoctypefinal, not the one imported for D. The
     * two share a simple name.
     */
    @POST("adhocbooking/validatecutoff")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Object> p0(@Header("Authorization") String token, @Body com.zenvoto.myrisksecureapp.model.Adhoclistall.Adhoctypefinal adhoctypefinal);

    /**
     * Longitude comes before latitude for both points, and all four are Double, so a swapped
     * argument still compiles. For example, a point at latitude 12.97, longitude 77.59 goes as
     * destLng=77.59, destLat=12.97.
     */
    @GET("osrm/geteta")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Double> l0(@Header("Authorization") String token, @Query("destLng") Double destLng, @Query("destLat") Double destLat, @Query("srcLng") Double srcLng, @Query("srcLat") Double srcLat);

    @GET("bookmyseatsetup/bmsvalidatecutoff?")
    Call<l> t0(@Header("Authorization") String token, @Query("projectId") Integer projectId, @Query("date") String date, @Query("time") String time, @Query("siteId") Integer siteId);

    @GET("bookmyseataccesssetup/validatebmsaccess")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> T(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    @GET("bmsroletype/getallbmstypesbysiteandrole")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> b1(@Header("Authorization") String token, @Query("siteId") Integer siteId, @Query("roleId") Integer roleId);

    @GET("actions/getriskstatus?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.finalui.model.BmsStatus>> Z0(@Header("Authorization") String token, @Query("userId") Integer userId);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/getseatsavailabilityonfloorplan")
    Call<l> G(@Header("Authorization") String token, @Query("userId") Integer userId, @Body com.zenvoto.myrisksecureapp.seatbooking.dto.SeatAvailabilityRequest availabilityRequest);

    @GET("bookmyseat/getgatepassviewbydate")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.finalui.model.BmsRosterPass>> a0(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/adhocrostering1A")
    Call<l> C(@Header("Authorization") String token, @Query("userId") String userId, @Query("date") String date, @Query("towerId") Integer towerId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("bookmyseat/approveroster")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> B0(@Header("Authorization") String token, @Query("id") String id, @Query("statusId") Integer statusId, @Query("updatedById") Integer updatedById);

    /**
     * Any null Integer here drops its parameter, which changes which booking the request
     * identifies.
     */
    @GET("bookmyseat/cancel-bms")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> D0(@Header("Authorization") String token, @Query("updatedBy") Integer updatedBy, @Query("userId") Integer userId, @Query("projectId") Integer projectId, @Query("siteId") Integer siteId, @Query("bookingId") Integer bookingId);

    @POST("bookmyseat/edit-bms")
    Call<l> o0(@Header("Authorization") String token, @Query("updatedBy") Integer updatedBy, @Query("userId") Integer userId, @Query("projectId") Integer projectId, @Query("siteId") Integer siteId, @Query("bookingId") Integer bookingId, @Body d.f.f.o bookingDetails);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/savevisitpass")
    Call<d.f.f.o> y(@Header("Authorization") String token, @Body GenerateVisitPass generateVisitPass);

    /**
     * updatedById is an int and always sent. statusId is Integer and may be omitted.
     */
    @GET("bookmyseat/cancelroster")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> F0(@Header("Authorization") String token, @Query("id") String id, @Query("updatedById") int updatedById, @Query("statusId") Integer statusId);

    /**
     * userId is an int and always sent. A null status or bookingId leaves that parameter out.
     */
    @GET("bookmyseat/changebookingstatus")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> v(@Header("Authorization") String token, @Query("status") Integer status, @Query("bookingId") String bookingId, @Query("userId") int userId);

    @GET("bookmyseatsetup/fetchBMSSetUpBySiteOrProject")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> x0(@Header("Authorization") String token, @Query("siteId") String siteId, @Query("projectId") String projectId);

    @GET("bookmyseat/getadhocpendingrosters")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<AdhocRosterApproval>> l1(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * Y0, j1, Z and h declare no Authorization parameter, so these methods send no token.
     */
    @POST("bookmyseat/getfloorwisebookingbasedontower")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.model.FloorModel>> Y0(@Body TowerSend towerSend);

    @POST("bookmyseat/gettowerwisebookingsbasedonsitelocation")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.model.TowerModel>> j1(@Body com.zenvoto.myrisksecureapp.bookmyseat.model.SiteSend siteSend);

    @GET("bookmyseat/getsitewisebookingsbasedonlocation?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.model.SiteModel>> Z(@Query("locationId") Integer locationId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    @GET("bookmyseat/gettowerwisebookingsbasedonsite?")
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.model.TowerModel>> V(@Header("Authorization") String token, @Query("homeBranchId") Integer homeBranchId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * o1 and g take identical parameters and differ only in path.
     */
    @GET("bookmyseat/rosterreportformob")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> o1(@Header("Authorization") String token, @Query("role") String role, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("userId") String userId, @Query("categoryId") Integer categoryId);

    @GET("bookmyseat/rosteremployeereportmobile")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> g(@Header("Authorization") String token, @Query("role") String role, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("userId") String userId, @Query("categoryId") Integer categoryId);

    @GET("bookmyseat/bmsreport?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.finalui.model.ScheduleModel>> u1(@Header("Authorization") String token, @Query("role") String role, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("userId") Integer userId);

    @GET("bookmyseat/getrosteringbydate")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<RosterDto>> A(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    @GET("bookmyseat/getstatusdetails")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> w0(@Header("Authorization") String token, @Query("userId") String userId);

    @GET("bookmyseat/getbufferseatlistforapproval")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SeatInfo>> s1(@Header("Authorization") String token, @Query("floorId") String floorId, @Query("rosterId") String rosterId);

    /**
     * roleid is an int and always sent.
     */
    @GET("role/getrolepermissions")
    Call<ActiveOptions> G0(@Header("Authorization") String token, @Query("roleid") int roleId);

    /**
     * Existence is reported only through the status code, because the body is discarded.
     */
    @GET("api/employee/isexistsemployeetrack?")
    Call<Void> H(@Header("Authorization") String token, @Query("clientCode") String clientCode, @Query("userId") Integer userId);

    /**
     * clientCode and userId go in the query and the positions go in the list body. A null
     * clientCode or userId drops that parameter but still posts the list.
     */
    @POST("api/employee/insertemployeegeoposition")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> I(@Header("Authorization") String token, @Query("clientCode") String clientCode, @Query("userId") Integer userId, @Body List<LocationUpdateModel> list);

    @POST("api/employee/saveemployeeposition")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> K0(@Header("Authorization") String token, @Body InitialLocationUpdate initialLocationUpdate);

    /**
     * E0 (PUT) and m1 (POST) share this path. The HTTP method selects the operation, and both
     * return a list of records.
     */
    @PUT("bluetoothdata")
    Call<List<BluetoothContactRecord>> E0(@Header("Authorization") String token, @Body List<BluetoothContactRecord> list);

    @POST("bluetoothdata")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<BluetoothContactRecord>> m1(@Header("Authorization") String token, @Body List<BluetoothContactRecord> list);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("scheduling/save-roster")
    Call<l> z0(@Header("Authorization") String token, @Body List<SubmitRoster> list);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/saveAdhoc")
    Call<l> P0(@Header("Authorization") String token, @Body AdhocSaveRequest adhocSaveRequest);

    @GET("scheduling/getallbookmyseathours")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SlotModel>> P(@Header("Authorization") String token);

    /**
     * userid is an int and always sent, in lower case.
     */
    @POST("subscription/issubscribed")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<SubscriptionResponse> F(@Header("Authorization") String token, @Query("userid") int userId);

    @GET("tower/getbysite")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<TowerListModel>> d1(@Header("Authorization") String token, @Query("siteid") int siteId);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/gettimeslotsbasedonfloor")
    Call<List<com.zenvoto.myrisksecureapp.bookmyseat.slot.TimeSlotModel>> h(@Body SeatRequest seatRequest);

    /**
     * Parameter order doesn't affect the request. The body and the userId query parameter are
     * bound by their annotations alone.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/getslotsavailabilityonfloors")
    Call<com.zenvoto.myrisksecureapp.booking.dto.TowerResponseHelper> S(@Header("Authorization") String token, @Body com.zenvoto.myrisksecureapp.seatbooking.dto.SeatAvailabilityRequest availabilityRequest, @Query("userId") Integer userId);

    @GET("seat/getSeatTypesMapperByGrade")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.bookingmodel.SeatType>> k0(@Header("Authorization") String token, @Query("userId") String userId);

    @GET("tower/getAllTowersAndFloorsBySiteId")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.seatbooking.dto.TowerWithFloors>> k(@Header("Authorization") String token, @Query("siteId") Integer siteId);

    /**
     * Seven query values select towers. Any null String is omitted, and siteId is omitted when
     * null.
     */
    @GET("tower/getAllMappedTowersAndFloorsBySiteId")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<com.zenvoto.myrisksecureapp.seatbooking.dto.TowerWithFloors>> S0(@Header("Authorization") String token, @Query("siteId") Integer siteId, @Query("userId") String userId, @Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("startHour") String startHour, @Query("endHour") String endHour);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("bookmyseat/saveBookMySeat")
    Call<BookingResponse> f(@Header("Authorization") String token, @Body SeatBookingSubmitDto seatBookingSubmitDto);

    @GET("search/getlocationlist")
    Call<List<LocationName>> f0(@Header("Authorization") String token);

    @GET("floorplan/getAllMappedFloorPlanTowersAndFloors")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> X(@Header("Authorization") String token, @Query("siteId") Integer siteId);

    @GET("bookmyseat/getPredefinedTimeSlotsByStatus")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> X0(@Header("Authorization") String token);

    @GET("lupin/getuserstudycode?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<com.zenvoto.myrisksecureapp.lupinmodule.FormIdResponse> b0(@Header("Authorization") String token, @Query("userId") Integer userId);

    @POST("lupin/submit-form?")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> g0(@Header("Authorization") String token, @Query("study_codeID") Integer studyCodeId, @Query("user_Id") Integer userId, @Query("ans_questions") String answeredQuestions, @Query("clause_id") Integer clauseId);

    @GET("lupin/question-pool?")
    Call<com.zenvoto.myrisksecureapp.lupinmodule.model.QuestionStatusResponse> n1(@Header("Authorization") String token, @Query("study_codeID") Integer studyCodeId, @Query("user_Id") Integer userId);

    /**
     * A null page, searchkey, empId or spocId is left out of the query.
     */
    @GET("adhocbooking/getalladhocbookingsviewmobile")
    Call<List<com.zenvoto.myrisksecureapp.model.Adhoclistall.Adhoctypefinal>> c1(@Header("Authorization") String token, @Query("page") Integer page, @Query("searchkey") String searchKey, @Query("empId") Integer empId, @Query("spocId") String spocId);

    /**
     * A0 and L0 are identical in path, parameter and result type, so either yields the same
     * request.
     */
    @GET("site/sitesByLocation")
    Call<List<SiteIdPojo>> A0(@Header("Authorization") String token, @Query("siteId") String siteId);

    @GET("site/sitesByLocation")
    Call<List<SiteIdPojo>> L0(@Header("Authorization") String token, @Query("siteId") String siteId);

    @POST("dashboard/addMobileUser")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<Void> s0(@Header("Authorization") String token, @Body MobileDetails mobileDetails);

    @POST("dashboard/addMobileStatus")
    Call<Void> B(@Header("Authorization") String token, @Body DeviceStatus deviceStatus);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("questions/addresponse")
    Call<l> U(@Header("Authorization") String token, @Body List<DeclarationResponseModel> list);

    @GET("questionresponse/validatehideifanswered")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<l> k1(@Header("Authorization") String token, @Query("userId") Integer userId, @Query("masterQuestionId") Integer masterQuestionId, @Query("linkedQuestionId") Integer linkedQuestionId);

    @GET("myrisksecure/getdeclarationquestions?")
    Call<List<DeclarationModel>> C0(@Header("Authorization") String token, @Query("companyId") Integer companyId);

    @GET("mastergroup/getpublishsetuponuser")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<SelfDeclarationModel>> M0(@Header("Authorization") String token, @Query("userId") Integer userId);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("myrisksecure/updateemployeedeclarationanswers?")
    Call<Void> e0(@Header("Authorization") String token, @Query("id") String id, @Query("userId") Integer userId);

    @GET("insurance/getinsurancedetailbasedonrelation")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<InsuranceDetailsModel> J(@Header("Authorization") String token, @Query("relationId") Integer relationId);

    @GET("insurance/getalldependentrelationsonuser")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<List<InsuranceDependentModel>> h0(@Header("Authorization") String token, @Query("userId") Integer userId);

    @GET("vax/getuseraccessonvaxstatus")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<VaccShieldModel> a1(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * The path is read from floor/ even though the result is a canteen ticket list.
     */
    @GET("floor/getschedulingcanteendetailsbyuserid?")
    Call<List<CafeteriaTicket>> q0(@Header("Authorization") String token, @Query("userId") Integer userId);

    @GET("site/getsiteshifttimesbylocationid")
    Call<List<Siteshift>> q1(@Header("Authorization") String token, @Query("locationId") Integer locationId);
}
