/*
 * Wires TelephonyManager to a TelephonyService created by Robolectric, so tests can exercise
 * binding without a device. bind registers the service's binder for both actions TelephonyManager
 * binds to, resets the singleton, attaches reducers, calls init and drains the main looper, so the
 * connection callback has run before bind returns. Reducers are added before init so that they see
 * the connect action.
 */
package com.zenridex.telephony;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zenridex.telephony.app.service.TelephonyService;
import com.zenridex.telephony.project.module.TelephonyManager;
import com.zenridex.telephony.project.reducer.BaseTelephonyReducer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The host's part under Robolectric: binds the service stand-in to the intents TelephonyManager
 * sends, and starts a fresh TelephonyManager on the application.
 */
public class ServiceBinding {
    public static final ComponentName COMPONENT = new ComponentName("com.zenridex.telephony",
            "com.zenridex.telephony.app.service.TelephonyService");

    /** A new TelephonyManager singleton, so that no earlier test's binding is left. */
    public static TelephonyManager freshManager() throws Exception {
        Field field = TelephonyManager.class.getDeclaredField("manager");
        field.setAccessible(true);
        // Clears the private static singleton by reflection, so getInstance builds a new one.
        field.set(null, null);
        return TelephonyManager.getInstance();
    }

    public static TelephonyService bind(BaseTelephonyReducer... reducers) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyService service = Robolectric.setupService(TelephonyService.class);
        for (String action : new String[]{"zenridex.intent.action.telephony.main", "zenridex.intent.action.telephony.pstn"}) {
            Intent intent = new Intent(action).setComponent(COMPONENT);
            // Robolectric returns this binder when the application binds an intent matching this
            // one, so the action and component must equal what TelephonyManager sends.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, COMPONENT, service.onBind(intent));
        }
        TelephonyManager manager = freshManager();
        for (BaseTelephonyReducer reducer : reducers) {
            manager.addReducer(reducer);
        }
        manager.init(app);
        // Runs the queued service-connection callback on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }
}
