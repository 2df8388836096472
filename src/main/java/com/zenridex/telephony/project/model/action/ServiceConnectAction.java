/*
 * Payload-free store action dispatched each time the main service binds.
 */
package com.zenridex.telephony.project.model.action;

import com.zenridex.telephony.project.module.predux.Action;

public class ServiceConnectAction extends Action {

    public ServiceConnectAction() {
        super();
    }
}
