/*
 * Static front for device hardware controls. The two switch methods write the hw.ctrl.hand_free
 * system property, while the notify methods pass on/off flags to DeviceUtil, which runs hwctrl led
 * commands.
 */
package com.zenridex.telephony.support.helper;

import android.os.SystemProperties;

import com.zenridex.telephony.support.util.DeviceUtil;

public class DeviceHelper {

    /**
     * 切换到手持
     */
    public static void switch2Handle() {
        SystemProperties.set("hw.ctrl.hand_free", "disable");
    }

    /**
     * 切换到免提
     */
    public static void switch2HandsFree() {
        SystemProperties.set("hw.ctrl.hand_free", "enable");
    }

    public static void notifyLinkState(boolean on) {
        DeviceUtil.link(on);
    }

    public static void notifyHook(boolean hook) {
        DeviceUtil.hook(hook);
    }

    public static void notifyhandsfree(boolean handsfree) {
        DeviceUtil.handsfree(handsfree);
    }

    /**
     * notifyMissed and notifyResetMissed drive the same missed_call flag, turning it on and off
     * respectively.
     */
    public static void notifyMissed() {
        DeviceUtil.missed(true);
    }

    public static void notifyResetMissed() {
        DeviceUtil.missed(false);
    }

    public static void notifyIncoming(boolean incoming) {
        DeviceUtil.incoming(incoming);
    }

}
