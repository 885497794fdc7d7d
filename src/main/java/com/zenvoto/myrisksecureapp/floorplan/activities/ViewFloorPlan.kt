/*
 * Shows a floor plan SVG in a WebView and books the seat the user taps on it. onCreate reads the
 * slot list, seat DTOs, floor id and file name from the intent, builds seatJson keyed by tag id,
 * and connects the WebView to four JavaScript bridges. onResume then fetches the SVG through
 * SvgViewModel and renders it. A seat tap in the page reaches BookingJsInterface, which stores
 * selectedSeat and enables the book button. Pressing the button runs three server calls in order
 * (weekly-off check, holiday check, then bookSeat), with an optional Yes/No dialog between steps
 * and one shared progressDialog across them.
 */
package com.zenvoto.myrisksecureapp.floorplan.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import cn.pedant.SweetAlert.SweetAlertDialog

import com.zenvoto.myrisksecureapp.R
import com.zenvoto.myrisksecureapp.activities.BaseActivity
import com.zenvoto.myrisksecureapp.bookingmodel.FloorPlanDto
import com.zenvoto.myrisksecureapp.bookingmodel.Slots
import com.zenvoto.myrisksecureapp.booking.dto.SeatBookingSubmitDto
import com.zenvoto.myrisksecureapp.svg.data.SvgHtmlKt.html
import com.zenvoto.myrisksecureapp.svg.data.SvgHtmlKt.showToast
import com.zenvoto.myrisksecureapp.svg.viewmodel.SvgViewModel
import com.zenvoto.myrisksecureapp.lupinmodule.BookingResponse
import com.zenvoto.myrisksecureapp.network.ApiClientFactory
import com.zenvoto.myrisksecureapp.network.AppConstants
import com.zenvoto.myrisksecureapp.session.AppPreferences
import com.zenvoto.myrisksecureapp.ui.HomeActivity

import kotlinx.android.synthetic.main.activity_view_floor_plan.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

@Suppress("DEPRECATION")
@SuppressLint("ALL")
class ViewFloorPlan : BaseActivity() {

    /**
     * Obtained in initFileDownloader and read by loadFloorFile on every resume.
     */
    private lateinit var fileDownloaderVM: SvgViewModel

    var prefs: AppPreferences? = null
        private set
    /**
     * Seat DTOs from the intent. They are the source for seatJson and for the dataLoader bridge,
     * and are used to match selectedSeat to a seat id in checkHolidayAndBook.
     */
    var floorPlanDtos: ArrayList<FloorPlanDto> = ArrayList()
        private set
    /**
     * Booking slots from the intent. The first and last entries bound the date range of both
     * checks, and checkHolidayAndBook writes the chosen seat into each entry.
     */
    var slots: ArrayList<Slots> = ArrayList()
        private set
    /**
     * Maps a seat's tag id to its seatNo, reserveFlag, bookStatus and mappedStatus, and is handed
     * to the page as text by SeatDataJsInterface.
     */
    val seatJson: JSONObject = JSONObject()

    private var floorId: Int = 0
    private var fileName: String? = ""
    /**
     * Created once in setupBookButton and shared by the SVG load and every booking call, each of
     * which shows or dismisses it.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Seat number last reported by the page through BookingJsInterface; it stays empty until the
     * user taps a seat.
     */
    var selectedSeat = ""
    /**
     * onCreate turns this into the full SVG URL by appending the file name directly, with no
     * separator added.
     */
    private var baseUrl = AppConstants.floorPlanBaseUrl //your floor plans base url
    private var bookingDto: SeatBookingSubmitDto = SeatBookingSubmitDto()

    override fun onBackPressed() {
        finish()
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_floor_plan)

        // Both lists must be present in the intent: a missing extra yields null, and the cast to a
        // non-null ArrayList throws.
        slots = intent.getSerializableExtra("slots") as ArrayList<Slots>
        floorPlanDtos = intent.getSerializableExtra("floorPlanDtos") as ArrayList<FloorPlanDto>
        // Defaults to 0 when absent; this value is copied onto each slot as floorId when booking.
        floorId = intent.getIntExtra("floorID", 0)
        fileName = intent.getStringExtra("fileName")

        // Setup continues only for a non-null name other than exactly "NA" (case-sensitive).
        // Otherwise the toast shows, and the rest of setup, including the WebView and the book
        // button listener, is skipped.
        if (fileName != null && !fileName.equals("NA")) {
        } else {
            showToast(this, "Requested Floor File is Missing Please contact Admin...")
            return
        }

