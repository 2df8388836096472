/*
 * Thin static wrappers over the ITelephony fetched from TelephonyManager on every call; most
 * methods send a fixed command string through sendMessage. Remote failures are printed and
 * swallowed.
 */
package com.zenridex.telephony.support.helper;

import android.os.RemoteException;

import com.zenridex.telephony.ITelephony;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.project.module.TelephonyManager;

import java.util.List;

public class TelephonyHelper {

    protected static ITelephony getTelephony() {
        return TelephonyManager.getInstance().getTelephony();
    }

    public static List<CallMode> getCallModes() {
        try {
            // On a RemoteException this returns null, not an empty list, so callers must check for
            // null.
            return getTelephony().queryModeStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void sendMessage(String msg) {
        try {
            // A RemoteException is printed and the command is dropped, with no retry and no signal
            // to the caller.
            getTelephony().sendMessage(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void notifyAPP() {
        sendMessage("CMD_APP");
    }

    public static void notifyAPPExit() {
        sendMessage("CMD_APP_EXIT");
    }

    public static void notifyDialer() {
        sendMessage("CMD_DIALER");
    }

    public static void notifyDialerExit() {
        sendMessage("CMD_DIALER_EXIT");
    }

    public static void notifyStopTone() {
        sendMessage("CMD_STOP_TONE");
    }


    public static void notifyResetMissedCalls() {
        sendMessage("RESET_MISSED_CALLS");
    }
}
