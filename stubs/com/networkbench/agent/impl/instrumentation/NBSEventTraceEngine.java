// Stand-in for the Tingyun/NetworkBench agent (not served): the click-tracing hooks woven into listeners; traces nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {

    /**
     * Empty in this stub: no click is recorded, unlike the agent's hook.
     */
    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }
}
