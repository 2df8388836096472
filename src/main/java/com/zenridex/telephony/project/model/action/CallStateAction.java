/*
 * Store action for a call-state change, holding the Call, its state copied out separately, and the
 * broadcast's edge flag.
 */
package com.zenridex.telephony.project.model.action;

import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallState;

public class CallStateAction extends TelephonyAction {

    Call call;
    CallState state;
    /**
     * Stays false unless set; the edge-less handleCallState overload never sets it.
     */
    boolean edge = false;

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public CallState getState() {
        return state;
    }

    public void setState(CallState state) {
        this.state = state;
    }

    public boolean isEdge() {
        return edge;
    }

    public void setEdge(boolean edge) {
        this.edge = edge;
    }
}
