/*
 * Shows a screen holding only a toolbar titled "Track Cab" on the activity_track_cab layout; the
 * toolbar's back arrow closes the screen.
 */
package com.zenvoto.myrisksecureapp.newactivity.TrackCab;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;

public class TrackCabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_cab);
        Toolbar mToolbar= findViewById(R.id.toolbar_activity);
        // getSupportActionBar() returns this toolbar only after it has been installed here, so the
        // two calls below must stay after this line.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Track Cab");

        // The navigation arrow ends this activity, which returns the user to whatever screen is
        // below it on the back stack.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
