/*
 * Fallback implementation of both service interfaces that the manager returns while the matching
 * service is unbound. Most methods show a short toast naming the calling method, ask the manager
 * to bind again, and return an empty result (0, null or an empty string), so callers must handle
 * null lists and calls. The recording methods do nothing at all.
 */
package com.zenridex.telephony.project.module;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.zenridex.telephony.IPstn;
import com.zenridex.telephony.ITelephony;
import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallMode;

import java.util.List;

public class IdleTelephony implements ITelephony,IPstn{

    /**
     * Used for the toast and passed back into the manager's init on every rebind attempt.
     */
    Context context;

    public IdleTelephony(Context context) {
        this.context = context;
    }

    @Override
    public int getCallsNb() throws RemoteException {
        showTips(getMethodName());
        return 0;
    }

    @Override
    public List<Call> getCalls() throws RemoteException {
        showTips(getMethodName());
        // Callers get null rather than an empty list and must check before iterating.
        return null;
    }

    @Override
    public Call getCurrentCall() throws RemoteException {
        showTips(getMethodName());
        return null;
    }

    @Override
    public void call(String number) throws RemoteException {
        showTips(getMethodName());
    }

    @Override
    public void accept() throws RemoteException {
        showTips(getMethodName());
    }

    @Override
    public void hangup() throws RemoteException {
        showTips(getMethodName());
    }

    @Override
    public void hold() throws RemoteException {
        showTips(getMethodName());
    }

    @Override
    public void resume() throws RemoteException {
        showTips(getMethodName());
    }

    @Override
    public void sendDtmf(char c) throws RemoteException {
        showTips(getMethodName());
    }

    /**
     * Unlike the other methods, the recording calls show no toast and trigger no rebind.
     */
    @Override
    public void startRecord(String filename) throws RemoteException {

    }

    @Override
    public void stopRecord() throws RemoteException {

    }

    @Override
    public List<CallMode> queryModeStatus() throws RemoteException {
        showTips(getMethodName());
        return null;
    }

    @Override
    public String getVersion() throws RemoteException {
        showTips(getMethodName());
        return "";
    }

    @Override
    public void flash() throws RemoteException {
        showTips(getMethodName());
    }

    @Override
    public void sendMessage(String msg) throws RemoteException {
        showTips(getMethodName());
    }

    /**
     * No binder exists behind this object, so it cannot be passed across processes.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Reads the calling method's name at a fixed stack depth; calling it through an extra helper
     * would shift the frame and report the wrong name.
     */
    private String getMethodName(){
        StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
        StackTraceElement e = stacktrace[3];//frame of the method that called getMethodName
        return e.getMethodName();
    }

    private void showTips(String msg){
        Toast.makeText(context, "no service connected,"+msg, Toast.LENGTH_SHORT).show();
        // init binds only services whose proxy is still null, and it keeps the first context it
        // was given.
        TelephonyManager.getInstance().init(context);//try binding the services again
    }
}
