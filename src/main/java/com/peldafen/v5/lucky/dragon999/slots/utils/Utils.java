package com.peldafen.v5.lucky.dragon999.slots.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

@SuppressWarnings("javadoc")
public class Utils {
    private Context mContext;
    private SharedPreferences mPreferences;

    public Utils(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getIMEINo() {
        TelephonyManager telephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public void setPreference(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public int getPreference(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setPreference(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean getPreference(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setPreference(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public String getPreference(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
