/*
 * An empty class with no state or behaviour.
 */
package com.zenridex.telephony.project.module.proxy;

public class TelephonyProxy {
}
