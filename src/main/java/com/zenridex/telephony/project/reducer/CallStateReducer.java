/*
 * Base for reducers that care only about call state: onCallState stays abstract and the other four
 * hooks become no-ops, so a subclass only has to implement onCallState.
 */
package com.zenridex.telephony.project.reducer;

import com.zenridex.telephony.project.model.CallLog;
import com.zenridex.telephony.project.model.CallMode;

/**
 * 对通话状态的信息进行处理
 * <p>
 * 如振铃、接听、挂断、软线连接状态、呼叫模式、DTMF、通话列表
 */
public abstract class CallStateReducer extends BaseTelephonyReducer {

    @Override
    protected void onCallMode(CallMode callMode) {
    }

    @Override
    protected void onCallLog(CallLog callLog) {
    }

    @Override
    protected void onCallDtmf(char c) {
    }

    @Override
    protected void onServiceConnect() {
    }
}
