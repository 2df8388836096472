/*
 * Keeps IProxy backends in one static map keyed by an int type, reached through a lazily created
 * singleton; the one-argument addProxy files its proxy under TelephonyConstant.TYPE_NONE.
 */
package com.zenridex.telephony.project.module.proxy;

import com.zenridex.telephony.project.config.TelephonyConstant;

import java.util.HashMap;
import java.util.Map;

public class ProxyStore {
    private static ProxyStore store;
    /**
     * Static, so every ProxyStore instance shares it; adding a proxy for a type already present
     * replaces the earlier one, and getProxy returns null for a type never added.
     */
    private static Map<Integer, IProxy> proxys = new HashMap<>();

    public static ProxyStore instance() {
        if (store == null) {
            store = new ProxyStore();
        }
        return store;
    }

    public void addProxy(IProxy proxy) {
        proxys.put(TelephonyConstant.TYPE_NONE, proxy);
    }

    public void addProxy(int type, IProxy proxy) {
        proxys.put(type, proxy);
    }

    public IProxy getProxy(int type) {
        return proxys.get(type);
    }
}
