// Stand-in for the Tingyun/NetworkBench agent (not served): the woven URLConnection hook; hands the connection back unchanged.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    /**
     * Hands back the same connection in this stub, unlike the agent, which wraps it to time the
     * request.
     */
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
