package com.galbenex.host;

import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpHelper;

import lending.server.LendingServer;

/**
 * Host glue: one lending server stand-in per JVM, and the program pointed at it through its own
 * server switch (Api.BASE_URL and the services that cache it).
 */
public final class AppHost {
    private static LendingServer server;

    private AppHost() {
    }

    public static synchronized LendingServer server() {
        if (server == null) {
            server = LendingServer.start();
        }
        Api.BASE_URL = server.baseUrl();
        HttpHelper.reCreate();
        com.galbenex.business.http.HttpHelper.reCreate();
        com.galbenex.login.http.HttpHelper.reCreate();
        return server;
    }
}
