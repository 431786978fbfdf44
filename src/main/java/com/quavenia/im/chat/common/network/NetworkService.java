/*
 * Tracks the device's connectivity and turns network changes into session calls. start takes a
 * snapshot of the active network into previousNetwork and registers a NetworkReceiver for
 * connectivity broadcasts. setCurrentNetwork stores the newest state, and the static
 * handleNetworkChange then compares the two, moves current into previous and classifies the change
 * as a NetworkTransition. Every transition except a disconnect calls the session's
 * onNetworkChanged. A separate Handler registry lets listeners get a message through
 * notifyHandlers.
 */
package com.quavenia.im.chat.common.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.quavenia.im.chat.JXApplication;
import com.quavenia.im.chat.JXCoreService;
import com.quavenia.im.chat.common.factory.JXEntityFactory;
import com.quavenia.im.chat.common.network.NetworkState.ConnectionState;
import com.quavenia.im.chat.common.network.NetworkState.NetworkTransition;
import com.quavenia.im.util.log.JXLog;
import com.quavenia.im.util.log.JXLog.Module;

import java.util.HashMap;
import java.util.Iterator;

public final class NetworkService {

    private final String logTag = "netservice";
    private boolean started = false;
    /**
     * Used as a set: each Handler maps to the message code 1 that notifyHandlers sends, and adding
     * the same Handler twice keeps a single entry.
     */
    private HashMap<Handler, Integer> handlers = new HashMap<Handler, Integer>();
    private NetworkReceiver receiver;
    /**
     * Baseline for the next comparison; start sets it, and each handleNetworkChange call replaces
     * it with currentNetwork.
     */
    private NetworkState previousNetwork;
    private NetworkState currentNetwork;

    /**
     * Returns true in every case. A null context falls back to the application context. The
     * receiver is registered only when none exists, so a second start refreshes the baseline
     * without registering again.
     */
    public final boolean start(Context context) {
        if (null == context) {
            context = JXApplication.getInstance().getContext();
        }
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        // With no active network the baseline is a plain DISCONNECTED state with type -1.
        if (null == info) {
            previousNetwork = new NetworkState(ConnectionState.DISCONNECTED);
        }
        else {
            previousNetwork = new NetworkState(context, info);
        }
        if (null == receiver) {
            receiver = new NetworkReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (null == context) {
                context = JXApplication.getInstance().getContext();
            }
            if (null != context) {
                context.registerReceiver(receiver, filter);
            }
        }
        started = true;
        return true;
    }

    /**
     * Returns false and does nothing when start has not run. The receiver is unregistered only
     * when a context is passed, but the reference is dropped either way, so the next start creates
     * and registers a new one.
     */
    public final boolean stop(Context context) {
        if (!started) {
            JXLog.w(Module.network, logTag, "stop", "network did not started successfully.");
            return false;
        }
        if (null != receiver) {
            if (null != context) {
                context.unregisterReceiver(receiver);
            }
            receiver = null;
        }
        started = false;
        return true;
    }

    public final void addHandler(Handler h) {
        handlers.put(h, 1);
    }

    public final void removeHandler(Handler h) {
        handlers.remove(h);
    }

    /**
     * Posts one Message per registered Handler to that Handler's own queue, with what set to the
     * stored code.
     */
    public final void notifyHandlers() {
        Iterator<Handler> it = handlers.keySet().iterator();
        while (it.hasNext()) {
            Handler h = it.next();
            h.sendMessage(Message.obtain(h, handlers.get(h)));
        }
    }

    /**
     * Must be called before handleNetworkChange, which reads this value as the state to compare
     * against the baseline.
     */
    public final void setCurrentNetwork(NetworkState network) {
        currentNetwork = network;
    }


