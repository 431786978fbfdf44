/*
 * Carries one bridge message as five optional string fields and converts it to and from a JSON
 * object keyed by the constants below. toJson writes the fields out, while fromJson and
 * fromJsonList read back one object or an array of objects. Both parsers set a field to null when
 * its key is absent. Parse failures are printed rather than thrown, so callers get a partly filled
 * or empty result instead of an exception.
 */
package com.galbenex.opensource.jsbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message passed between JS and Java over the bridge.
 */
public class Message {
	/**
	 * Wire names shared by toJson and both parsers; renaming one changes the JSON format on both
	 * sides.
	 */
	private static final String KEY_RESPONSE_ID = "responseId";
	private static final String KEY_RESPONSE_DATA = "responseData";
	private static final String KEY_CALLBACK_ID = "callbackId";
	private static final String KEY_DATA = "data";
	private static final String KEY_HANDLER_NAME = "handlerName";
	
	private String callbackId;
	private String responseId;
	private String responseData;

	private String data;
	private String handlerName;
	
	public String getResponseId() {
		return responseId;
	}

	public void setResponseId(String responseId) {
		this.responseId = responseId;
	}

	public String getResponseData() {
		return responseData;
	}

	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public String toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			// org.json drops a key whose value is null, so unset fields are left out of the output
			// rather than written as null.
			jsonObject.put(KEY_CALLBACK_ID, getCallbackId());
			jsonObject.put(KEY_DATA, getData());
			jsonObject.put(KEY_HANDLER_NAME, getHandlerName());
			jsonObject.put(KEY_RESPONSE_DATA, getResponseData());
			jsonObject.put(KEY_RESPONSE_ID, getResponseId());
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// Callers must handle a null return when serialisation fails.
			return null;
		}
	}
	
	public static Message fromJson(String jsonStr){
		Message m = new Message();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// Each field is read only if its key exists; a message holding just data and
			// handlerName leaves the other three fields null.
			m.setHandlerName(json.has(KEY_HANDLER_NAME) ? json.getString(KEY_HANDLER_NAME) : null);
			m.setCallbackId(json.has(KEY_CALLBACK_ID) ? json.getString(KEY_CALLBACK_ID) : null);
			m.setResponseData(json.has(KEY_RESPONSE_DATA) ? json.getString(KEY_RESPONSE_DATA) : null);
			m.setResponseId(json.has(KEY_RESPONSE_ID) ? json.getString(KEY_RESPONSE_ID) : null);
			m.setData(json.has(KEY_DATA) ? json.getString(KEY_DATA) : null);
			return m;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If parsing fails, the message keeps whatever fields were set before the error, or none
		// if the string was not a JSON object.
		return m;
	}
	
	public static List<Message> fromJsonList(String jsonlistStr) {
		List<Message> list = new ArrayList<Message>();
		try {
			JSONArray jsonlist = new JSONArray(jsonlistStr);
			for (int i = 0; i < jsonlist.length(); i++) {
				Message m = new Message();
				JSONObject json = jsonlist.getJSONObject(i);
				m.setHandlerName(json.has(KEY_HANDLER_NAME) ? json.getString(KEY_HANDLER_NAME) : null);
				m.setCallbackId(json.has(KEY_CALLBACK_ID) ? json.getString(KEY_CALLBACK_ID) : null);
				m.setResponseData(json.has(KEY_RESPONSE_DATA) ? json.getString(KEY_RESPONSE_DATA) : null);
				m.setResponseId(json.has(KEY_RESPONSE_ID) ? json.getString(KEY_RESPONSE_ID) : null);
				m.setData(json.has(KEY_DATA) ? json.getString(KEY_DATA) : null);
				list.add(m);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A bad element ends the loop, so the list holds only the messages parsed before it; input
		// that is not an array gives an empty list.
		return list;
	}
}
