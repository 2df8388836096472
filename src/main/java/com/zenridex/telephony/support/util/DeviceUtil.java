/*
 * Device-level controls. Each LED method maps a boolean to "1" or "0" and passes it with a domain
 * name to hwctrl_led, which runs an hwctrl led shell command through XShell. The audio methods
 * reroute playback by reporting wired headset and headphone connections to AudioManager through
 * reflection.
 */
package com.zenridex.telephony.support.util;

import android.media.AudioManager;

import java.lang.reflect.Method;

public class DeviceUtil {

    /**
     * Acts only when the current wired-headset state differs from the request, so enabling while
     * one is already reported, or disabling while none is, does nothing. Headset and headphone are
     * always reported together. This method and isPlayback are instance methods, unlike the rest.
     */
    public void enablePlayback(AudioManager am, boolean enable) {
        if (enable) {
            if (!am.isWiredHeadsetOn()) {
                // 切换到耳麦播放端
                setWiredDeviceConnectionState(am, AudioManager.DEVICE_OUT_WIRED_HEADSET, 1, "");
                setWiredDeviceConnectionState(am, AudioManager.DEVICE_OUT_WIRED_HEADPHONE, 1, "");
            }
        } else {
            if (am.isWiredHeadsetOn()) {
                // 切换到扬声器播放端
                setWiredDeviceConnectionState(am, AudioManager.DEVICE_OUT_WIRED_HEADSET, 0, "");
                setWiredDeviceConnectionState(am, AudioManager.DEVICE_OUT_WIRED_HEADPHONE, 0, "");
            }
        }
    }

    public boolean isPlayback(AudioManager am) {
        return am.isWiredHeadsetOn();
    }

    public static void activeHeadset(AudioManager am) {
        if (am.isWiredHeadsetOn()) return;
        setWiredDeviceConnectionState(am, AudioManager.DEVICE_OUT_WIRED_HEADSET, 1, "");
    }

    public static void setWiredDeviceConnectionState(AudioManager am, int type, int state, String name) {
        try {
            // The method is looked up at runtime with an (int, int, String) signature. Any
            // failure, including a missing method or a rejected call, is printed and ignored.
            Method method = am.getClass().getMethod("setWiredDeviceConnectionState", int.class, int.class,String.class);
            method.invoke(am,type,state,name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void incoming(boolean on) {
        hwctrl_led("incoming_call", on ? "1" : "0");
    }

    public static void hook(boolean on) {
        hwctrl_led("hook", on ? "1" : "0");
    }

    public static void handsfree(boolean on) {
        hwctrl_led("hand_free", on ? "1" : "0");
    }

    public static void missed(boolean on) {
        hwctrl_led("missed_call", on ? "1" : "0");
    }

    public static void link(boolean on) {
        hwctrl_led("pstn_linked", on ? "1" : "0");
    }

    public static void charge(boolean on) {
        hwctrl_led("charge", on ? "1" : "0");
    }

    public static void battery(boolean low) {
        hwctrl_led("battery_low", low ? "1" : "0");
    }

    /**
     * For example, missed(true) runs "hwctrl led missed_call 1".
     */
    public static void hwctrl_led(String domain, String flag) {
        XShell.exec("hwctrl led " + domain + " " + flag);
    }

}
