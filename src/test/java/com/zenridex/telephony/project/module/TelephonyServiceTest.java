/*
 * Exercises TelephonyManager against a bound TelephonyService and against no service at all. After
 * binding, reducers receive the connect event, getTelephony and getPstn return live interfaces
 * rather than IdleTelephony, and TelephonyHelper commands reach the service in order. Calls made
 * through the telephony interface come back as broadcasts that reach reducers and listeners alike,
 * until both are removed. Without a service, calls land on IdleTelephony, which shows a toast and
 * binds again.
 */
package com.zenridex.telephony.project.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zenridex.telephony.Recorder;
import com.zenridex.telephony.ServiceBinding;
import com.zenridex.telephony.app.service.TelephonyService;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.support.helper.TelephonyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TelephonyServiceTest {

    @Test
    public void connectReachesReducersAndHandsOnTheServiceInterfaces() throws Exception {
        Recorder reducer = new Recorder();
        TelephonyService service = ServiceBinding.bind(reducer);
        TelephonyManager manager = TelephonyManager.getInstance();

        assertEquals(Arrays.asList("connect"), reducer.events);
        // Neither interface may still be IdleTelephony once bind has returned.
        assertFalse(manager.getTelephony() instanceof IdleTelephony);
        assertFalse(manager.getPstn() instanceof IdleTelephony);
        assertEquals(TelephonyService.VERSION, manager.getTelephony().getVersion());
        // flash on the PSTN interface must reach the service exactly once.
        manager.getPstn().flash();
        assertEquals(1, service.flashes);
    }

    @Test
    public void withoutServiceCallsHitIdleTelephonyWhichRetriesTheBinding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric now refuses the bind, so init leaves the manager without a service.
        shadowOf(app).declareComponentUnbindable(ServiceBinding.COMPONENT);
        TelephonyManager manager = ServiceBinding.freshManager();
        manager.init(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Counts the bindings made so far, so the last check proves that a fresh bind attempt
        // followed.
        int bindings = shadowOf(app).getBoundServiceConnections().size();

        assertTrue(manager.getTelephony() instanceof IdleTelephony);
        // With no service, getCallModes goes through IdleTelephony and gives null; the toast and
        // the extra binding checked below follow from this call.
        assertNull(TelephonyHelper.getCallModes());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("no service connected,"));
        assertTrue(shadowOf(app).getBoundServiceConnections().size() > bindings);
    }

    @Test
    public void helperCommandsReachTheService() throws Exception {
        TelephonyService service = ServiceBinding.bind();
        TelephonyHelper.notifyAPP();
        TelephonyHelper.notifyAPPExit();
        TelephonyHelper.notifyDialer();
        TelephonyHelper.notifyDialerExit();
        TelephonyHelper.notifyStopTone();
        TelephonyHelper.notifyResetMissedCalls();

        assertEquals(Arrays.asList("CMD_APP", "CMD_APP_EXIT", "CMD_DIALER", "CMD_DIALER_EXIT", "CMD_STOP_TONE",
                "RESET_MISSED_CALLS"), service.messages);
        // The bound service reports exactly one mode: PSTN, in the idle state.
        List<CallMode> modes = TelephonyHelper.getCallModes();
        assertEquals(1, modes.size());
        assertEquals(CallMode.TYPE_PSTN, modes.get(0).getType());
        assertEquals(CallMode.STATE_IDLE, modes.get(0).getState());
    }

    @Test
    public void serviceBroadcastsReachReducersAndListenersUntilRemoved() throws Exception {
        Recorder reducer = new Recorder();
        Recorder listener = new Recorder();
        ServiceBinding.bind(reducer);
        TelephonyManager manager = TelephonyManager.getInstance();
        manager.addListener(listener);
        // Drops the connect line from bind, so only the call's events are compared.
        reducer.events.clear();

        manager.getTelephony().call("5551234");
        manager.getTelephony().accept();
        manager.getTelephony().sendDtmf('7');
        manager.getTelephony().hangup();
        // The service's replies arrive as broadcasts handled on the main looper, and idling
        // delivers them all before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // One call runs through these steps: PSTN mode connected, outgoing init, connected, the
        // DTMF digit, call end, a successful log entry, then mode back to idle; reducer and
        // listener must see the identical sequence.
        List<String> expected = Arrays.asList("mode 0 1", "state 5551234 OutgoingInit true",
                "state 5551234 Connected true", "dtmf 7", "state 5551234 CallEnd true", "log 5551234 Success",
                "mode 0 0");
        assertEquals(expected, reducer.events);
        assertEquals(expected, listener.events);

        manager.removeReducer(reducer);
        manager.removeListener(listener);
        // A new call after removal must add nothing to either list.
        manager.getTelephony().call("5550000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, reducer.events);
        assertEquals(expected, listener.events);
    }
}
