/*
 * Second login step: takes a password for the username passed in the launching Intent and sends
 * both, with a stored client code, through ApiService.authenticate. On a 200 it saves the
 * Authorization header as the session token in AppPreferences and AppConstants, then opens
 * HomeActivity as a fresh task. onCreate must set the layout before initViews runs, because
 * initViews binds the views and assigns the services the click handler uses.
 */
package com.zenvoto.myrisksecureapp.activities.Views

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.zenvoto.myrisksecureapp.R
import com.zenvoto.myrisksecureapp.api.ApiService
import com.zenvoto.myrisksecureapp.model.User
import com.zenvoto.myrisksecureapp.network.ApiClientFactory
import com.zenvoto.myrisksecureapp.network.AppConstants
import com.zenvoto.myrisksecureapp.session.AppPreferences
import com.zenvoto.myrisksecureapp.session.UserAccountManager
import com.zenvoto.myrisksecureapp.ui.HomeActivity
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TwoFactorLoginActivity : AppCompatActivity() {

    /**
     * Binds views and services, fills the username field, resolves the client code, and installs
     * the toggle and login handlers; findViewById searches the layout set by onCreate, so this
     * must run after setContentView.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initViews() {
        userNameEditText = findViewById(R.id.username)
        passwordEditText = findViewById(R.id.password)
        passwordToggle = findViewById(R.id.toggle_password)
        loginButton = findViewById(R.id.login_btn)
        apiService = ApiClientFactory.getApi(this)
        progressIndicator = LoadingDialog2(this)
        yourPreference = AppPreferences.getInstance(this)
        // The username sent in the request comes only from the "username" extra; without it the
        // field shows "User" and the username property stays unassigned.
        if(intent.getStringExtra("username")!=null){
            username = intent.getStringExtra("username")!!
            userNameEditText.setText(username)
        }else userNameEditText.setText("User")


        // Prefers the client code from UserAccountManager and falls back to the "tempCC"
        // preference only when that returns null.
        clientCode = if(clientCodeStore.getClient(this)==null) {
            AppPreferences.getInstance(this).getString("tempCC")
        }else{
            clientCodeStore.getClient(this)!!
        }
        passwordToggle.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    passwordEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    passwordToggle.setImageResource(R.drawable.img_passwordeyeclose)
                }
                MotionEvent.ACTION_UP -> {
                    passwordEditText.inputType = InputType.TYPE_CLASS_TEXT
                    passwordToggle.setImageResource(R.drawable.img_passwordeyeopen)
                }
            }
            // Returning true consumes the touch, so the ACTION_UP that follows a press also
            // reaches this listener.
            true
        }


        loginButton.setOnClickListener {
            // A password that is blank after trimming stops here before any request; the trimmed
            // text is what gets sent.
            if(passwordEditText.text.toString().trim().isEmpty()){
                showToast("Please enter your password")
                return@setOnClickListener
            }
            val user = User()
            user.userName = username
            user.password = passwordEditText.text.toString().trim()
            user.clientCode = clientCode
            progressIndicator.show(this,"Please Wait..")
            apiService.authenticate(null, user).enqueue(object :
                Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    progressIndicator.dismiss()
                    // Only status 200 counts as success: a 204 passes isSuccessful but still falls
                    // through to the generic error toast with its code.
                    if (response.isSuccessful&& response.code()==200) {
                        // The header lookup ignores case and yields null if the header is absent;
                        // that value is stored as "Token", with the client code under
                        // "clientcodecal", and mirrored in AppConstants.sessionId.
                        val sessionId: String? = response.headers()["Authorization"]
                        yourPreference.putString("Token", sessionId)
                        yourPreference.putString("clientcodecal", clientCode)
                        AppConstants.sessionId = sessionId
                        val i = Intent(applicationContext, HomeActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK empties the current task, so
                        // HomeActivity becomes its root and back cannot return to this screen.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                        finish()
                    } else if (response.code()==401){
                        showToast("Invalid Credentials")
                    }else{
                        showToast("Something went wrong, Error:${response.code()}")
                    }
                }
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    progressIndicator.dismiss()
                }
            })
        }
    }

    private fun showToast(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private lateinit var userNameEditText: EditText
    private lateinit var passwordEditText : EditText
    private lateinit var passwordToggle : ImageView
    private lateinit var loginButton : Button
    private lateinit var apiService: ApiService
    private lateinit var progressIndicator: LoadingDialog2
    private lateinit var yourPreference: AppPreferences
    private val clientCodeStore  = UserAccountManager()
    private lateinit var username : String
    private lateinit var clientCode: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_two_factor_login)
        initViews()
    }
}
