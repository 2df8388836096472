/*
 * Three coarse call states that ProxyHelper turns into CALL_STATE broadcast strings.
 */
package com.zenridex.telephony.project.module.proxy;

public enum ProxyCallState {
    IDLE,

    RINGING,

    OFFHOOK
}
