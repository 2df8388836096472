/*
 * Store action carrying one CallLog, built by the broadcast receiver when a call-log event
 * arrives.
 */
package com.zenridex.telephony.project.model.action;

import com.zenridex.telephony.project.model.CallLog;

public class CallLogAction extends TelephonyAction {

    CallLog callLog;

    public CallLog getCallLog() {
        return callLog;
    }

    public void setCallLog(CallLog callLog) {
        this.callLog = callLog;
    }
}
