/*
 * Process-wide client for the remote telephony services: it binds a main and a PSTN service, hands
 * out their proxies or an idle fallback, and turns service broadcasts into store actions and
 * listener calls. init must run first; only when the main service connects is the receiver
 * registered and a connect action dispatched. Each broadcast then goes through the receiver into a
 * typed action dispatched to the Store's reducers, then to every ITelephonyListener. The proxies
 * are shared state that the connection callbacks set and clear.
 */
package com.zenridex.telephony.project.module;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zenridex.telephony.IPstn;
import com.zenridex.telephony.ITelephony;
import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallLog;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.project.model.action.CallLogAction;
import com.zenridex.telephony.project.model.action.CallModeAction;
import com.zenridex.telephony.project.model.action.CallStateAction;
import com.zenridex.telephony.project.model.action.DtmfAction;
import com.zenridex.telephony.project.model.action.ServiceConnectAction;
import com.zenridex.telephony.project.module.predux.Action;
import com.zenridex.telephony.project.module.predux.Store;
import com.zenridex.telephony.project.reducer.BaseTelephonyReducer;
import com.zenridex.telephony.support.util.XLog;

import java.util.ArrayList;
import java.util.List;

public class TelephonyManager {

    private String TAG = "wx.manager.telephony";

    /**
     * Both bindings target this one component and differ only in their intent action.
     */
    private String BINDER_PKG = "com.zenridex.telephony";
    private String BINDER_CLS = "com.zenridex.telephony.app.service.TelephonyService";
    private ComponentName componentName = new ComponentName(BINDER_PKG,BINDER_CLS);

    private Context context;
    private Store store = new Store();
    private static TelephonyManager manager;

    public Store getStore(){
        return store;
    }

    public void dispatch(Action action){
        store.dispatch(action);
    }

    public TelephonyManager(){
        super();
    }

    /**
     * Lazily creates the shared instance; IdleTelephony reaches the same instance here to rebind.
     */
    public static  TelephonyManager getInstance(){
        if(manager==null){
            manager = new TelephonyManager();
        }
        return manager;
    }

    /**
     * Null until the matching connection callback fires and reset to null on disconnect.
     */
    private ITelephony telephony;
    private IPstn pstn;

    // fallback used while no service is bound, avoids null pointer exception
    private IdleTelephony idleTelephony;

    /**
     * Can be called repeatedly: the first context is kept, the fallback is built once, and each
     * service is bound only while its proxy is null. Example: after the PSTN service disconnects,
     * a later call rebinds only PSTN.
     */
    public void init(Context context){
        if(this.context==null){
            this.context = context;
        }
        if(idleTelephony==null){
            idleTelephony = new IdleTelephony(context);
        }
        initTelephony();
        initPstn();
    }

