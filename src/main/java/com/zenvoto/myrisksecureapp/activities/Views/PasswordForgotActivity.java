/*
 * Requests a password reset from a username and client code entered on screen. onCreate binds the
 * two fields and the button and gets the API service. On each click, resetPassword checks both
 * fields, calls forgotPassword asynchronously and reports the result in a Snackbar on the content
 * view.
 */
package com.zenvoto.myrisksecureapp.activities.Views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class PasswordForgotActivity extends AppCompatActivity {

    EditText usernameField;
    EditText clientCodeField;
    Button resetButton;
    ApiService service;
    /**
     * The username is checked before the client code, so with both blank only the username prompt
     * is shown. Any exception thrown while building or enqueuing the call is printed and dropped.
     */
    private void resetPassword(String username, String clientCode) {
        try {
            if(!username.isEmpty()) {
                if (!clientCode.isEmpty()) {
                    service.forgotPassword(username, clientCode)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // 200 means credentials were emailed, and 204 means the
                                    // account is not registered. Every other code falls through to
                                    // the no-response message.
                                    if (response.code() == 200) {
                                        Snackbar.make(findViewById(android.R.id.content), "We have sent the credentials to your registered Email Id.", Snackbar.LENGTH_LONG).show();
                                    } else if (response.code() == 204) {
                                        Snackbar.make(findViewById(android.R.id.content), "Please check Email Id it is not register with us.", Snackbar.LENGTH_LONG).show();
                                    } else {
                                        Snackbar.make(findViewById(android.R.id.content), "NO response from server...", Snackbar.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    // Network or parsing failures are logged and printed, then
                                    // shown with the same message as an unexpected status code.
                                    Log.d("Error -- ", t.toString());
                                    t.printStackTrace();
                                    Snackbar.make(findViewById(android.R.id.content), "NO response from server...", Snackbar.LENGTH_LONG).show();
                                }
                            });
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "Please enter Client Code !!! ", Snackbar.LENGTH_SHORT)
                            .show();
                }
            }
            else{
                Snackbar.make(findViewById(android.R.id.content), "Please enter User Name !!! ", Snackbar.LENGTH_SHORT)
                        .show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_forgot);
        usernameField = findViewById(R.id.username);
        clientCodeField = findViewById(R.id.clientcode);
        resetButton = findViewById(R.id.btn_reset_pass);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .build();
        // This shared factory provides the service that resetPassword uses.
        service = ApiClientFactory.getApi(this);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field text is passed untrimmed, so input such as " " counts as non-empty and is
                // sent as is.
                resetPassword(usernameField.getText().toString(), clientCodeField.getText().toString());
            }

        });
    }
}
