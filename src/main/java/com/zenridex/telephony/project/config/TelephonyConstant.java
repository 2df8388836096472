/*
 * Shared constants for the telephony code: broadcast action strings, command names, call-state
 * strings, intent extra keys, settings keys and default values.
 */
package com.zenridex.telephony.project.config;

/**
 * Constant value
 *
 */
public class TelephonyConstant {

    /**
     * Call type codes; CallMode defines the same numbers for -1 to 3 but has no proxy code.
     */
    public final static int TYPE_NONE = -1;
    public final static int TYPE_PSTN = 0;
    public final static int TYPE_GSM = 1;
    public final static int TYPE_VOIP = 2;
    public final static int TYPE_ZMQ = 3;
    public final static int TYPE_PROXY = 4;
    
    /**
     * Broadcast action names; the wx and zenridex groups use distinct strings, so a receiver only
     * gets the group it adds to its filter.
     */
    public final static String ACTION_WX_TELEPHONY_CHANGED = "wx.intent.action.ACTION_TELEPHONY_CHANGED";
    public final static String ACTION_WX_CALL_UI = "wx.intent.action.ACTION_CALL_UI";
    public final static String ACTION_WX_CALL_STATE_CHANGED = "wx.intent.action.CALL_STATE";
    public final static String ACTION_WX_CALL_LOG = "wx.intent.action.CALL_LOG";
    public final static String ACTION_WX_CALL_DTMF = "wx.intent.action.CALL_DTMF";
    public final static String ACTION_WX_MAIN = "wx.intent.action.ACTION_MAIN";
    /**
     * These two actions are the only ones DialerDelegate adds to its filter.
     */
    public final static String ACTION_WX_APP_EXIT = "wx.intent.action.ACTION_APP_EXIT";
    public final static String ACTION_WX_OUTGOING = "wx.intent.action.ACTION_OUTGOING";

    public final static String ACTION_ZENRIDEX_TELEPHONY_CHANGED = "zenridex.intent.action.ACTION_TELEPHONY_CHANGED";
    public final static String ACTION_ZENRIDEX_CALL_STATE_CHANGED = "zenridex.intent.action.CALL_STATE";

    /**
     * String forms of call state, separate from the integer STATE codes below.
     */
    public final static String CALL_STATE_RINGING = "CALL_STATE_RINGING";
    public final static String CALL_STATE_IDLE = "CALL_STATE_IDLE";
    public final static String CALL_STATE_OFFHOOK = "CALL_STATE_OFFHOOK";

    public final static String CALL_ACTION_ACCEPT = "zenridex.call.action.accept";
    public final static String CALL_ACTION_HANGUP = "zenridex.call.action.hangup";

    /**
     * Command names, each distinct from the others so they can be told apart by string comparison.
     */
    public final static String CMD_APP = "CMD_APP";
    public final static String CMD_DIALER = "CMD_DIALER";
    public final static String CMD_DIALER_EXIT = "CMD_DIALER_EXIT";
    public final static String CMD_APP_EXIT = "CMD_APP_EXIT";
    public final static String CMD_STOP_TONE = "CMD_STOP_TONE";

    public final static String CMD_RESET_MISSED_CALLS = "RESET_MISSED_CALLS";

    /**
     * Same values as CallMode's STATE constants.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_CONNECTED = 1;
    public final static int STATE_NORMAL = 2;

    /**
     * CALL_PACK_TYPE names a key, and the three CALL_PACK codes that follow are distinct integers
     * 0 to 2 that can be stored under it.
     */
    public final static String CALL_STATE = "CALL_STATE";
    public final static String CALL_PACK_TYPE = "CALL_PACK_TYPE";
    public final static int CALL_PACK_NONE = 0;
    public final static int CALL_PACK_BUNDLE = 1;
    public final static int CALL_PACK_PARCEL = 2;

    /**
     * Key names for per-call values.
     */
    public final static String CALL_ID = "callid";
    public final static String CALL_NUMBER = "number";
    public final static String CALL_DIRECTION = "direction";
    public final static String CALL_EDGE = "edge";
    public final static String CALL_DURATION = "duration";
    public final static String CALL_RECORD_STATE = "recordstate";
    public final static String CALL_RECORD_FILE = "recordfile";

    /**
     * Settings key names; the two PSTN keys pair with the default values below.
     */
    public final static String KEY_PSTN_DIAL_INTERVAL = "telephony_dial_interval";
    public final static String KEY_PSTN_FLASH_LENGTH = "telephony_flash_length";
    public final static String KEY_POWER_ON = "telephony_power_on";
    public final static String KEY_LED_ON = "telephony_led_on";

    /**
     * Defaults for the dial-interval and flash-length settings, in the same unspecified units as
     * the stored values.
     */
    public final static int default_pstn_dial_interval = 2500;
    public final static int default_pstn_flash_length = 300;
}