    private void initTelephony(){
        if(telephony!=null){
            return ;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("VERSION_CODE",2);
        intent.putExtra("VERSION_NAME","1.0.4");
        intent.setAction("zenridex.intent.action.telephony.main");
        intent.setComponent(componentName);
        // The result arrives later in conn, so until then getTelephony returns the fallback.
        context.bindService(intent,conn,Context.BIND_AUTO_CREATE);
    }

    private void initPstn(){
        if(pstn!=null){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("VERSION_CODE",2);
        intent.putExtra("VERSION_NAME","1.0.4");
        intent.setAction("zenridex.intent.action.telephony.pstn");
        intent.setComponent(componentName);
        context.bindService(intent,pstnconn,Context.BIND_AUTO_CREATE);
    }

    /**
     * Before init both fields are null and this returns null; after init it never does.
     */
    public ITelephony getTelephony(){
        if(telephony!=null){
            return telephony;
        }
        return idleTelephony;
    }

    public IPstn getPstn(){
        if(pstn!=null){
            return pstn;
        }
        return idleTelephony;
    }

    public void addReducer(BaseTelephonyReducer reducer){
        getStore().addReducer(reducer);
    }

    public void removeReducer(BaseTelephonyReducer reducer){
        getStore().removeReducer(reducer);
    }

    /**
     * Callbacks iterate this list with for-each, so adding or removing a listener from inside a
     * callback throws ConcurrentModificationException.
     */
    private List<ITelephonyListener> listeners = new ArrayList<>();

    public void addListener(ITelephonyListener listener){
        listeners.add(listener);
    }

    public void removeListener(ITelephonyListener listener){
        listeners.remove(listener);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            XLog.i(TAG,"onServiceConnected "+name.toShortString()+",service="+service);
            telephony = ITelephony.Stub.asInterface(service);

            // The receiver is registered only here, so no call events arrive before the main
            // service connects.
            initReceiver();
            notifyServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            XLog.i(TAG,"onServiceDisconnected");
            // Event handling stops with the main service, and getTelephony falls back to the idle
            // object.
            releaseReceiver();
            telephony = null;
        }
    };

    private ServiceConnection pstnconn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            XLog.i(TAG,"onServiceConnected pstn ,service="+iBinder);
            // Only the PSTN proxy changes; receiver registration follows the main service alone.
            pstn = IPstn.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            XLog.i(TAG,"onServiceDisconnected pstn");
            pstn = null;
        }
    };

    private void initReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx.intent.action.CALL_STATE");
        filter.addAction("wx.intent.action.ACTION_TELEPHONY_CHANGED");
        filter.addAction("wx.intent.action.CALL_LOG");
        filter.addAction("wx.intent.action.CALL_DTMF");
        context.registerReceiver(receiver,filter);
    }

    private void releaseReceiver(){
        context.unregisterReceiver(receiver);
    }

    /**
     * Turns each broadcast into one store action plus listener calls, always dispatching to the
     * store before notifying listeners.
     */
    private class TelephonyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            XLog.i(TAG,"onReceive ");
            String action  = intent.getAction();

            if(action.equals("wx.intent.action.CALL_STATE")){
                // Edge defaults to false when absent; a missing Call parcel drops the broadcast
                // entirely.
                boolean isEdge = intent.getBooleanExtra("EDGE_TRIGGER",false);
                Call call = intent.getParcelableExtra("CALL_STATE");
                if(call!=null){
                    handleCallState(call,isEdge);
                }
            }else if(action.equals("wx.intent.action.ACTION_TELEPHONY_CHANGED")){
                CallMode callMode = intent.getParcelableExtra("CALL_MODE");
                // Null payloads are ignored, producing no action or callback.
                if(callMode!=null){
                    handleCallMode(callMode);
                }
            }else if(action.equals("wx.intent.action.CALL_LOG")){
                CallLog callLog = intent.getParcelableExtra("CALL_LOG");
                if(callLog!=null){
                    handleCallLog(callLog);
                }
            }else if(action.equals("wx.intent.action.CALL_DTMF")){
                // A missing extra becomes '0' and is still dispatched, indistinguishable from a
                // real 0 key.
                char c = intent.getCharExtra("CALL_DTMF",'0');
                handleCallDtmf(c);
            }
        }

        /**
         * Writes the edge flag into both the Call and the action, because listeners receive only
         * the Call. Example: EDGE_TRIGGER true gives call.isEdge-style state true and
         * action.isEdge() true.
         */
        private void handleCallState(Call call, boolean isEdge){
            XLog.i(TAG,"handleCallState "+call.getState());
            CallStateAction action = new CallStateAction();
            call.setEdge(isEdge);
            action.setCall(call);
            action.setState(call.getState());
            action.setEdge(isEdge);
            dispatch(action);
            for(ITelephonyListener listener:listeners){
                listener.onCallState(call);
            }
        }

        /**
         * The Call keeps whatever edge it already had, and the action's flag stays false.
         */
        protected void handleCallState(Call call){
            XLog.i(TAG,"handleCallState "+call.getState());
            CallStateAction action = new CallStateAction();
            action.setCall(call);
            action.setState(call.getState());
            dispatch(action);
            for(ITelephonyListener listener:listeners){
                listener.onCallState(call);
            }
        }

        protected void handleCallMode(CallMode callMode){
            XLog.i(TAG,"handleCallMode "+callMode.getType());
            CallModeAction action = new CallModeAction();
            action.setCallMode(callMode);
            dispatch(action);
            for(ITelephonyListener listener:listeners){
                listener.onCallMode(callMode);
            }
        }

        protected void handleCallLog(CallLog callLog){
            XLog.i(TAG,"handleCallLog "+callLog.getStatus());
            CallLogAction action = new CallLogAction();
            action.setCallLog(callLog);
            dispatch(action);
            for(ITelephonyListener listener:listeners){
                listener.onCallLog(callLog);
            }
        }

        protected void handleCallDtmf(char c){
            XLog.i(TAG,"handleCallDtmf "+c);
            DtmfAction action = new DtmfAction();
            action.setDtmf(c);
            dispatch(action);
            for(ITelephonyListener listener:listeners){
                listener.onDtmf(c);
            }
        }
    }

    /**
     * The same instance must be passed to register and unregister, which is why one field is
     * reused.
     */
    TelephonyReceiver receiver = new TelephonyReceiver();

    /**
     * Carries no data; reducers reacting to it can query the now-bound service through
     * getTelephony.
     */
    protected void notifyServiceConnected(){
        XLog.i(TAG,"notifyServiceConnected");
        ServiceConnectAction action = new ServiceConnectAction();
        dispatch(action);
    }
}
