/*
 * Shows the help page in a WebView with a "Help" title and a back button that acts like the system
 * back action. When ConnectivityHelper reports a connection, it configures the WebView
 * (JavaScript, zoom, scrolling, caching, software rendering) and loads a fixed help document
 * address. Otherwise it shows the no-internet state through LoadingDialog2. The WebViewClient ties
 * the loading dialog to page start and finish and turns load errors into toasts. onDestroy
 * releases both helpers.
 */
package com.zenvoto.myrisksecureapp.activities.Views;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.utilities.ConnectivityHelper;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

public class HelpActivity extends AppCompatActivity {

    WebView webView;
    LoadingDialog2 progressDialog;
    ImageView backButton;
    TextView titleView;
    ConnectivityHelper networkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_layout_web);
        titleView = findViewById(R.id.titlee);
        backButton = findViewById(R.id.backhistory);
        webView = findViewById(R.id.help_url);
        titleView.setText("Help");
        // Built with the application context, but show is passed this activity on each page start.
        progressDialog = new LoadingDialog2(getApplicationContext());
        networkHelper = ConnectivityHelper.getInstance(getApplicationContext());
        // Connectivity is checked once, at creation. A connection that drops later surfaces only
        // through the error callbacks.
        if (networkHelper.isConnected()) {
            webView.getSettings().setJavaScriptEnabled(true);
            // Plugin state applies only below API 19, where the setting still has an effect.
            if (Build.VERSION.SDK_INT < 19)
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);
            // Software rendering for this view only.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Runs on each page start, redirects included. Every start is matched by
                    // onPageFinished, which dismisses the dialog.
                    progressDialog.show(HelpActivity.this, "Loading...");
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressDialog.dismiss();
                    super.onPageFinished(view, url);
                }

                // The annotation marks this override for API 23 and above, where errors arrive as
                // request and error objects.
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                    // Redirect to the deprecated overload
                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                }
            });
            webView.loadUrl("https://drive.google.com/file/d/HELP_DOCUMENT_FILE_ID/view?usp=sharing");
        } else {
            progressDialog.showNoInternet();
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers are released here, so neither should be used after the activity is
        // destroyed.
        networkHelper.release();
        progressDialog.release();
    }
}
