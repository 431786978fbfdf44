// Stand-in for the Umeng push SDK (not served): keeps the bound aliases locally; registering gives a local device
// token, and a pushed notification is opened with openNotification (what the SDK does when the user taps it).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {

    private static PushAgent sInstance;
    /** Alias type -> aliases bound to this device. */
    private final Map<String, Set<String>> aliases = new HashMap<>();
    private int appStarts;
    private Context context;
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        if (context != null) {
            sInstance.context = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * Answers at once with a token made from the package name; the SDK registers over the network
     * and answers later.
     */
    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onSuccess(String.format("%044x", context.getPackageName().hashCode() & 0xffffffffL));
        }
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Stand-in: the user opens a pushed notification. */
    public void openNotification(UMessage msg) {
        clickHandler.handleMessage(context, msg);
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
