// Stand-in for the Tingyun/NetworkBench agent (not served): the woven JSONArray calls, done by org.json itself.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public class NBSJSONArrayInstrumentation {

    public static String toString(JSONArray jsonArray) {
        return jsonArray.toString();
    }
}
