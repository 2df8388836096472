package com.zenridex.telephony;

import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallMode;

/**
 * Calls of the telephony service, bound with action zenridex.intent.action.telephony.main.
 */
interface ITelephony {
    int getCallsNb();

    List<Call> getCalls();

    Call getCurrentCall();

    void call(String number);

    void accept();

    void hangup();

    void hold();

    void resume();

    void sendDtmf(char c);

    void startRecord(String filename);

    void stopRecord();

    List<CallMode> queryModeStatus();

    String getVersion();

    void sendMessage(String msg);
}
