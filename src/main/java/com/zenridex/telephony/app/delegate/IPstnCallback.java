/*
 * Callback variant that also gets the PSTN flag carried by an outgoing broadcast, before outgoing
 * is called.
 */
package com.zenridex.telephony.app.delegate;

public interface IPstnCallback extends ICallback {
    void updatePstnState(boolean pstn);
}
