/*
 * Shows the about screen with the installed app version, plus an underlined privacy policy label
 * that opens the policy page in a browser when tapped.
 */
package com.zenvoto.myrisksecureapp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenvoto.myrisksecureapp.R;

@SuppressLint("ResourceAsColor")
public class AboutActivity extends Activity {
    public TextView  privacyPolicyLink;
    public TextView versionText;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        privacyPolicyLink = (TextView) findViewById(R.id.privacypolicy);
        versionText = (TextView) findViewById(R.id.textView_version);

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's existing paint flags while making the
        // plain TextView look like a link.
        privacyPolicyLink.setPaintFlags(privacyPolicyLink.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
        try {
            // versionName is read for this app's own package; if the lookup fails, the label keeps
            // its layout text and the error is only logged.
            String version = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
            versionText.setText("Version: " + version);
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("tag", e.getMessage());
        }

        privacyPolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/PrivacyPolicy/"));
                // ACTION_VIEW with an https URI lets the system choose which app opens the page.
                startActivity(browserIntent);
            }
        });

    }

}
