/*
 * Implements both the reducer and the listener interface, turning each telephony callback into a
 * short text line in events, so a test can compare a whole sequence with one assertEquals. Each
 * line is a tag followed by fields joined with spaces; for example, a connected call to 100 with
 * edge set becomes "state 100 Connected true".
 */
package com.zenridex.telephony;

import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallLog;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.project.module.ITelephonyListener;
import com.zenridex.telephony.project.reducer.BaseTelephonyReducer;

import java.util.ArrayList;
import java.util.List;

/** Reducer and listener of the tests: notes each event it gets as a line of text. */
public class Recorder extends BaseTelephonyReducer implements ITelephonyListener {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onCallMode(CallMode callMode) {
        events.add("mode " + callMode.getType() + " " + callMode.getState());
    }

    @Override
    public void onCallState(Call call) {
        events.add("state " + call.getRemoteNumber() + " " + call.getState() + " " + call.isEdge());
    }

    @Override
    public void onCallLog(CallLog callLog) {
        events.add("log " + callLog.getTo() + " " + callLog.getStatus());
    }

    @Override
    protected void onCallDtmf(char c) {
        // Routes reducer DTMF into the listener's onDtmf, so both paths produce the same "dtmf"
        // line.
        onDtmf(c);
    }

    @Override
    public void onDtmf(char dtmf) {
        events.add("dtmf " + dtmf);
    }

    @Override
    protected void onServiceConnect() {
        events.add("connect");
    }
}
