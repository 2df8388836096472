/*
 * Telephony configuration values; useBundle is non-final, so it can be changed at runtime.
 */
package com.zenridex.telephony.project.config;

/**
 * Telephony configuration
 */

public class TelephonyVariable {
    public static class PSTN {
        public static final int telephony_dial_interval = 1500;
    }

    public static class Proxy {
        public static boolean useBundle = true;
    }
}
