/*
 * Reads and writes telephony options as integers in Settings.System through a lazily created
 * singleton. init must be called with a Context before any getter or setter, since it supplies the
 * ContentResolver that every accessor uses. Booleans are stored as 1 or 0.
 */
package com.zenridex.telephony.support.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.zenridex.telephony.project.config.TelephonyConstant;

public class SettingsUtil {
    private static SettingsUtil settingsUtil;
    private ContentResolver resolver;
    private Context context;

    public static SettingsUtil getInstance() {
        if (settingsUtil == null) {
            settingsUtil = new SettingsUtil();
        }
        return settingsUtil;
    }

    public void init(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    public void setDialInterval(int ms) {
        putInt("telephony_dial_interval",ms);
    }

    public int getDialInterval() {
        // When the key is absent, the default from TelephonyConstant is returned instead;
        // getFlashLength follows the same rule.
        return getInt("telephony_dial_interval",TelephonyConstant.default_pstn_dial_interval);
    }

    public void setFlashLength(int ms) {
        putInt("telephony_flash_length",ms);
    }

    public int getFlashLength() {
        return getInt("telephony_flash_length",TelephonyConstant.default_pstn_flash_length);
    }

    public void setPowerOn(boolean poweron) {
        putInt("telephony_power_on",poweron?1:0);
    }

    public boolean isPowerOn() {
        // An absent key reads as 0, so power-on is false until it is set. Only the exact value 1
        // counts as true, and any other stored number reads as false.
        int result = getInt("telephony_power_on");
        if(result == 1) return true;
        return false;
    }

    public void setLedOn(boolean ledon) {
        putInt("telephony_led_on",ledon?1:0);
    }

    public boolean isLedOn() {
        // Same rule as isPowerOn: an absent key or any value other than 1 gives false.
        int result = getInt("telephony_led_on");
        if(result == 1) return true;
        return false;
    }

    private void putInt(String key, int value) {
        Settings.System.putInt(resolver,key,value);
    }

    private int getInt(String key) {
        return Settings.System.getInt(resolver,key,0);
    }

    /**
     * Settings.System.getInt returns def when the key is missing.
     */
    private int getInt(String key, int def) {
        return Settings.System.getInt(resolver,key,def);
    }

    private void putString(String key, String value) {
        Settings.System.putString(resolver,key,value);
    }

    private void putConfiguration(Configuration configuration) {
        Settings.System.putConfiguration(resolver,configuration);
    }

}
