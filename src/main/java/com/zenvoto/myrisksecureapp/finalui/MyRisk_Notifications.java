/*
 * Keeps five notification switches in step with boolean keys in the "allnotificatinon" preferences
 * file. onCreate reads each key, defaulting to false, to set the switch, and only then attaches
 * listeners. Each listener writes the switch's new state through one editor shared by all five,
 * with apply saving it in the background.
 */
package com.zenvoto.myrisksecureapp.finalui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;

public class MyRisk_Notifications extends BaseActivity {
    /**
     * Key pairs: wellSound to well_sound, wellVibrate to well_vibrate, mySound to myspace_sound,
     * myVibrate to myspace_vibrate, disableNotification to well_notification.
     */
    Switch wellSoundSwitch, wellVibrateSwitch,mySoundSwitch, myVibrateSwitch, disableNotificationSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_risk__notifications);

        wellSoundSwitch= (Switch) findViewById(R.id.sw_wellsound);
        wellVibrateSwitch= (Switch) findViewById(R.id.sw_wellvibrate);

        mySoundSwitch= (Switch) findViewById(R.id.sw_mysound);
        myVibrateSwitch= (Switch) findViewById(R.id.sw_myvibrate);

        disableNotificationSwitch= (Switch) findViewById(R.id.sw_disablenotification);
        // One editor is reused by every listener; each puts one key and applies straight away, so
        // no write waits on another switch.
        final SharedPreferences.Editor sharedPref = getSharedPreferences("allnotificatinon",Context.MODE_PRIVATE).edit();
        // Same file name as the editor, so the values read here are those the listeners write.
        SharedPreferences prefs=getSharedPreferences("allnotificatinon",Context.MODE_PRIVATE);
        // A key never written reads as false, so on a first visit every switch shows off.
        Boolean wellSoundFlag= prefs.getBoolean("well_sound",false);
        Boolean wellVibrateFlag= prefs.getBoolean("well_vibrate",false);

        Boolean myspaceSoundFlag= prefs.getBoolean("myspace_sound",false);
        Boolean myspaceVibrateFlag= prefs.getBoolean("myspace_vibrate",false);

        Boolean wellNotificatioFlag= prefs.getBoolean("well_notification",false);

        // The checked states are set before any listener exists, so loading them writes nothing
        // back.
        wellSoundSwitch.setChecked(wellSoundFlag);
        wellVibrateSwitch.setChecked(wellVibrateFlag);

        mySoundSwitch.setChecked(myspaceSoundFlag);
        myVibrateSwitch.setChecked(myspaceVibrateFlag);

        disableNotificationSwitch.setChecked(wellNotificatioFlag);


        wellSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both branches store b as it is; the result equals putBoolean("well_sound", b).
                if (b){
                    sharedPref. putBoolean("well_sound",true) ;
                    sharedPref.apply();
                }
                else{
                    sharedPref. putBoolean("well_sound",false);
                    sharedPref.apply();
                }
            }
        });
        wellVibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    sharedPref. putBoolean("well_vibrate",true) ;
                    sharedPref.apply();
                }
                else{
                    sharedPref. putBoolean("well_vibrate",false);
                    sharedPref.apply();
                }
            }
        });

        mySoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    sharedPref. putBoolean("myspace_sound",true) ;
                    sharedPref.apply();
                }
                else{
                    sharedPref. putBoolean("myspace_sound",false);
                    sharedPref.apply();
                }
            }
        });
        myVibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    sharedPref. putBoolean("myspace_vibrate",true) ;
                    sharedPref.apply();
                }
                else{
                    sharedPref. putBoolean("myspace_vibrate",false);
                    sharedPref.apply();
                }
            }
        });
        disableNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked stores true under well_notification, so that key records the disable
                // switch being on.
                if (b){
                    sharedPref. putBoolean("well_notification",true) ;
                    sharedPref.apply();
                }
                else{
                    sharedPref. putBoolean("well_notification",false);
                    sharedPref.apply();
                }
            }
        });

    }
}
