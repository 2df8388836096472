/*
 * Parcelable pair of a call type and a connection state. It defaults to TYPE_NONE and STATE_IDLE,
 * and its numeric codes match those in TelephonyConstant. setType and setState accept any int,
 * including values outside the listed constants.
 */
package com.zenridex.telephony.project.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallMode implements Parcelable {
    public final static int TYPE_NONE = -1;
    public final static int TYPE_PSTN = 0;
    public final static int TYPE_GSM = 1;
    public final static int TYPE_VOIP = 2;
    public final static int TYPE_ZMQ = 3;

    public final static int STATE_IDLE = 0;
    public final static int STATE_CONNECTED = 1;
    public final static int STATE_NORMAL = 2;

    private int type = TYPE_NONE;
    private int state = STATE_IDLE;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type is written before state, and the Parcel constructor must read the values in that
        // same order.
        dest.writeInt(this.type);
        dest.writeInt(this.state);
    }

    public CallMode() {
    }

    protected CallMode(Parcel in) {
        this.type = in.readInt();
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<CallMode> CREATOR = new Parcelable.Creator<CallMode>() {
        @Override
        public CallMode createFromParcel(Parcel source) {
            return new CallMode(source);
        }

        @Override
        public CallMode[] newArray(int size) {
            return new CallMode[size];
        }
    };
}
