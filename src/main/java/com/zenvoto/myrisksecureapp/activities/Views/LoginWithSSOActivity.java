/*
 * Opens the server's SAML single sign-on page in a WebView. onCreate sets the layout, binds the
 * WebView, then loads the page; that order matters because loading reads the bound view.
 */
package com.zenvoto.myrisksecureapp.activities.Views;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.network.AppConstants;

import kotlin.jvm.internal.Intrinsics;

public final class LoginWithSSOActivity extends AppCompatActivity {

    private WebView webView;

    private final void loadSsoLoginPage() {
        WebView webView2 = webView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
            webView2 = null;
        }
        // A plain WebViewClient keeps page navigation, including SSO redirects, inside this
        // WebView instead of handing links to an external browser.
        webView2.setWebViewClient(new WebViewClient());
        webView2.getSettings().setJavaScriptEnabled(true);
        // Simple string concatenation, so apiBaseUrl must end with "/" for the path to join
        // correctly.
        webView2.loadUrl(Intrinsics.stringPlus(AppConstants.apiBaseUrl, "saml/login?disco=true"));
    }

    private final void bindViews() {
        View view = findViewById(R.id.sso_web_view);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.sso_web_view)");
        webView = (WebView) view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_sso_activity);
        bindViews();
        loadSsoLoginPage();
    }
}