        baseUrl = baseUrl + fileName
        // Seats whose tagId is "NA" are left out of seatJson. If two seats share a tagId, put
        // replaces the earlier entry with the later one.
        for (item in floorPlanDtos) {
            val jsonObject = JSONObject()
            if (!item.tagId.equals("NA")) {
                jsonObject.put("seatNo", item.seatNumber)
                jsonObject.put("reserveFlag", item.reserveFlag)
                jsonObject.put("bookStatus", item.bookStatus)
                jsonObject.put("mappedStatus", item.mappedStatus)
                seatJson.put(item.tagId, jsonObject)
            }
        }
        // prefs must be set before the booking flow reads the token, user id and site id from it.
        prefs = AppPreferences.getInstance(applicationContext)
        initFileDownloader()
        setupBookButton()
        // The button stays disabled and grey until resetBookButton runs, after a seat tap or a
        // failed check.
        findViewById<Button>(R.id.book_seat).isEnabled = false
        findViewById<Button>(R.id.book_seat).background = resources.getDrawable(R.drawable.button_greycurve)
        // The WebView is only configured here; the page itself is loaded from onResume, which runs
        // after onCreate.
        setupWebView()
    }

    private fun showProgressDialog() {
        progressDialog = ProgressDialog(this)
        // Not cancelable, so a back press cannot dismiss it while a load or booking call is
        // running.
        progressDialog.setCancelable(false)
        progressDialog.setTitle(getString(R.string.rendering_svg))
        progressDialog.show()
    }

    private fun initFileDownloader() {
        fileDownloaderVM = ViewModelProviders.of(this).get(SvgViewModel::class.java)
    }

    private fun registerTextCallback() {
        // Runs after each page load and points window.androidObj.textToAndroid at the
        // javascript_obj bridge, so page script calling it ends in BookingJsInterface.textFromWeb.
        // The page must already define window.androidObj for this to work.
        webview.loadUrl("javascript: window.androidObj.textToAndroid = function(message) { javascript_obj.textFromWeb(message) }")
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun setupBookButton() {
        // This dialog stays up until loadFloorFile renders the SVG or fails to. It is later reused for
        // the weekly-off, holiday and booking calls.
        showProgressDialog()
        book_seat.setOnClickListener { v ->
            // disable the button so the booking is not started twice
            v?.isEnabled = false

            // Only resetBookButton re-enables the button: after a new seat tap or a failed
            // weekly-off or holiday check.
            checkWeeklyOffAndBook()

        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun setupWebView() {
        // 145 is a percentage, so the plan opens at 1.45 times its size. Built-in zoom with hidden
        // controls leaves only pinch zoom.
        webview.setInitialScale(145)
        webview.settings.builtInZoomControls = true
        webview.settings.displayZoomControls = false
        webview.settings.javaScriptEnabled = true
        webview.settings?.domStorageEnabled = true
        // Page script reaches each object by the name given here: javascript_obj and
        // toastToAndroid take text, while dataLoader2 and dataLoader serve seat and slot data.
        webview.addJavascriptInterface(BookingJsInterface(), "javascript_obj")
        webview.addJavascriptInterface(ToastJsInterface(), "toastToAndroid")
        webview.addJavascriptInterface(SeatDataJsInterface(), "dataLoader2")
        webview.addJavascriptInterface(SlotDataJsInterface(), "dataLoader")
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Both hooks are injected again after every finished load, because each newly
                // loaded page starts without them.
                registerTextCallback()
                registerToastCallback()
            }
        }
        webview.webChromeClient = WebChromeClient()
    }

    inner class ToastJsInterface {
        @JavascriptInterface
        @SuppressLint("SetTextI18n")
        fun textFromWeb(fromWeb: String) {
            // Called by page script through toastToAndroid and shows the given text as a toast.
            showToast(this@ViewFloorPlan, fromWeb)
        }
    }

    private fun registerToastCallback() {
        // Follows the same pattern as registerTextCallback, linking
        // window.androidObj.toastToAndroid to ToastJsInterface.
        webview.loadUrl("javascript: window.androidObj.toastToAndroid = function(message) { toastToAndroid.textFromWeb(message) }")
    }

    override fun onDestroy() {
        // Only the booking bridge is removed here; the other three are not.
        webview.removeJavascriptInterface("javascript_obj")
        super.onDestroy()
    }

    inner class SlotDataJsInterface {
        @JavascriptInterface
        @SuppressLint("SetTextI18n")
        fun loadJsData(): String {
            // Returns the list's toString, so the text the page receives depends on
            // FloorPlanDto.toString.
            return floorPlanDtos.toString()
        }
    }

    inner class SeatDataJsInterface {
        @JavascriptInterface
        @SuppressLint("SetTextI18n")
        fun loadJsData(): String {
            // Serialises the whole seatJson object built in onCreate.
            return seatJson.toString()
        }
    }

    /**
     * Final step of the chain: sends the assembled DTO with the stored token. A 200 response shows
     * a warning dialog when the message equals "No Bookings Created" (ignoring case) and a success
     * dialog otherwise. Any other status only shows a toast, and a network failure shows a retry
     * toast.
     */
    private fun bookSeat(bookingData: SeatBookingSubmitDto) {
        val call: Call<BookingResponse>
        val apiService = ApiClientFactory.getApi(applicationContext)
        call = apiService.saveBookMySeat(prefs?.getString("Token"), bookingData)

        call.enqueue(object : Callback<BookingResponse> {
            override fun onResponse(call: Call<BookingResponse>, response: Response<BookingResponse>) {
                // checkHolidayAndBook shows the dialog before calling here, so each outcome
                // dismisses it.
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val sweetAlertDialog =
                        SweetAlertDialog(this@ViewFloorPlan, if (response.body()?.message.equals("No Bookings Created", ignoreCase = true)) SweetAlertDialog.WARNING_TYPE else SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("BMS")
                            .setContentText(response.body()?.message)
                            .setConfirmText("OK")
                            .showCancelButton(false)
                            .setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
                                override fun onClick(sweetAlertDialog: SweetAlertDialog?) {
                                    sweetAlertDialog?.let {
                                        val intent = Intent(this@ViewFloorPlan, HomeActivity::class.java)
                                        it.dismiss()
                                        startActivity(intent)
                                        // Calling finish() after startActivity removes this
                                        // screen, so pressing back from the home screen does not
                                        // return here.
                                        finish()
                                    }
                                }
                            })
                    sweetAlertDialog.show()
                } else {

                    try {
                        showToast(this@ViewFloorPlan, "Please select the seat before booking..")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(call: Call<BookingResponse>, t: Throwable) {
                progressDialog.dismiss()
                showToast(this@ViewFloorPlan, "Unable to complete the booking, please try again")
            }
        })

    }

    /**
     * Observes the SVG fetch for baseUrl. A null body dismisses the dialog and shows an error
     * toast; otherwise html wraps the SVG and the WebView loads it.
     */
    private fun loadFloorFile() {
        val fileUrl = baseUrl
        try {
            fileDownloaderVM.loadSvg(fileUrl).observe(this, Observer { responseBody ->
                if (responseBody == null) {
                    progressDialog.dismiss()
                    showToast(this@ViewFloorPlan, "Unable to load the floor plan, please try again")
                    return@Observer
                }
                // Reads the whole body into memory as text before rendering.
                val svg = responseBody.string()
                // The asset base URL lets relative references in the generated page resolve under
                // assets/web. Its onPageFinished then injects the bridge hooks.
                webview.loadDataWithBaseURL(
                    "file:///android_asset/web/", html(svg),
                    "text/html", "UTF-8", null
                )
                progressDialog.dismiss()
            })
        } catch (ex: Exception) {
            // Exceptions thrown while starting the observation are only printed.
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the SVG is fetched and rendered again each
        // time the screen returns to the foreground.
        loadFloorFile()
    }

    /**
     * First step of booking. It needs at least one slot, ordered so the first and last dates bound
     * the range; an empty list throws at the index below before any call is made.
     */
    private fun checkWeeklyOffAndBook() {

        val bookingDataSet = SeatBookingSubmitDto()
        bookingDataSet.slots = slots
        bookingDataSet.siteId = prefs?.getInt("SELECTED_SITE_BMS")
        bookingDataSet.setUserId(prefs?.getString("UserID")?.toInt())


        var weekOffDates: MutableList<String>? = null
        val lastindex = slots.size - 1

        val call: Call<List<String>>
        val apiService = ApiClientFactory.getApi(applicationContext)
        call = apiService.getWeeklyOffListByDateAndUser(prefs?.getString("Token"), bookingDataSet.slots[0].date, bookingDataSet.slots[lastindex].date, prefs?.getString("UserID"))

        call.enqueue(object : Callback<List<String>> {
            override fun onResponse(call: Call<List<String>>, response: Response<List<String>>) {
                // A failed response re-enables the button and shows a toast; the nested checks
                // below then do nothing.
                if (!response.isSuccessful || response.code() != 200 || response.body() == null) {
                    resetBookButton()
                    showToast(this@ViewFloorPlan, "Unable to check weekly off, please try again")
                }
                if (response.isSuccessful) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            weekOffDates = ArrayList()
                            for (selectedDate in response.body()!!) {
                                // Server dates arrive as dd-MM-yyyy followed by the weekday name.
                                // They are re-formatted to yyyy-MM-dd, the pattern the slot dates
                                // are parsed with, so plain string equality works below.
                                val weekDate = SimpleDateFormat("dd-MM-yyyy - EEEE", Locale.ENGLISH).parse(selectedDate)
                                val formatter = SimpleDateFormat("yyyy-MM-dd")
                                val weeklyOffDate = formatter.format(weekDate!!)
                                weekOffDates!!.add(weeklyOffDate)
                            }
                            //Comparing Selected Booking dates with dates remaining
                            val sdf = SimpleDateFormat("yyyy-MM-dd")
                            try {
                                // Every calendar day from the first to the last slot date is
                                // checked, including days between them that may have no slot.
                                val periodBetweenDates = getDatesBetween(sdf.parse(slots[0].date), sdf.parse(slots[lastindex].date))
                                var isWeekly = false
                                for (selectedDay in periodBetweenDates) {
                                    val calendar = Calendar.getInstance()
                                    calendar.time = selectedDay

                                    // Without a "weeklyoff" preference, the server list decides;
                                    // with one, the preference alone decides and the server list
                                    // is not consulted.
                                    if (prefs?.getString("weeklyoff").isNullOrEmpty()) {
                                        val selectedDate = sdf.format(calendar.time)

                                        for (weekOffDate in weekOffDates!!) {
                                            if (weekOffDate == selectedDate) {
                                                isWeekly = true
                                                break
                                            }
                                        }

                                    } else {
                                        //checkweeklyoff static weekkly off in settings
                                        if (prefs?.getString("weeklyoff")?.lowercase()!!.contains(calendar.get(Calendar.DAY_OF_WEEK).toString())) {
                                            // The preference is matched as text against
                                            // DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
                                            // Saturday: a value of "1,7" flags Sundays and
                                            // Saturdays. One matching day in the range is enough.
                                            isWeekly = true
                                        }
                                    }
                                }
                                // Either button goes on to checkHolidayAndBook, and the Boolean
                                // each one passes becomes the weekly-off flag of the DTO actually
                                // submitted.
                                if (isWeekly) {
                                    SweetAlertDialog(this@ViewFloorPlan, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("weeklyoff")
                                        .setContentText("Selected Date has WeeklyOff still do you want to book on weeklyoff")
                                        .setCancelText("No ")
                                        .setConfirmText("Yes ")
                                        .showCancelButton(true)
                                        .setConfirmClickListener { sweetAlertDialog ->
                                            if (sweetAlertDialog != null) {
                                                sweetAlertDialog.dismiss()
                                                bookingDataSet.setWeeklyOffBookingFlag(false)
                                                progressDialog.setTitle("Please Wait")
                                                // The shared dialog is shown again before the
                                                // holiday call on this path only.
                                                progressDialog.show()


                                                checkHolidayAndBook(false)
                                            }
                                        }
                                        .setCancelClickListener { sweetAlertDialog ->
                                            if (sweetAlertDialog != null) {
                                                bookingDataSet.setWeeklyOffBookingFlag(true)
                                                checkHolidayAndBook(true)
                                                sweetAlertDialog.dismiss()
                                            }
                                        }
                                        .show()
                                } else {
                                    // No weekly off in range, so the flow goes straight to the
                                    // holiday check.
                                    checkHolidayAndBook(false)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<List<String>>, t: Throwable) {
                println("ERROR failed" + t.message)
                // A network failure re-enables the button so the user can try again.
                resetBookButton()
                showToast(this@ViewFloorPlan, "Unable to check weekly off, please try again")
            }
        })
    }

    /**
     * Second step. It builds a fresh DTO, so the weekly-off choice reaches the server only through
     * the isWeekllyOff argument.
     */
    private fun checkHolidayAndBook(isWeekllyOff: Boolean) {

        val bookingDataSet = SeatBookingSubmitDto()
        // Gives every slot the seat id, seat type, seat number and floor of the DTO whose
        // seatNumber equals selectedSeat. This writes into the shared slots list; if no seat
        // matches, the slots keep their earlier values.
        for (slot in slots) {
            for (list in floorPlanDtos) {
                if (list.seatNumber.equals(selectedSeat)) {
                    slot.seatId = list.seatId
                    slot.bookMySeatType = list.seatTypeId
                    slot.seatNote = list.seatNumber
                    slot.floorId = floorId
                }
            }
        }

        bookingDataSet.slots = slots
        bookingDataSet.siteId = prefs?.getInt("SELECTED_SITE_BMS")
        bookingDataSet.setUserId(prefs?.getString("UserID")?.toInt())
        bookingDataSet.setWeeklyOffBookingFlag(isWeekllyOff)


        val lastindex = bookingDataSet.slots.size - 1

        val call: Call<List<String>>
        val apiService = ApiClientFactory.getApi(applicationContext)
        // Asks for holidays between the first and last slot dates at the selected site; any
        // non-empty list triggers the prompt.
        call = apiService.getHolidayListByDateAndSiteId(prefs?.getString("Token"), bookingDataSet.slots[0].date, bookingDataSet.slots[lastindex].date, bookingDataSet.siteId)
        call.enqueue(object : Callback<List<String>> {
            override fun onResponse(call: Call<List<String>>, response: Response<List<String>>) {
                // Dismissed first because every branch below either shows it again before bookSeat
                // or ends with a toast.
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val list = response.body()
                    if (list!!.size > 0) {
                        // Both buttons submit the booking and differ only in the holiday flag
                        // sent: false for Yes and true for No.
                        SweetAlertDialog(this@ViewFloorPlan, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Holiday List")
                            .setContentText("Selected Date has holiday do you want to  still book a seat")
                            .setCancelText("No ")
                            .setConfirmText("Yes ")
                            .showCancelButton(true)
                            .setConfirmClickListener {
                                it?.let {
                                    progressDialog.show()
                                    it.dismiss()
                                    bookingDataSet.setHolidayBookingFlag(false)
                                    bookSeat(bookingDataSet)
                                    // The activity finishes once the booking result is
                                    // confirmed.
                                }
                            }
                            .setCancelClickListener {

                                it?.let {
                                    progressDialog.show()
                                    bookingDataSet.setHolidayBookingFlag(true)
                                    bookSeat(bookingDataSet)
                                    it.dismiss()
                                }
                            }
                            .show()
                    } else {

                        bookingDataSet.setHolidayBookingFlag(false)
                        progressDialog.show()
                        bookSeat(bookingDataSet)
                    }
                } else {
                    // A non-200 status ends the chain with the button enabled again.
                    resetBookButton()
                    showToast(this@ViewFloorPlan, "Unable to check holidays, please try again")
                }

            }

            override fun onFailure(call: Call<List<String>>, t: Throwable) {
                println("ERROR $t")
                progressDialog.dismiss()
                resetBookButton()
                showToast(this@ViewFloorPlan, "Unable to check holidays, please try again")
            }
        })
    }

    /*Calcuate Selected range of selected days(ex:from month to amy date)*/
    fun getDatesBetween(startDate: Date?, endDate: Date?): List<Date> {
        // Collects every day from startDate to endDate inclusive, one day apart. A start and end
        // three days apart give four dates, equal dates give one, and an end before the start
        // gives an empty list.
        val datesInRange = ArrayList<Date>()
        val calendar = GregorianCalendar()
        calendar.time = startDate

        val endCalendar = GregorianCalendar()
        endCalendar.time = endDate

        // The equality test covers the end day itself. Both calendars were built with default
        // settings, so they are equal when their instants match.
        while (calendar.before(endCalendar) || calendar == endCalendar) {
            val result = calendar.time
            datesInRange.add(result)
            // Adding to DATE keeps the same time of day, so the last step lands exactly on the end
            // instant when both dates share a time.
            calendar.add(Calendar.DATE, 1)
        }
        return datesInRange
    }

    inner class BookingJsInterface {
        @JavascriptInterface
        @SuppressLint("SetTextI18n")
        fun textFromWeb(fromWeb: String) {
            // Bridge calls arrive on a WebView background thread, so the view updates are posted
            // to the UI thread. selectedSeat is set there too, before the button is enabled.
            runOnUiThread {
                selectedSeat = fromWeb
                seat_no.text = "Seat No : $fromWeb"
                resetBookButton()
            }
            showToast(this@ViewFloorPlan, fromWeb)
        }
    }

    /**
     * Enables the button and switches it to the red background, undoing the grey disabled look
     * from onCreate.
     */
    fun resetBookButton() {
        book_seat.isEnabled = true
        book_seat.background = resources.getDrawable(R.drawable.button_redcurve)
    }

    companion object
}
