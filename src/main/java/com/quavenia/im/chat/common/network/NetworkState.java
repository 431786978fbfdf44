/*
 * Holds a snapshot of one connectivity state built from Android NetworkInfo: connection state,
 * transport type, mobile generation and Wi-Fi SSID. NetworkService compares two snapshots with
 * isSameAs and reads state, type and SSID to pick a NetworkTransition. toString renders the
 * numeric codes as names for logging.
 */
package com.quavenia.im.chat.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.quavenia.im.util.NetworkUtil;

public final class NetworkState {

	public static enum ConnectionState {
		CONNECTED,
		DISCONNECTED;

		/**
		 * values() already gives a new array; this returns a further copy so callers may change it
		 * freely.
		 */
		public static ConnectionState[] cloneValues() {
			return (ConnectionState[]) ConnectionState.values().clone();
		}
	}

	public static enum NetworkTransition {
		DISCONNECTED_TO_CONNECTED,
		CONNECTED_TO_DISCONNECTED,
		MOBILE_TO_WIFI,
		WIFI_TO_MOBILE,
		WIFI_SSID_CHANGED;

		public static NetworkTransition[] cloneValues() {
			return (NetworkTransition[]) NetworkTransition.values().clone();
		}
	}

	/**
	 * The defaults describe a disconnected network. Both the one-argument constructor and a null
	 * NetworkInfo leave type -1, mobileType 0 and the default SSID.
	 */
	private ConnectionState state = ConnectionState.DISCONNECTED;
	//-1=UNKNOWN, 0=MOBILE, 1=WIFI
	private int type = -1;
	//0=NONE, 1=GPRS, 6=HSPA, 13=LTE
	private int mobileType = 0;
	private String ssid = "";


	public NetworkState(ConnectionState state) {
		super();
		this.state = state;
	}

	public NetworkState(Context context, NetworkInfo info) {
		super();
		if (null == info) {
			return;
		}
		// The type codes 0 and 1 equal ConnectivityManager.TYPE_MOBILE and TYPE_WIFI, which
		// NetworkService compares getType against. Any other transport counts as disconnected.
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				state = ConnectionState.CONNECTED;
				type = 1;
				ssid = NetworkUtil.getWifiSsid(context);
				break;
			case ConnectivityManager.TYPE_MOBILE:
				state = ConnectionState.CONNECTED;
				type = 0;
				TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// Collapses the telephony network type into three codes: GPRS, EDGE and CDMA
				// become 1, and LTE, EHRPD and HSPAP become 13.
				switch (telMgr.getNetworkType()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
						mobileType = 1;
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						mobileType = 13;
						break;

					default:
						// every other mobile network is counted as HSPA
						mobileType = 6;
						break;
				}
				break;
			default:
				state = ConnectionState.DISCONNECTED;
				type = -1;
				break;
		}
	}

	public final ConnectionState getState() {
		return this.state;
	}

	public final int getType() {
		return this.type;
	}

	public final String getSsid() {
		return this.ssid;
	}


	/**
	 * other must be non-null, and all four fields must match, so two mobile states that differ
	 * only in generation do not count as the same.
	 */
	public final boolean isSameAs(NetworkState other) {
		if (this.state != other.state) {
			return false;
		}
		if (this.type != other.type) {
			return false;
		}
		if (this.mobileType != other.mobileType) {
			return false;
		}
		if (!this.ssid.equals(other.ssid)) {
			return false;
		}
		return true;
	}

	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer("Network{").append("state=").
			append(this.state.name()).append(",");
		sb.append("type=");
		// Codes outside the known ones print as Unknow; for example, a disconnected state shows
		// type -1 and mobileType 0 that way.
		switch (this.type) {
		case 0:
			sb.append("Mobile");
			break;
		case 1:
			sb.append("Wifi");
			break;

		default:
			sb.append("Unknow");
			break;
		}
		sb.append(",");
		sb.append("mobileType=");
		switch (this.mobileType) {
		case 1:
			sb.append("GPRS");
			break;
		case 6:
			sb.append("HSPA");
			break;
		case 13:
			sb.append("LTE");
			break;

		default:
			sb.append("Unknow");
			break;
		}
		sb.append(",");
		sb.append("ssid=").append(this.ssid).append("}");
		return sb.toString();
	}

}
