/*
 * Presents a navigation screen that shows the signed-in user's stored profile details and a menu
 * whose rows open other screens, change the password, rate the app or log out. onCreate wires the
 * views and fills in the user info, and onClick dispatches on the tapped view's id. Logging out is
 * a chain of network calls: requestLogout calls deleteUserFcmDeviceToken, then
 * reportStatusAndConfirmLogout posts a device status and asks for confirmation, and logout tears
 * down services, stored data and the alarm before routing to a login screen. Cancelling that
 * confirmation, or a failed status call, fetches the FCM token again and re-registers it through
 * sendFcmToken. The password dialog shares the dialog and edit-text fields with changePassword,
 * which closes it on success.
 */
package com.zenvoto.myrisksecureapp.ui.navigation

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import cn.pedant.SweetAlert.SweetAlertDialog

import com.zenvoto.myrisksecureapp.R
import com.zenvoto.myrisksecureapp.activities.AboutActivity
import com.zenvoto.myrisksecureapp.activities.Views.ClientCodeActivity
import com.zenvoto.myrisksecureapp.activities.Views.LoginWithUsernameandPasswordActivity
import com.zenvoto.myrisksecureapp.api.ApiService
import com.zenvoto.myrisksecureapp.bluetoothlist.ForeGroundStarter
import com.zenvoto.myrisksecureapp.employeelocationupdate.EmployeeBackgroundService
import com.zenvoto.myrisksecureapp.finalui.MyRisk_Notifications
import com.zenvoto.myrisksecureapp.finalui.alarmsanitize.MyAlarm
import com.zenvoto.myrisksecureapp.finalui.status.model.DeviceStatus
import com.zenvoto.myrisksecureapp.finalui.status.model.UserInfo2
import com.zenvoto.myrisksecureapp.network.ApiClientFactory
import com.zenvoto.myrisksecureapp.network.AppConstants
import com.zenvoto.myrisksecureapp.session.AppPreferences
import com.zenvoto.myrisksecureapp.session.AppUtils
import com.zenvoto.myrisksecureapp.session.UserAccountManager
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is the single click listener for every menu row, which is why initViews registers
 * `this` on each of them.
 */
class NavigationActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Holds the stored "Token", "UserID", client code and profile fields that most methods below
     * read; "UserID" is parsed with toInt, which throws NumberFormatException on a non-numeric
     * value.
     */
    private val prefs: AppPreferences = AppPreferences.getInstance(this)
    private lateinit var toolbar: Toolbar
    private lateinit var closeButton: ImageView
    private lateinit var profilePic: ImageView
    private lateinit var nameText: TextView
    private lateinit var emailText: TextView
    private lateinit var categoryText: TextView
    private lateinit var profileLayout: RelativeLayout
    private lateinit var changePasswordLayout: RelativeLayout
    private lateinit var settingsLayout: RelativeLayout
    private lateinit var aboutUsLayout: RelativeLayout
    private lateinit var faqLayout: RelativeLayout
    private lateinit var rateUsLayout: RelativeLayout
    private lateinit var logoutLayout: RelativeLayout
    private lateinit var changePasswordRoot: CardView
    private lateinit var faqRoot: CardView
    /**
     * Assigned only in showChangePasswordDialog and dismissed in changePassword's success branch,
     * so changePassword must run after the dialog has been built.
     */
    private lateinit var dialog: Dialog
    private lateinit var uiUtil: LoadingDialog2

    private lateinit var clientCode: String
    private lateinit var currentPasswordEt: EditText
    private lateinit var rePasswordEt: EditText
    private lateinit var newPasswordEt: EditText

    /**
     * Builds a PendingIntent with request code 0 and no extras; AlarmManager.cancel matches by
     * Intent.filterEquals, so it cancels an alarm scheduled with an equal MyAlarm intent and the
     * same request code.
     */
    private fun cancelAlarm(context: Context) {
        val intent = Intent(context, MyAlarm::class.java)
        val sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(sender)
    }

    /**
     * Builds a fresh dialog on every tap and rebinds the three edit-text fields to its views, so
     * the fields always refer to the latest dialog.
     */
    private fun showChangePasswordDialog() {
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.changepassword)
        // With cancelable off, neither the back key nor an outside tap closes it; only Cancel or a
        // successful change does.
        dialog.setCancelable(false)
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        currentPasswordEt = dialog.findViewById(R.id.tv_currentpassword)
        newPasswordEt = dialog.findViewById(R.id.tv_newpassword)
        rePasswordEt = dialog.findViewById(R.id.et_repassword)
        val submitButton: Button = dialog.findViewById(R.id.btn_submit)
        val cancelButton: Button = dialog.findViewById(R.id.btn_cancel)
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        submitButton.setOnClickListener {
            val newPassword = newPasswordEt.text.toString().trim()
            val confirmPassword = rePasswordEt.text.toString().trim()
            // Both values are trimmed before comparing, so "Abc#1234 " and "Abc#1234" count as a
            // match.
            if (newPassword == confirmPassword) {
                // The rule itself lives in AppUtils.isValidPassword; the toast text describes it
                // as mixed case, digits, a special character and 8 to 24 characters.
                if (!AppUtils.isValidPassword(newPasswordEt.text.toString())) {
                    Toast.makeText(applicationContext, "Password must contain mix of upper and lower case letters as well as digits and one special characters (8-24)!", Toast.LENGTH_LONG).show()
                } else {
                    // Sends the untrimmed current password and the re-entered password, which
                    // already matched the new one, as the new password.
                    changePassword(currentPasswordEt.text.toString(), rePasswordEt.text.toString())
                }
            } else {
                Toast.makeText(this, "Password do not match", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    private fun changePassword(currentPassword: String, confirmPassword: String) {
        val call = ApiClientFactory.getApi(this).changePassword(prefs.getString("Token"), prefs.getString("UserID").toInt(), currentPassword, confirmPassword)
        // The spinner is shown before enqueue, and every callback branch hides it.
        uiUtil.show(this, "Please wait...")
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Only status 200 counts as success; a 204 or any other code takes the error toast
                // branch.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    uiUtil.hide()
                    dialog.dismiss()
                    val sweetAlertDialog = SweetAlertDialog(this@NavigationActivity, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("Password Changed Successfully !!\n Please login again.")
                            .setCustomImage(R.drawable.agile)
                            .setConfirmText("OK")
                    // A password change ends the session: confirming runs logout, which starts a
                    // login screen and finishes this activity.
                    sweetAlertDialog.setConfirmClickListener { sDialog ->
                        logout()
                        val editor = getSharedPreferences("Safetravel", MODE_PRIVATE).edit()
                        editor.clear()
                        editor.apply()
                        sDialog.dismissWithAnimation()
                    }.show()
                } else {
                    uiUtil.hide()
                    Toast.makeText(applicationContext, "Change password unsuccessfull..", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                uiUtil.hide()
                Toast.makeText(applicationContext, "No Response From Server...", Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun initViews() {
        toolbar = findViewById(R.id.nav_toolbar)
        closeButton = findViewById(R.id.nav_cross)
        profilePic = findViewById(R.id.nav_photo)
        nameText = findViewById(R.id.nav_name)
        emailText = findViewById(R.id.nav_email)
        categoryText = findViewById(R.id.nav_category)
        profileLayout = findViewById(R.id.nav_profile)
        changePasswordLayout = findViewById(R.id.nav_change_password)
        settingsLayout = findViewById(R.id.nav_settings)
        aboutUsLayout = findViewById(R.id.nav_about_us)
        faqLayout = findViewById(R.id.nav_faq)
        rateUsLayout = findViewById(R.id.nav_rate_us)
        logoutLayout = findViewById(R.id.nav_log_out)
        changePasswordRoot = findViewById(R.id.change_password_root)
        faqRoot = findViewById(R.id.faq_root)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The loading dialog is built with the application context, while show receives this
        // activity.
        uiUtil = LoadingDialog2(applicationContext)
        closeButton.setOnClickListener(this)
        profileLayout.setOnClickListener(this)
        changePasswordLayout.setOnClickListener(this)
        settingsLayout.setOnClickListener(this)
        aboutUsLayout.setOnClickListener(this)
        faqLayout.setOnClickListener(this)
        rateUsLayout.setOnClickListener(this)
        logoutLayout.setOnClickListener(this)

        // The double-bang throws if "clientcodecal" was never stored, so the client code must be
        // saved before this screen opens.
        clientCode = prefs.getString("clientcodecal")!!
        // Matching ignores case, so "ExampleBank" hides change-password and shows FAQ; any other
        // code hides FAQ and leaves change-password as the layout sets it.
        if (clientCode.equals("examplebank", ignoreCase = true)) {
            changePasswordRoot.visibility = View.GONE
            faqRoot.visibility = View.VISIBLE
        } else {
            faqRoot.visibility = View.GONE
        }
    }

    private fun bindUserInfo() {
        val gender = prefs.getString("gender")
        // A missing gender and "male" in any case get the male avatar; any other value, such as
        // "female" or "other", gets the female one.
        if (gender != null) {
            if (gender.equals("Male", ignoreCase = true)) {
                profilePic.setImageResource(R.drawable.avatharmale)
            } else {
                profilePic.setImageResource(R.drawable.avatharfemale)
            }
        } else {
            profilePic.setImageResource(R.drawable.avatharmale)
        }
        // Each missing field hides its text view instead of showing an empty line.
        if (prefs.getString("displayname") != null) {
            nameText.text = prefs.getString("displayname")
        } else {
            nameText.visibility = View.GONE
        }
        if (prefs.getString("emailAddress") != null) {
            emailText.text = prefs.getString("emailAddress")
        } else {
            emailText.visibility = View.GONE
        }
        if (prefs.getString("category") != null) {
            categoryText.text = prefs.getString("category")
        } else {
            categoryText.visibility = View.GONE
        }
    }

    /**
     * Stops the foreground and location services, wipes session stores, resets the location flag
     * and the in-memory Bluetooth device list, and cancels the alarm before moving to a login
     * screen.
     */
    private fun logout() {
        stopService(Intent(this, ForeGroundStarter::class.java))
        var editor = getSharedPreferences("Safetravel", MODE_PRIVATE).edit()
        editor.clear()
        editor.apply()
        editor = getSharedPreferences("MyPrefsFilelocation", MODE_PRIVATE).edit()
        // The location store is not cleared; only its "val" key is set to "NO".
        editor.putString("val", "NO")
        editor.apply()
        AppConstants.bluetoothDevices.clear()
        editor = getSharedPreferences("MyPrefsFilecoin", MODE_PRIVATE).edit()
        editor.clear()
        editor.apply()
        stopService(Intent(this, EmployeeBackgroundService::class.java))
        cancelAlarm(applicationContext)
        // The login activity is started before finish, and its clear-task flags remove the rest of
        // this task.
        navigateToLogin()
        finish()
    }

    // Sends the fetched FCM registration token for the current user to the server.
    private fun sendFcmToken(token: Array<String?>, activity: NavigationActivity, task: Task<String>) {
        // On a failed token fetch the method only logs a warning and returns, so nothing is sent
        // to the server.
        if (!task.isSuccessful) {
            Log.w("TAG", "Fetching FCM registration token failed", task.exception)
            return
        }
        // The token is written into the caller's one-element array before use.
        token[0] = task.result
        Log.d("FCM TOKEN ", token[0] + " -- ABC")
        val api: ApiService = ApiClientFactory.getApi(activity.applicationContext)
        val jsonObject = JSONObject()
        try {
            // A JSONException is only printed; the body is still built from whatever keys were
            // already added.
            jsonObject.put("userId", activity.prefs.getString("UserID").toInt())
            jsonObject.put("token", token[0])
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Re-parses the org.json text into a Gson JsonObject, the body type saveFcmToken accepts.
        val body = JsonParser.parseString(jsonObject.toString()).asJsonObject
        // Fire-and-forget: both callbacks are empty, so neither success nor failure reaches the
        // user.
        api.saveFcmToken(activity.prefs.getString("Token"), body).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {}
            override fun onFailure(call: Call<Void>, t: Throwable) {}
        })
    }

    /**
     * Entry point for the logout menu row: it calls deleteUserFcmDeviceToken before anything local
     * is cleared.
     */
    private fun requestLogout() {
        try {
            uiUtil.show(this, "Loading...")
            val call: Call<Void> = ApiClientFactory.getApi(this).deleteUserFcmDeviceToken(prefs.getString("Token"), prefs.getString("UserID").toInt())
            call.enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    uiUtil.hide()
                    // A 200 leads to the confirmation prompt, any other code logs out at once
                    // without asking, and a network failure leaves the user signed in with a
                    // toast.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        reportStatusAndConfirmLogout()
                    } else {
                        logout()
                        val editor = getSharedPreferences("Safetravel", Context.MODE_PRIVATE).edit()
                        editor.clear()
                        editor.apply()
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    uiUtil.hide()
                    Toast.makeText(applicationContext, "Failed: " + t.message, Toast.LENGTH_LONG).show()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the next screen by whether UserAccountManager still returns a client: if so,
     * username and password login, otherwise client-code entry.
     */
    private fun navigateToLogin() {
        if (UserAccountManager().getClient(applicationContext) != null) {
            startActivity(Intent(applicationContext, LoginWithUsernameandPasswordActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK starts the login screen in an empty task, so Back
                // cannot return to signed-in screens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } else {
            startActivity(Intent(applicationContext, ClientCodeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    /**
     * Ids without a branch are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.nav_profile -> {
                startActivity(Intent(this, ProfileActivity::class.java))
            }
            R.id.nav_change_password -> showChangePasswordDialog()
            R.id.nav_cross -> {
                // The close button behaves like the system Back key.
                onBackPressed()
            }
            R.id.nav_settings -> {
                val intent = Intent(this, MyRisk_Notifications::class.java)
                startActivity(intent)
            }
            R.id.nav_about_us -> {
                startActivity(Intent(this, AboutActivity::class.java))
            }
            R.id.nav_faq -> {
                startActivity(Intent(this, FaqActivity::class.java))
            }
            R.id.nav_rate_us -> {
                // Tries the store app through the market scheme first; if no app handles it,
                // ActivityNotFoundException triggers a fallback to the web page for the same
                // package.
                val appPackageName = applicationContext.packageName
                try {
                    val marketStore =
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                    // These flags open the store as a separate document and keep it out of this
                    // task's back history.
                    marketStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    startActivity(marketStore)
                } catch (ex: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }
            R.id.nav_log_out -> {
                requestLogout()
            }
        }
    }

    /**
     * initViews must run before bindUserInfo, because binding writes to lateinit views that
     * initViews assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        initViews()
        bindUserInfo()
    }

    /**
     * Reached only after deleteUserFcmDeviceToken returns 200; it reports the device as going
     * inactive before asking the user to confirm.
     */
    @SuppressLint("SimpleDateFormat")
    fun reportStatusAndConfirmLogout() {
        try {
            val cal: Calendar = Calendar.getInstance()
            // Formats the timestamp as day/month/year with 24-hour time in the device's default
            // time zone.
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            val lastConnectedOn: String = sdf.format(cal.time)
            val deviceStatus = DeviceStatus()
            try {
                val bluetoothAdapter: BluetoothAdapter?
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                // A null adapter means the device has no Bluetooth, reported as off; if this block
                // throws, the Bluetooth status is left unset and the report is still sent.
                if (bluetoothAdapter == null) {
                    deviceStatus.setBluetoothStatus(false)
                } else {
                    deviceStatus.setBluetoothStatus(bluetoothAdapter.isEnabled)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The app status is sent as false, the inactive state, together with the current time
            // as the last update.
            deviceStatus.setAppStatus(false)
            deviceStatus.setLastUpdatedOn(lastConnectedOn)
            val userInfo2 = UserInfo2()
            userInfo2.setId(prefs.getString("UserID").toInt())
            deviceStatus.setUser(userInfo2)
            ApiClientFactory.getApi(this).addMobileStatus(prefs.getString("Token"), deviceStatus).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // Any non-200 status logs out without showing the prompt.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        val sweetAlertDialog = SweetAlertDialog(this@NavigationActivity, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText("Do you want to Logout?")
                                .setCustomImage(R.drawable.agile)
                                .setConfirmText("OK")
                        // Confirming logs out and finishes the activity before the dialog's
                        // dismiss animation runs.
                        sweetAlertDialog.setConfirmClickListener { sDialog ->
                            logout()
                            val editor = getSharedPreferences("Safetravel", MODE_PRIVATE).edit()
                            editor.clear()
                            editor.apply()
                            sDialog.dismissWithAnimation()
                        }.setCancelButton("Cancel") { sDialog ->
                            refreshFcmToken()
                            sDialog.dismissWithAnimation()
                        }.show()
                    } else {
                        logout()
                    }
                }

                // A failed status call keeps the user signed in and re-registers the FCM token
                // instead of logging out.
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    uiUtil.hide()
                    refreshFcmToken()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The token fetch is asynchronous: this returns at once, and the listener later calls
     * sendFcmToken with the completed task and a fresh one-slot array.
     */
    fun refreshFcmToken() {
        try {
            val token = arrayOfNulls<String>(1)
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> sendFcmToken(token, this, task) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
