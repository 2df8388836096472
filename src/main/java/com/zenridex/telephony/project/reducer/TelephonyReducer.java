/*
 * Concrete reducer that only logs. Each of the five hooks writes its own name at info level under
 * TAG plus ".base" and ignores its payload, which traces which actions reach the reducer.
 */
package com.zenridex.telephony.project.reducer;

import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallLog;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.support.util.XLog;

public class TelephonyReducer extends BaseTelephonyReducer {
    @Override
    protected void onCallMode(CallMode callMode) {
        XLog.i(TAG + ".base", "onCallMode");
    }

    @Override
    protected void onCallState(Call call) {
        XLog.i(TAG + ".base", "onCallState");
    }

    @Override
    protected void onCallLog(CallLog callLog) {
        XLog.i(TAG + ".base", "onCallLog");
    }

    @Override
    protected void onCallDtmf(char c) {
        XLog.i(TAG + ".base", "onCallDtmf");
    }

    @Override
    protected void onServiceConnect() {
        XLog.i(TAG + ".base", "onServiceConnect");
    }
}
