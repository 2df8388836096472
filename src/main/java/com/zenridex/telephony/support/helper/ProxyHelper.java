/*
 * Holds one process-wide IProxy and bridges it to the rest of the system. Action strings are
 * forwarded to accept or hangup, and call state is derived from the proxy and sent as a broadcast.
 * The proxy can be set directly, by class name or by Class, and the action and proxy-based state
 * calls do nothing until one is set. Call details travel either as a Bundle of basic fields or as
 * the Call object itself, chosen by TelephonyVariable.Proxy.useBundle.
 */
package com.zenridex.telephony.support.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenridex.telephony.project.config.TelephonyConstant;
import com.zenridex.telephony.project.config.TelephonyVariable;
import com.zenridex.telephony.project.model.Call;
import com.zenridex.telephony.project.model.CallMode;
import com.zenridex.telephony.project.module.proxy.IProxy;
import com.zenridex.telephony.project.module.proxy.ProxyCallState;

/**
 * 自动转发事件给IProxy的处理类
 */
public class ProxyHelper {
    private static IProxy proxy = null;

    public static IProxy getProxy() {
        return proxy;
    }

    public static void setProxy(IProxy xproxy) {
        proxy = xproxy;
    }

    /**
     * Loads the class by name and creates it through its no-argument constructor. If the object is
     * not an IProxy, the previous proxy is kept. A failed load or construction prints the stack
     * trace and also keeps the previous proxy.
     */
    public static void setProxy(String proxyclass) {
        try {
            Class clz = Class.forName(proxyclass);
            Object obj = clz.newInstance();
            if (obj instanceof IProxy) {
                proxy = (IProxy) obj;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the name-based variant, but it starts from an already loaded Class.
     */
    public static void setProxy(Class clz) {
        try {
            Object obj = clz.newInstance();
            if (obj instanceof IProxy) {
                proxy = (IProxy) obj;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown action strings fall through the switch with no effect, as does any action while no
     * proxy is set. Once a proxy is set, a null action throws NullPointerException from the switch
     * on String.
     */
    public static void handleProxyAction(String action) {
        if (getProxy() == null) return;
        switch (action) {
            case "zenridex.call.action.accept":
                getProxy().accept();
                break;
            case "zenridex.call.action.hangup":
                getProxy().hangup();
                break;
        }
    }

    /**
     * Broadcasts service availability in the TELEPHONY_STATE extra, with the app's package name
     * added as a category.
     */
    public static void notifyServiceState(Context context, boolean available) {
        Intent intent = new Intent();
        intent.addCategory(context.getPackageName());
        intent.setAction("zenridex.intent.action.ACTION_TELEPHONY_CHANGED");
        intent.putExtra("TELEPHONY_STATE", available);
        context.sendBroadcast(intent);
    }

    /**
     * Without a Call the broadcast carries an empty package, but the state still comes from the
     * current proxy.
     */
    public static void notifyCallState(Context context) {
        notifyCallState(context, null);
    }

    public static void notifyCallState(Context context, Call call) {
        notifyCallState(context, getProxy(), call);
    }

    /**
     * Call count takes priority: zero calls gives IDLE even if isIncoming would be true. With
     * calls present, incoming gives RINGING and anything else gives OFFHOOK. For example, 2 calls
     * with isIncoming false give OFFHOOK.
     */
    public static void notifyCallState(Context context, IProxy proxy, Call call) {
        if (proxy == null) return;
        ProxyCallState state;
        if (proxy.getCallsNb() == 0) {
            state = ProxyCallState.IDLE;
        } else if (proxy.isIncoming()) {
            state = ProxyCallState.RINGING;
        } else {
            state = ProxyCallState.OFFHOOK;
        }
        notifyCallState(context, state, call);
    }

    private static void notifyCallState(Context context, ProxyCallState state, Call call) {

        Intent intent = new Intent();
        intent.addCategory(context.getPackageName());
        intent.setAction("zenridex.intent.action.CALL_STATE");
        String callstate;
        switch (state) {
            case IDLE:
                callstate = "CALL_STATE_IDLE";
                break;
            case OFFHOOK:
                callstate = "CALL_STATE_OFFHOOK";
                break;
            case RINGING:
                callstate = "CALL_STATE_RINGING";
                break;
            // The three enum states are all covered above; this branch keeps callstate definitely
            // assigned, and for any other value it returns without broadcasting.
            default:
                return;
        }
        intent.putExtra("CALL_STATE", callstate);
        // CALL_PACK_TYPE tells receivers how to read CALL. It is either a Bundle of basic fields,
        // or the Call object with its simple class name in CALL_TYPE, or no CALL extra at all.
        if (call != null) {
            intent.putExtra("CALL_MODE", call.getMode());
            if (TelephonyVariable.Proxy.useBundle) {
                intent.putExtra("CALL_PACK_TYPE", TelephonyConstant.CALL_PACK_BUNDLE);
                Bundle bundle = generateCallBundle(call);
                intent.putExtra("CALL", bundle);
            } else {
                intent.putExtra("CALL_PACK_TYPE", TelephonyConstant.CALL_PACK_PARCEL);
                intent.putExtra("CALL_TYPE", call.getClass().getSimpleName());
                intent.putExtra("CALL", call);
            }
        } else {
            // 无通话时发送空包
            intent.putExtra("CALL_MODE", CallMode.TYPE_NONE);
            intent.putExtra("CALL_PACK_TYPE", TelephonyConstant.CALL_PACK_NONE);
        }
        context.sendBroadcast(intent);
    }

    // 将Call的基本信息打包到Bundle中
    private static Bundle generateCallBundle(Call call) {
        Bundle bundle = new Bundle();
        bundle.putString("callid", call.getId());
        bundle.putString("number", call.getRemoteNumber());
        bundle.putBoolean("direction", call.isDirection());
        bundle.putLong("duration", call.getDuration());
        // The record state is sent as its enum ordinal, so receivers must map it back with the
        // same constant order; reordering that enum changes the numbers sent.
        bundle.putInt("recordstate", call.getRecordState().ordinal());
        bundle.putString("recordfile", call.getRecordFile());
        return bundle;
    }

}
