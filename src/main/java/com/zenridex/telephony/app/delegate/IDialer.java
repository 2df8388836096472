/*
 * Operations DialerDelegate offers: forward notify commands to the telephony helper, and subscribe
 * to or unsubscribe from exit and outgoing broadcasts.
 */
package com.zenridex.telephony.app.delegate;

public interface IDialer {
    void setCallback(ICallback callback);

    void notifyAPP();

    void notifyAPPExit();

    void notifyDialer();

    void notifyDialerExit();

    void notifyStopTone();

    void registerReceiver();
    void unregisterReceiver();
}
