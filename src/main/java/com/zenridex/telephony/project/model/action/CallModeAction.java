/*
 * Store action carrying one CallMode from a mode-change broadcast; it extends Action directly, so
 * instanceof TelephonyAction checks do not match it.
 */
package com.zenridex.telephony.project.model.action;

import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.project.module.predux.Action;

public class CallModeAction extends Action {

    CallMode callMode;

    public CallMode getCallMode() {
        return callMode;
    }

    public void setCallMode(CallMode callMode) {
        this.callMode = callMode;
    }

}
