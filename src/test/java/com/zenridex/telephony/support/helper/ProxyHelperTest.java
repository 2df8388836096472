/*
 * Checks ProxyHelper and ProxyStore. A proxy can be set from an instance, a class name or a Class,
 * and anything that is not an IProxy leaves the current one in place. Proxy actions map to accept
 * and hangup, and ProxyStore keys proxies by call mode type. Call-state and service-state
 * broadcasts must carry the expected action, category and extras, with RecordingProxy letting each
 * test script getCallsNb and isIncoming.
 */
package com.zenridex.telephony.support.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.zenridex.telephony.project.config.TelephonyVariable;
import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.project.model.RecordState;
import com.zenridex.telephony.project.module.proxy.IProxy;
import com.zenridex.telephony.project.module.proxy.ProxyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Declared public static with an implicit no-argument constructor, so ProxyHelper can create
     * it from a class name or a Class.
     */
    public static class RecordingProxy implements IProxy {
        final List<String> calls = new ArrayList<>();
        int callsNb;
        boolean incoming;

        @Override
        public void accept() {
            calls.add("accept");
        }

        @Override
        public void hangup() {
            calls.add("hangup");
        }

        @Override
        public int getCallsNb() {
            return callsNb;
        }

        @Override
        public boolean isIncoming() {
            return incoming;
        }
    }

    @Test
    public void setProxyTakesOnlyIProxiesAndTheProxyGetsAcceptAndHangup() {
        RecordingProxy proxy = new RecordingProxy();
        ProxyHelper.setProxy(proxy);
        // An unknown class name and a class that is not an IProxy are both ignored, so the
        // instance set first stays.
        ProxyHelper.setProxy("com.zenridex.telephony.NoSuchProxy");
        ProxyHelper.setProxy(String.class);
        assertSame(proxy, ProxyHelper.getProxy());

        ProxyHelper.handleProxyAction("zenridex.call.action.accept");
        // The hold action has no handler, so only accept and hangup are recorded.
        ProxyHelper.handleProxyAction("zenridex.call.action.hold");
        ProxyHelper.handleProxyAction("zenridex.call.action.hangup");
        assertEquals(Arrays.asList("accept", "hangup"), proxy.calls);

        // Setting by name or by Class creates a new instance each time, so neither result is the
        // previous proxy.
        ProxyHelper.setProxy(RecordingProxy.class.getName());
        assertTrue(ProxyHelper.getProxy() instanceof RecordingProxy);
        assertNotSame(proxy, ProxyHelper.getProxy());
        IProxy byName = ProxyHelper.getProxy();
        ProxyHelper.setProxy(RecordingProxy.class);
        assertTrue(ProxyHelper.getProxy() instanceof RecordingProxy);
        assertNotSame(byName, ProxyHelper.getProxy());
    }

    @Test
    public void proxyStoreKeepsProxiesByType() {
        RecordingProxy pstn = new RecordingProxy();
        RecordingProxy untyped = new RecordingProxy();
        ProxyStore.instance().addProxy(CallMode.TYPE_PSTN, pstn);
        // addProxy without a type stores the proxy under -1, and a type never added, such as
        // TYPE_ZMQ, gives null.
        ProxyStore.instance().addProxy(untyped);
        assertSame(pstn, ProxyStore.instance().getProxy(CallMode.TYPE_PSTN));
        assertSame(untyped, ProxyStore.instance().getProxy(-1));
        assertNull(ProxyStore.instance().getProxy(CallMode.TYPE_ZMQ));
    }

    /**
     * Takes the newest broadcast and checks that it carries the app's package name as a category.
     */
    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals(action, intent.getAction());
        assertTrue(intent.hasCategory(app.getPackageName()));
        return intent;
    }

    @Test
    public void callStateBroadcastCarriesStateModeAndCall() {
        RecordingProxy proxy = new RecordingProxy();
        proxy.incoming = true;
        ProxyHelper.setProxy(proxy);
        // With no call the state is idle, the mode -1 and the pack type 0, although isIncoming is
        // true; the default 9 in each getIntExtra shows that the extra was really sent.
        ProxyHelper.notifyCallState(app);
        Intent idle = lastBroadcast("zenridex.intent.action.CALL_STATE");
        assertEquals("CALL_STATE_IDLE", idle.getStringExtra("CALL_STATE"));
        assertEquals(-1, idle.getIntExtra("CALL_MODE", 9));
        assertEquals(0, idle.getIntExtra("CALL_PACK_TYPE", 9));

        Call call = new Call();
        call.setId("7");
        call.setRemoteNumber("5551234");
        call.setDirection(true);
        call.setDuration(42);
        call.setRecordState(RecordState.RECORDING);
        call.setRecordFile("rec.amr");
        call.setMode(CallMode.TYPE_GSM);
        // With one call and an incoming proxy, the state is ringing and the pack type 1, and the
        // call's mode is copied into CALL_MODE.
        proxy.callsNb = 1;
        ProxyHelper.notifyCallState(app, call);
        Intent ringing = lastBroadcast("zenridex.intent.action.CALL_STATE");
        assertEquals("CALL_STATE_RINGING", ringing.getStringExtra("CALL_STATE"));
        assertEquals(CallMode.TYPE_GSM, ringing.getIntExtra("CALL_MODE", 9));
        assertEquals(1, ringing.getIntExtra("CALL_PACK_TYPE", 9));
        Bundle bundle = ringing.getBundleExtra("CALL");
        // In bundle form the call travels as named keys, and recordstate holds 1 for RECORDING.
        assertEquals("7 5551234 true 42 1 rec.amr", bundle.getString("callid") + " " + bundle.getString("number") + " "
                + bundle.getBoolean("direction") + " " + bundle.getLong("duration") + " "
                + bundle.getInt("recordstate") + " " + bundle.getString("recordfile"));

        proxy.incoming = false;
        // useBundle is a static switch shared by every test, so it is restored in finally even if
        // the call throws.
        TelephonyVariable.Proxy.useBundle = false;
        try {
            ProxyHelper.notifyCallState(app, call);
        } finally {
            TelephonyVariable.Proxy.useBundle = true;
        }
        // A call that is not incoming gives offhook and pack type 2; without the bundle, the whole
        // Call is sent as a Parcelable, with CALL_TYPE set to Call.
        Intent offhook = lastBroadcast("zenridex.intent.action.CALL_STATE");
        assertEquals("CALL_STATE_OFFHOOK", offhook.getStringExtra("CALL_STATE"));
        assertEquals(2, offhook.getIntExtra("CALL_PACK_TYPE", 9));
        assertEquals("Call", offhook.getStringExtra("CALL_TYPE"));
        assertEquals("5551234", ((Call) offhook.getParcelableExtra("CALL")).getRemoteNumber());
    }

    @Test
    public void serviceStateBroadcastCarriesAvailability() {
        ProxyHelper.notifyServiceState(app, true);
        // The availability flag travels as TELEPHONY_STATE under ACTION_TELEPHONY_CHANGED, and the
        // false default shows that true was really sent.
        assertTrue(lastBroadcast("zenridex.intent.action.ACTION_TELEPHONY_CHANGED")
                .getBooleanExtra("TELEPHONY_STATE", false));
    }
}
