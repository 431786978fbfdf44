// Stand-in for the Tingyun/NetworkBench agent (not served): its traced WebViewClient, here a plain WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
