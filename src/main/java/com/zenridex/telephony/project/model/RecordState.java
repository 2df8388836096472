package com.zenridex.telephony.project.model;

/**
 * Call recording state
 *
 */

public enum RecordState {
    /**
     * The ordinals run from IDLE 0 to UNKNOWN 3. Appending new values keeps the existing ones
     * unchanged.
     */
    IDLE,
    RECORDING,
    PAUSE,
    UNKNOWN
}
