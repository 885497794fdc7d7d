/*
 * Keeps a first-launch flag in the private preferences file "welcome". The flag reads as true
 * until setFirstTimeLaunch stores a value.
 */
package com.zenvoto.myrisksecureapp.initial;

import android.content.Context;
import android.content.SharedPreferences;

public class LaunchPrefs {
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int launchCount=0;

    public  LaunchPrefs(Context context){
        this.context=context;
        prefs=context.getSharedPreferences("welcome",Context.MODE_PRIVATE);
        editor=prefs.edit();

    }

    public boolean isFirstTimeLaunch(){

        return prefs.getBoolean("IsFirstTimeLaunch",true);

    }

    public void setFirstTimeLaunch(boolean isFirstTimeLaunch){

        editor.putBoolean("IsFirstTimeLaunch",isFirstTimeLaunch);
        // commit writes synchronously, so the flag is saved before the caller continues.
        editor.commit();
    }
}
