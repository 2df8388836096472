/*
 * Common base for call-state and call-log actions, adding nothing to Action.
 */
package com.zenridex.telephony.project.model.action;

import com.zenridex.telephony.project.module.predux.Action;

public class TelephonyAction extends Action {

    public TelephonyAction() {
        super();
    }
}
