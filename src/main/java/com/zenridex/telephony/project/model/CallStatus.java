package com.zenridex.telephony.project.model;

/**
 * The call status for the call log
 *
 */

public enum CallStatus {
    /**
     * CallLog parcels this enum by ordinal, so add new values only at the end.
     */
    Success,
    Aborted,
    Missed,
    Declined
}
