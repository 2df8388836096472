/*
 * Connects an Android component to the telephony helper. The notify methods forward directly to
 * static TelephonyHelper calls. registerReceiver subscribes a broadcast receiver for the app-exit
 * and outgoing actions and passes them to the optional callback. Call registerReceiver before
 * unregisterReceiver, because Android throws IllegalArgumentException when unregistering a
 * receiver that is not registered. The callback can be set or replaced at any time and is read
 * afresh on each broadcast.
 */
package com.zenridex.telephony.app.delegate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenridex.telephony.project.config.TelephonyConstant;
import com.zenridex.telephony.support.helper.TelephonyHelper;
import com.zenridex.telephony.support.util.AndroidUtil;

public class DialerDelegate implements IDialer {
    /**
     * Context used both to register and to unregister the receiver, so both calls always go
     * through the same context.
     */
    private Context context;
    /**
     * May be null, in which case app-exit broadcasts get only the default handling and outgoing
     * broadcasts are ignored.
     */
    private ICallback callback;

    public DialerDelegate(Context context) {
        this.context = context;
    }

    public DialerDelegate(Context context, ICallback callback) {
        this(context);
        this.setCallback(callback);
    }

    @Override
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void notifyAPP() {
        TelephonyHelper.notifyAPP();
    }

    @Override
    public void notifyAPPExit() {
        TelephonyHelper.notifyAPPExit();
    }

    @Override
    public void notifyDialer() {
        TelephonyHelper.notifyDialer();
    }

    @Override
    public void notifyDialerExit() {
        TelephonyHelper.notifyDialerExit();
    }

    @Override
    public void notifyStopTone() {
        TelephonyHelper.notifyStopTone();
    }

    @Override
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyConstant.ACTION_WX_APP_EXIT);
        filter.addAction(TelephonyConstant.ACTION_WX_OUTGOING);
        // The receiver field is initialised before any constructor body runs, so it is never null
        // here.
        this.context.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver() {
        this.context.unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case TelephonyConstant.ACTION_WX_APP_EXIT:
                    // A callback returning true takes over the exit event and skips the default
                    // handling below.
                    if (callback != null && callback.appExit()) {
                        return;
                    }
                    // This context is the one the receiver was registered with, so the default
                    // handling runs only when the delegate was built with an Activity; with any
                    // other context an unclaimed exit does nothing.
                    if (context instanceof Activity) {
                        // 本应用为默认桌面时，发送dialer拔号指令；否则仅moveTaskToBack
                        if (AndroidUtil.getLauncherPackageName(context).equals(context.getPackageName())) {
                            TelephonyHelper.notifyDialerExit();
                        } else {
                            ((Activity) context).moveTaskToBack(false);
                        }
                    }
                    break;
                case TelephonyConstant.ACTION_WX_OUTGOING:
                    // With no callback set, outgoing broadcasts are dropped entirely, including
                    // the PSTN flag.
                    if (callback == null) {
                        return;
                    }
                    else if (callback instanceof IPstnCallback) {
                        ((IPstnCallback) callback).updatePstnState(intent.getBooleanExtra("PSTN", false));
                    }
                    // Callbacks that implement IPstnCallback first receive the boolean PSTN extra,
                    // which is false when absent; every callback then gets outgoing.
                    callback.outgoing();
                    break;
            }
        }
    };
}
