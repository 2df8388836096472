/*
 * Store action carrying one DTMF character from a broadcast, '0' when the extra was missing.
 */
package com.zenridex.telephony.project.model.action;

import com.zenridex.telephony.project.module.predux.Action;

public class DtmfAction extends Action {

    char dtmf;

    public char getDtmf() {
        return dtmf;
    }

    public void setDtmf(char dtmf) {
        this.dtmf = dtmf;
    }
}
