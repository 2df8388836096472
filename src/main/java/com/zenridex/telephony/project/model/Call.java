/*
 * Holds one call's fields as a plain bean and flattens them into an Android Parcel, so a Call can
 * travel in an Intent or across processes. writeToParcel and the protected Parcel constructor must
 * write and read the same fields in the same order. CREATOR is how Parcel rebuilds instances, so a
 * field added on one side must be added on the other at the same position.
 */
package com.zenridex.telephony.project.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A call of the telephony service. writeToParcel and the Parcel constructor keep one field order:
 * id, remoteNumber, direction, duration, recordState, recordFile, state, edge, mode.
 */
public class Call implements Parcelable {
    String id;
    String remoteNumber;
    boolean direction;
    long duration;
    /**
     * Starts at IDLE rather than null, so a fresh Call parcels a real ordinal; only an explicit
     * setRecordState(null) writes the -1 marker.
     */
    RecordState recordState = RecordState.IDLE;
    String recordFile;
    CallState state;
    boolean edge;
    /**
     * A plain int rather than an enum; it starts at CallMode.TYPE_NONE and is parceled as its raw
     * value.
     */
    int mode = CallMode.TYPE_NONE;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemoteNumber() {
        return remoteNumber;
    }

    public void setRemoteNumber(String remoteNumber) {
        this.remoteNumber = remoteNumber;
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

    public RecordState getRecordState() {
        return recordState;
    }

    public void setRecordState(RecordState recordState) {
        this.recordState = recordState;
    }

    public String getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(String recordFile) {
        this.recordFile = recordFile;
    }

    public CallState getState() {
        return state;
    }

    public void setState(CallState state) {
        this.state = state;
    }

    public boolean isEdge() {
        return edge;
    }

    public void setEdge(boolean edge) {
        this.edge = edge;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.remoteNumber);
        // Booleans travel as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.direction ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        // Enums are stored by ordinal, and null is stored as -1.
        dest.writeInt(this.recordState == null ? -1 : this.recordState.ordinal());
        dest.writeString(this.recordFile);
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeByte(this.edge ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mode);
    }

    public Call() {
    }

    protected Call(Parcel in) {
        this.id = in.readString();
        this.remoteNumber = in.readString();
        this.direction = in.readByte() != 0;
        this.duration = in.readLong();
        int tmpRecordState = in.readInt();
        // The ordinal is mapped back through values(), so the enum's constant order must be the
        // same for writer and reader; an out-of-range ordinal throws
        // ArrayIndexOutOfBoundsException.
        this.recordState = tmpRecordState == -1 ? null : RecordState.values()[tmpRecordState];
        this.recordFile = in.readString();
        int tmpState = in.readInt();
        this.state = tmpState == -1 ? null : CallState.values()[tmpState];
        this.edge = in.readByte() != 0;
        this.mode = in.readInt();
    }

    /**
     * Parcel and Intent extras use CREATOR to rebuild a Call; newArray only allocates, leaving
     * null slots.
     */
    public static final Parcelable.Creator<Call> CREATOR = new Parcelable.Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel source) {
            return new Call(source);
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };
}
