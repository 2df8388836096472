/*
 * Call log record passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, because a Parcel stores only raw
 * values with no names. The status is stored as its enum ordinal, with -1 meaning null.
 */
package com.zenridex.telephony.project.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallLog implements Parcelable {
    String callid;
    String from;
    String to;
    boolean direction;
    long duration;
    long starttime;
    CallStatus status;
    boolean videoEnabled;
    int mode;

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public boolean isDirection() {
        return direction;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public CallStatus getStatus() {
        return status;
    }

    public void setStatus(CallStatus status) {
        this.status = status;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        // 0 means the record carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is mode, callid, from, to, direction, duration, starttime, status,
        // videoEnabled, and the Parcel constructor reads in the same order; adding a field means
        // changing both together.
        dest.writeInt(this.mode);
        dest.writeString(this.callid);
        dest.writeString(this.from);
        dest.writeString(this.to);
        // Parcel has no boolean writer here, so each flag is written as a byte of 1 or 0 and read
        // back as nonzero.
        dest.writeByte(this.direction ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeLong(this.starttime);
        // The ordinal depends on declaration order in CallStatus, so with Missed as the third
        // constant it is written as 2; reordering that enum changes how stored records decode.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeByte(this.videoEnabled ? (byte) 1 : (byte) 0);
    }

    public CallLog() {
    }

    protected CallLog(Parcel in) {
        this.mode = in.readInt();
        this.callid = in.readString();
        this.from = in.readString();
        this.to = in.readString();
        this.direction = in.readByte() != 0;
        this.duration = in.readLong();
        this.starttime = in.readLong();
        int tmpStatus = in.readInt();
        // An ordinal outside CallStatus.values() throws ArrayIndexOutOfBoundsException here.
        this.status = tmpStatus == -1 ? null : CallStatus.values()[tmpStatus];
        this.videoEnabled = in.readByte() != 0;
    }

    /**
     * Android finds this creator through the public static field named CREATOR, so the field name
     * must stay unchanged.
     */
    public static final Parcelable.Creator<CallLog> CREATOR = new Parcelable.Creator<CallLog>() {
        @Override
        public CallLog createFromParcel(Parcel source) {
            return new CallLog(source);
        }

        @Override
        public CallLog[] newArray(int size) {
            return new CallLog[size];
        }
    };
}
