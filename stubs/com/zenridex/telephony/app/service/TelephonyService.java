/*
 * Stand-in for the telephony service app (com.zenridex.telephony/.app.service.TelephonyService),
 * which drives the call hardware on the device and is not part of this library. It is a test
 * source only: it keeps its calls in memory, answers from them and broadcasts each change as the
 * service app does, so the library's binding, commands and receivers run for real.
 */
package com.zenridex.telephony.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenridex.telephony.IPstn;
import com.zenridex.telephony.ITelephony;
import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallLog;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.project.model.CallState;
import com.zenridex.telephony.project.model.CallStatus;
import com.zenridex.telephony.project.model.RecordState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TelephonyService extends Service {
    public static final String VERSION = "stand-in 1.0";

    /** Commands received by sendMessage, DTMF chars sent and flashes, in order. */
    public final List<String> messages = new ArrayList<>();
    public final List<Character> dtmfs = new ArrayList<>();
    public int flashes;

    private final List<Call> calls = new ArrayList<>();
    private final CallMode lineMode = new CallMode();
    private int lastId;

    @Override
    public void onCreate() {
        super.onCreate();
        lineMode.setType(CallMode.TYPE_PSTN);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return "zenridex.intent.action.telephony.pstn".equals(intent.getAction()) ? pstn : telephony;
    }

    private Call current() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    private void changeState(CallState state) {
        Call call = current();
        if (call == null) return;
        call.setState(state);
        broadcastState(call);
    }

    /** A broadcast crosses processes as a parcel: receivers get the value as it was when sent. */
    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private void broadcastState(Call call) {
        Intent intent = new Intent("wx.intent.action.CALL_STATE");
        intent.putExtra("CALL_STATE", parcelled(call, Call.CREATOR));
        intent.putExtra("EDGE_TRIGGER", true);
        sendBroadcast(intent);
    }

    private void changeLine(int state) {
        lineMode.setState(state);
        Intent intent = new Intent("wx.intent.action.ACTION_TELEPHONY_CHANGED");
        intent.putExtra("CALL_MODE", parcelled(lineMode, CallMode.CREATOR));
        sendBroadcast(intent);
    }

    private final IPstn.Stub pstn = new IPstn.Stub() {
        @Override
        public void flash() {
            flashes++;
        }
    };

    private final ITelephony.Stub telephony = new ITelephony.Stub() {
        @Override
        public int getCallsNb() {
            return calls.size();
        }

        @Override
        public List<Call> getCalls() {
            return new ArrayList<>(calls);
        }

        @Override
        public Call getCurrentCall() {
            return current();
        }

        @Override
        public void call(String number) {
            Call call = new Call();
            call.setId(String.valueOf(++lastId));
            call.setRemoteNumber(number);
            call.setMode(CallMode.TYPE_PSTN);
            calls.add(call);
            if (calls.size() == 1) changeLine(CallMode.STATE_CONNECTED);
            changeState(CallState.OutgoingInit);
        }

        @Override
        public void accept() {
            changeState(CallState.Connected);
        }

        @Override
        public void hangup() {
            Call call = current();
            if (call == null) return;
            CallStatus status = call.getState() == CallState.OutgoingInit ? CallStatus.Aborted : CallStatus.Success;
            calls.remove(call);
            call.setState(CallState.CallEnd);
            broadcastState(call);
            CallLog log = new CallLog();
            log.setCallid(call.getId());
            log.setTo(call.getRemoteNumber());
            log.setDirection(call.isDirection());
            log.setDuration(call.getDuration());
            log.setStatus(status);
            log.setMode(call.getMode());
            sendBroadcast(new Intent("wx.intent.action.CALL_LOG").putExtra("CALL_LOG", parcelled(log, CallLog.CREATOR)));
            if (calls.isEmpty()) changeLine(CallMode.STATE_IDLE);
        }

        @Override
        public void hold() {
            changeState(CallState.Paused);
        }

        @Override
        public void resume() {
            changeState(CallState.StreamsRunning);
        }

        @Override
        public void sendDtmf(char c) {
            dtmfs.add(c);
            sendBroadcast(new Intent("wx.intent.action.CALL_DTMF").putExtra("CALL_DTMF", c));
        }

        @Override
        public void startRecord(String filename) {
            Call call = current();
            if (call == null) return;
            call.setRecordState(RecordState.RECORDING);
            call.setRecordFile(filename);
        }

        @Override
        public void stopRecord() {
            Call call = current();
            if (call == null) return;
            call.setRecordState(RecordState.IDLE);
        }

        @Override
        public List<CallMode> queryModeStatus() {
            return Collections.singletonList(lineMode);
        }

        @Override
        public String getVersion() {
            return VERSION;
        }

        @Override
        public void sendMessage(String msg) {
            messages.add(msg);
        }
    };
}
