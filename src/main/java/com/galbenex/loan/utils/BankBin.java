/*
 * Fills the shared Constant.bankBin map from the bank_bin string resource, mapping each card
 * prefix to the first entry of its row.
 */
package com.galbenex.loan.utils;

import android.content.Context;

import com.galbenex.loan.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankBin {

	public  Context ctx;
	
	public BankBin(Context ctx) {
		super();
		this.ctx = ctx;
		// Constructing replaces Constant.bankBin with an empty map, so earlier entries are gone
		// until getBinList runs again.
		Constant.bankBin = new HashMap<String, String>();
	}

	public void getBinList() throws JSONException {
        String temp = ctx.getString(R.string.bank_bin);
        JSONObject getJson = new JSONObject(temp);
        JSONArray getData = getJson.getJSONArray("bin");
        for(int i = 0; i < getData.length(); i++) {
        	JSONArray subJson = getData.getJSONArray(i);
        	// Element 1 of each row is skipped; row [A, B, 622, 623] maps both 622 and 623 to A,
        	// and a later row with the same prefix overwrites it.
        	for(int j = 0; j < subJson.length() - 2; j++) {
        		Constant.bankBin.put(subJson.getString(j + 2), subJson.getString(0));
        	}
        }
	}
}
