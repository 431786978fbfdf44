/*
 * Fallback bridge handler that ignores the request data and answers with a fixed string.
 */
package com.galbenex.opensource.jsbridge;

public class DefaultHandler implements BridgeHandler {

	String name = "DefaultHandler";
	
	@Override
	public void handle(String data, CallBackFunction function) {
		if (function != null) {
			function.onCallBack("DefaultHandler response data");
		}
	}

}
