// Stand-in for Apache Cordova 3.x (the served Cordova is a later, incompatible API): positional arguments of a plugin call.
package org.apache.cordova;

import org.json.JSONArray;

public class CordovaArgs {

    private final JSONArray baseArgs;

    public CordovaArgs(JSONArray args) {
        this.baseArgs = args;
    }

    public String optString(int index) {
        return baseArgs.optString(index);
    }

    public int optInt(int index) {
        return baseArgs.optInt(index);
    }

    public JSONArray optJSONArray(int index) {
        return baseArgs.optJSONArray(index);
    }
}
