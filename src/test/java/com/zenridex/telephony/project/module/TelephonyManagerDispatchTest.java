/*
 * Verifies that TelephonyManager, used directly with no bound service, routes each kind of Action
 * to the matching callback of a registered reducer, in dispatch order, and stops once the reducer
 * is removed. Recorder turns each callback into a line, so one list comparison checks both routing
 * and order.
 */
package com.zenridex.telephony.project.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zenridex.telephony.Recorder;
import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallLog;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.project.model.CallState;
import com.zenridex.telephony.project.model.CallStatus;
import com.zenridex.telephony.project.model.action.CallLogAction;
import com.zenridex.telephony.project.model.action.CallModeAction;
import com.zenridex.telephony.project.model.action.CallStateAction;
import com.zenridex.telephony.project.model.action.DtmfAction;
import com.zenridex.telephony.project.model.action.ServiceConnectAction;
import com.zenridex.telephony.project.module.predux.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TelephonyManagerDispatchTest {

    @Test
    public void eachActionKindReachesItsHandlerUntilTheReducerIsRemoved() {
        TelephonyManager manager = new TelephonyManager();
        Recorder reducer = new Recorder();
        manager.addReducer(reducer);

        // Call-state, mode, log, DTMF and service-connect actions are each sent once, and each
        // must land in a different handler.
        Call call = new Call();
        call.setRemoteNumber("100");
        call.setState(CallState.Connected);
        call.setEdge(true);
        CallStateAction stateAction = new CallStateAction();
        stateAction.setCall(call);
        manager.dispatch(stateAction);
        CallMode mode = new CallMode();
        mode.setType(CallMode.TYPE_PSTN);
        mode.setState(CallMode.STATE_CONNECTED);
        CallModeAction modeAction = new CallModeAction();
        modeAction.setCallMode(mode);
        manager.dispatch(modeAction);
        CallLog log = new CallLog();
        log.setTo("100");
        log.setStatus(CallStatus.Missed);
        CallLogAction logAction = new CallLogAction();
        logAction.setCallLog(log);
        manager.dispatch(logAction);
        DtmfAction dtmfAction = new DtmfAction();
        dtmfAction.setDtmf('#');
        manager.dispatch(dtmfAction);
        manager.dispatch(new ServiceConnectAction());

        // "mode 0 1" is CallMode's getType and getState printed as ints for TYPE_PSTN and
        // STATE_CONNECTED.
        assertEquals(Arrays.asList("state 100 Connected true", "mode 0 1", "log 100 Missed", "dtmf #", "connect"),
                reducer.events);
        // A bare Action matches no handler, so onReduce reports it as not handled.
        assertFalse(reducer.onReduce(new Action()));

        manager.removeReducer(reducer);
        // After removal the dispatch reaches no one, so the count stays at the five earlier
        // events.
        manager.dispatch(dtmfAction);
        assertEquals(5, reducer.events.size());
    }
}
