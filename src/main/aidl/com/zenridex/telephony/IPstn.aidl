package com.zenridex.telephony;

/**
 * PSTN line of the telephony service, bound with action zenridex.intent.action.telephony.pstn.
 */
interface IPstn {
    void flash();
}
