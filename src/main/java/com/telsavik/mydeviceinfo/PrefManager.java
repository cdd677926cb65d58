/*
 * Stores whether the app has been launched before, as one boolean in the private SharedPreferences
 * file named "Welcome". One Editor is created in the constructor and reused for every write.
 */
package com.telsavik.mydeviceinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "Welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public PrefManager(Context context){
        this.context = context;
        preferences = this.context.getSharedPreferences(PREF_NAME, mode);
        editor = preferences.edit();
    }


    /**
     * This returns true until setFirstTimeLaunch has stored a value, because true is the default
     * for a missing key.
     */
    public boolean isFirstTimeLaunch(){
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime){
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes to disk synchronously on the calling thread and returns only after the
        // write.
        editor.commit();
    }
}
