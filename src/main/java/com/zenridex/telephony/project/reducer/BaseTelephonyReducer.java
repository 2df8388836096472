/*
 * Routes each incoming Action by its concrete type to one of five abstract hooks. The payload is
 * unwrapped before the call, so subclasses handle call state, call mode, call log, DTMF digits and
 * service connection without casting.
 */
package com.zenridex.telephony.project.reducer;

import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallLog;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.project.model.action.CallLogAction;
import com.zenridex.telephony.project.model.action.CallModeAction;
import com.zenridex.telephony.project.model.action.CallStateAction;
import com.zenridex.telephony.project.model.action.DtmfAction;
import com.zenridex.telephony.project.model.action.ServiceConnectAction;
import com.zenridex.telephony.project.module.predux.Action;
import com.zenridex.telephony.project.module.predux.BaseReducer;

public abstract class BaseTelephonyReducer extends BaseReducer {

    @Override
    public boolean onReduce(Action action) {
        if (action instanceof CallStateAction) {
            onCallState(((CallStateAction) action).getCall());
            return true;
        } else if (action instanceof CallModeAction) {
            onCallMode(((CallModeAction) action).getCallMode());
            return true;
        } else if (action instanceof CallLogAction) {
            onCallLog(((CallLogAction) action).getCallLog());
            return true;
        } else if (action instanceof DtmfAction) {
            onCallDtmf(((DtmfAction) action).getDtmf());
            return true;
        } else if (action instanceof ServiceConnectAction) {
            // ServiceConnectAction carries no payload that is read here, so its hook takes no
            // argument.
            onServiceConnect();
            return true;
        } else {
            return false;
        }
    }

    protected abstract void onCallMode(CallMode callMode);

    protected abstract void onCallState(Call call);

    protected abstract void onCallLog(CallLog callLog);

    protected abstract void onCallDtmf(char c);

    protected abstract void onServiceConnect();
}
