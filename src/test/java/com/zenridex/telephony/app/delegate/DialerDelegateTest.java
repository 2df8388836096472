/*
 * Checks DialerDelegate on the application under Robolectric. Its notify methods must reach the
 * bound TelephonyService as named commands in call order. Its outgoing receiver drives
 * IPstnCallback only while it is registered and a callback is set. Its app-exit receiver lets the
 * callback take over; otherwise it moves the Activity's task back when home is another app, or
 * sends a dialer-exit command when home is this package.
 */
package com.zenridex.telephony.app.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.zenridex.telephony.ServiceBinding;
import com.zenridex.telephony.app.service.TelephonyService;
import com.zenridex.telephony.project.config.TelephonyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialerDelegateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records each IPstnCallback call as text; takeOver is what appExit returns, letting a test
     * choose whether the callback claims the exit.
     */
    static class Callback implements IPstnCallback {
        final List<String> events = new ArrayList<>();
        boolean takeOver;

        @Override
        public boolean appExit() {
            events.add("appExit");
            return takeOver;
        }

        @Override
        public void outgoing() {
            events.add("outgoing");
        }

        @Override
        public void updatePstnState(boolean pstn) {
            events.add("pstn " + pstn);
        }
    }

    @Test
    public void dialerCommandsReachTheService() throws Exception {
        TelephonyService service = ServiceBinding.bind();
        DialerDelegate dialer = new DialerDelegate(app);
        // The assertion below compares against service.messages in this exact order, so each
        // notify must arrive before the next is made.
        dialer.notifyAPP();
        dialer.notifyAPPExit();
        dialer.notifyDialer();
        dialer.notifyDialerExit();
        dialer.notifyStopTone();

        assertEquals(Arrays.asList("CMD_APP", "CMD_APP_EXIT", "CMD_DIALER", "CMD_DIALER_EXIT", "CMD_STOP_TONE"),
                service.messages);
    }

    /**
     * Broadcasts are delivered on the main looper, so idling it makes the receiver run before this
     * helper returns.
     */
    private void sendOutgoing(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void outgoingBroadcastCallsTheCallbackWhileRegistered() {
        Callback callback = new Callback();
        DialerDelegate dialer = new DialerDelegate(app, callback);
        dialer.registerReceiver();
        // With PSTN true the callback sees updatePstnState(true) and then outgoing; without the
        // extra, the flag is read as false, as the expected list shows.
        sendOutgoing(new Intent(TelephonyConstant.ACTION_WX_OUTGOING).putExtra("PSTN", true));
        sendOutgoing(new Intent(TelephonyConstant.ACTION_WX_OUTGOING));
        List<String> expected = Arrays.asList("pstn true", "outgoing", "pstn false", "outgoing");
        assertEquals(expected, callback.events);

        // A null callback must turn a delivered broadcast into a no-op, and after
        // unregisterReceiver even the restored callback hears nothing, so expected stays unchanged
        // after both.
        dialer.setCallback(null);
        sendOutgoing(new Intent(TelephonyConstant.ACTION_WX_OUTGOING));
        dialer.setCallback(callback);
        dialer.unregisterReceiver();
        sendOutgoing(new Intent(TelephonyConstant.ACTION_WX_OUTGOING));
        assertEquals(expected, callback.events);
    }

    private void setHome(String packageName) {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = packageName;
        home.activityInfo.name = packageName + ".Home";
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Makes the package manager resolve the home intent to packageName, so a home lookup
        // returns that package.
        shadowOf(app.getPackageManager()).setResolveInfosForIntent(intent, Collections.singletonList(home));
    }

    @Test
    public void appExitIsTakenOverByTheCallbackElseExitsTheDialerOrMovesBack() throws Exception {
        TelephonyService service = ServiceBinding.bind();
        Callback callback = new Callback();
        new DialerDelegate(app, callback).registerReceiver();
        // On a device onReceive gets the registering Activity; the test hands it over as the host does.
        Intent exit = new Intent(TelephonyConstant.ACTION_WX_APP_EXIT);
        // Fetches the receiver that registerReceiver installed, so onReceive can be called
        // directly with a chosen Context.
        BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(exit).get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // When appExit returns true the delegate does nothing else, and the task stays in front.
        callback.takeOver = true;
        receiver.onReceive(activity, exit);
        assertFalse(shadowOf(activity).isTaskMovedToBack());

        callback.takeOver = false;
        // Home belongs to another package, so the exit moves the task back and sends no command.
        setHome("com.example.launcher");
        receiver.onReceive(activity, exit);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertEquals(Collections.emptyList(), service.messages);

        setHome(app.getPackageName());
        // With the application as Context, no command is sent; with the Activity and home set to
        // this package, the result is CMD_DIALER_EXIT.
        receiver.onReceive(app, exit);
        assertEquals(Collections.emptyList(), service.messages);
        receiver.onReceive(activity, exit);
        assertEquals(Arrays.asList("CMD_DIALER_EXIT"), service.messages);
    }
}
