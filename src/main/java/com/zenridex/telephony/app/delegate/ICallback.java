/*
 * Receives app-exit and outgoing events from DialerDelegate; appExit returning true suppresses the
 * default exit handling.
 */
package com.zenridex.telephony.app.delegate;

public interface ICallback {
    boolean appExit();
    void outgoing();
}
