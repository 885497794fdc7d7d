/*
 * Wraps one SharedPreferences file named "Safetravel" in a process-wide singleton with typed reads
 * and writes, where reads fall back to false, "" or 0 when a key is missing. getInstance builds
 * the instance on its first call and returns that same instance afterwards, ignoring any context
 * passed later. If that first context was null, prefs stays unset and every read returns its
 * default.
 */
package com.zenvoto.myrisksecureapp.session;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
  private Context context;
  private SharedPreferences prefs;
  private static AppPreferences instance;

  private AppPreferences(Context context) {
    this.context = context;
    if(context!=null)    prefs = context.getSharedPreferences("Safetravel", Context.MODE_PRIVATE);
  }

  public static AppPreferences getInstance(Context context) {
    if (instance == null) {
      instance = new AppPreferences(context);
    }
    return instance;
  }

  /*
     Accessors
   */
  public Boolean getBoolean(String key) {
    if (prefs != null) return prefs.getBoolean(key, false);
    else return false;
  }

  public String getString(String key) {
    if (prefs != null) return prefs.getString(key, "");
    else return "";
  }

  public String getData(String key) {
    return getString(key);
  }

  public String getValue(String key) {
    return getString(key);
  }

  public Integer getInt(String key) {
    if (prefs != null) return prefs.getInt(key, 0);
    else return 0;
  }
  /**
   * Clears only the stored context. prefs was obtained in the constructor, so reads and writes
   * keep working after this call.
   */
  public void releaseContext() {
    if(context != null)
    {
      context = null;
    }
  }
  /*
     Mutators
   */
  public void putBoolean(String key, boolean bool) {
    SharedPreferences.Editor edit = prefs.edit();
    edit.putBoolean(key, bool);
    edit.apply();
  }

  /**
   * Uses commit, which writes synchronously and blocks until the write finishes. The other put
   * methods use apply instead.
   */
  public void putString(String key, String text) {
    SharedPreferences.Editor edit = prefs.edit();
    edit.putString(key, text);
    edit.commit();

  }

  public void putInt(String key, Integer Value) {
    SharedPreferences.Editor edit = prefs.edit();
    edit.putInt(key, Value);
    edit.apply();
  }

  public void putFloat(String key, Float aFloat) {
    SharedPreferences.Editor edit = prefs.edit();
    edit.putFloat(key, aFloat);
    edit.apply();
  }
  
  public void putIntValue(String key, Integer value){
      SharedPreferences.Editor edit = prefs.edit();
    edit.putInt(key, value);
    edit.apply();  
  }
}
