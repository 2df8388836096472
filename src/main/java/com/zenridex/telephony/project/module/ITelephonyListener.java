/*
 * Callbacks that the manager's broadcast receiver calls on every registered listener, in
 * registration order, right after dispatching the matching store action.
 */
package com.zenridex.telephony.project.module;

import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallLog;
import com.zenridex.telephony.project.model.CallMode;

public interface ITelephonyListener {

    void onCallMode(CallMode callMode);

    void onCallState(Call call);

    void onCallLog(CallLog callLog);

    void onDtmf(char dtmf);
}
