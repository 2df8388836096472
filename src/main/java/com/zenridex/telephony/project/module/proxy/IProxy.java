/*
 * Contract that a call backend implements so helpers can answer calls, end calls, count calls and
 * tell whether a call is incoming.
 */
package com.zenridex.telephony.project.module.proxy;

public interface IProxy {
    void accept();
    void hangup();
    int getCallsNb();
    boolean isIncoming();
}
