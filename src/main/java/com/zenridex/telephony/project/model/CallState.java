/*
 * Enumerates the phases and events of a call, from Idle through outgoing, connected, paused and
 * video renegotiation states to release. UNKNOWN is last. Each constant's ordinal follows its
 * position, so inserting a new constant shifts the ordinal of every later one.
 */
package com.zenridex.telephony.project.model;

/**
 * A CallState list
 */

public enum CallState {
    Idle,
    IncomingReceived,
    OutgoingInit,
    OutgoingProgress,
    OutgoingRinging,
    OutgoingEarlyMedia,
    Connected,
    StreamsRunning,
    Pausing,
    Paused,
    Resuming,
    Refered,
    Error,
    CallEnd,
    PausedByRemote,
    CallUpdatedByRemote,
    CallIncomingEarlyMedia,
    CallUpdating,
    CallReleased,
    CallEarlyUpdatedByRemote,
    CallEarlyUpdating,
    SendRtp,
    CallUpdateReject,
    Call180Ringing,
    CallRemoteVideo2SendRelease,
    CallRemoteVideo2Sending,
    CallLocalVideo2SendRelease,
    CallLocalVideo2RequestDenied,
    CallLocalVideo2RequestGranted,
    CallLocalVideo2RequestProgress,
    CallLocalVideo2SendReleaseError,
    CallLocalVideo2RequestError,
    CallSdpChange,
    CallAckSdp,
    UNKNOWN
}