    /**
     * Works on the instance returned by JXCoreService.getNetworkService(), so previous and current
     * state live on that shared service.
     */
    public static void handleNetworkChange() {
        NetworkService service = JXCoreService.getNetworkService();
        NetworkState prev = service.previousNetwork;
        NetworkState curr = service.currentNetwork;
        // The baseline moves forward before any early return, so the next call compares against
        // this state even when no transition fires.
        service.previousNetwork = curr;
        // isSameAs compares state, type, mobile generation and SSID. A mobile switch from HSPA (6)
        // to LTE (13) therefore passes this check and reaches the switch below.
        if (prev.isSameAs(curr)) {
            JXLog.d(Module.network, service.logTag, "changed", "network not changed!");
            return;
        }
        ConnectionState currState = curr.getState();
        int currType = curr.getType();
        if (ConnectivityManager.TYPE_WIFI != currType) {
            JXLog.d(Module.network, service.logTag, "changed", "network changed to not wifi");
        }
        NetworkTransition trans = null;
        switch (prev.getState()) {
            case DISCONNECTED:
                // DISCONNECTED to DISCONNECTED has no transition, so the method returns here.
                if (ConnectionState.CONNECTED == currState) {
                    trans = NetworkTransition.DISCONNECTED_TO_CONNECTED;
                } else {
                    return;
                }
                break;
            case CONNECTED:
                if (ConnectionState.DISCONNECTED == currState) {
                    trans = NetworkTransition.CONNECTED_TO_DISCONNECTED;
                } else if (ConnectionState.CONNECTED == currState) {
                    switch (prev.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                            if (ConnectivityManager.TYPE_WIFI == currType) {
                                trans = NetworkTransition.MOBILE_TO_WIFI;
                            } else if (ConnectivityManager.TYPE_MOBILE == currType) {
                                JXLog.e(Module.network, service.logTag, "changed",
                                    String.format("network changed MOBILE_TO_MOBILE: \nfrom %s\nto %s", prev, curr));
                            }
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            if (ConnectivityManager.TYPE_WIFI == currType) {
                                // Worked case: previous Wi-Fi on SSID A and current Wi-Fi on SSID
                                // B gives WIFI_SSID_CHANGED, while the same SSID returns with no
                                // transition.
                                if (prev.getSsid().equals(curr.getSsid())) {
                                    return;
                                } else {
                                    trans = NetworkTransition.WIFI_SSID_CHANGED;
                                }
                            } else if (ConnectivityManager.TYPE_MOBILE == currType) {
                                trans = NetworkTransition.WIFI_TO_MOBILE;
                            }
                            break;

                        default:
                            break;
                    }
                }
                break;

            default:
                break;
        }
        // Every transition is logged, and all but CONNECTED_TO_DISCONNECTED also ask the session
        // to react through onNetworkChanged.
        if (null != trans) {
            JXLog.d(Module.network, service.logTag, "switchevt",
                "network changed event " + trans.name());
            switch (trans) {
                case DISCONNECTED_TO_CONNECTED:
                    JXLog.d(Module.network, service.logTag, "switchevt",
                        "network connectoin connected");
                    JXEntityFactory.getInstance().getSession().onNetworkChanged();
                    break;
                case CONNECTED_TO_DISCONNECTED:
                    JXLog.d(Module.network, service.logTag, "switchevt",
                        "network connection disconnected");
                    break;
                case MOBILE_TO_WIFI:
                    JXLog.d(Module.network, service.logTag, "switchevt",
                        "network from mobile to wifi");
                    JXEntityFactory.getInstance().getSession().onNetworkChanged();
                    break;
                case WIFI_TO_MOBILE:
                    JXLog.d(Module.network, service.logTag, "switchevt",
                        "network from wifi to mobile");
                    JXEntityFactory.getInstance().getSession().onNetworkChanged();
                    break;
                case WIFI_SSID_CHANGED:
                    JXLog.d(Module.network, service.logTag, "switchevt",
                        "wifi ssid changed");
                    JXEntityFactory.getInstance().getSession().onNetworkChanged();
                    break;
                default:
                    break;
            }
        }
    }

}
