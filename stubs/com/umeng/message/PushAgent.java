// Stand-in for the Umeng push SDK (not served): keeps the bound aliases locally, receives no pushes.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {

    private static PushAgent sInstance;
    /** Alias type -> aliases bound to this device. */
    private final Map<String, Set<String>> aliases = new HashMap<>();
    private int appStarts;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
        appStarts++;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        boolean ok = alias != null && !alias.isEmpty() && aliasType != null;
        if (ok) {
            synchronized (aliases) {
                Set<String> set = aliases.get(aliasType);
                if (set == null) {
                    set = new HashSet<>();
                    aliases.put(aliasType, set);
                }
                set.add(alias);
            }
        }
        if (callback != null) {
            callback.onMessage(ok, ok ? "alias added" : "alias is empty");
        }
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        boolean removed;
        synchronized (aliases) {
            Set<String> set = aliases.get(aliasType);
            removed = set != null && set.remove(alias);
        }
        if (callback != null) {
            callback.onMessage(removed, removed ? "alias deleted" : "alias not bound");
        }
    }

    /** Stand-in accessor: whether the alias of that type is bound. */
    public boolean hasAlias(String alias, String aliasType) {
        synchronized (aliases) {
            Set<String> set = aliases.get(aliasType);
            return set != null && set.contains(alias);
        }
    }
}
