package com.galbenex.base;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Host glue: Robolectric uses this in place of MpApplication (same package, "Test" prefix). ARouter
 * keeps its state in statics that outlive a test, and runs interceptors on its own pool: here they
 * run on the calling thread, and ARouter is reset after each test so the next Application inits it
 * afresh, as are RxBus and ButterKnife's click guard.
 */
public class TestMpApplication extends MpApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        // Every submitted task runs on the calling thread, so interceptors and navigation finish
        // before navigation() returns; the pool itself never starts a thread.
        ARouter.setExecutor(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()) {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // The executor is set before super.onCreate so ARouter's init picks it up.
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            // Warehouse holds the routes, providers and interceptors in statics, which would carry
            // into the next test.
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                // Both flags are cleared so the next Application's ARouter.init runs in full
                // again.
                Field hasInit = Class.forName(name).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            // ButterKnife's click guard opens again from a runnable posted to the main looper, which
            // the reset between tests drops: open it here so a test's first click is not swallowed.
            Field clickEnabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clickEnabled.setAccessible(true);
            clickEnabled.setBoolean(null, true);
            // RxBus keeps the screens of earlier tests subscribed: each test starts on a fresh bus.
            Field bus = Class.forName("com.hwangjr.rxbus.RxBus").getDeclaredField("sBus");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (Exception e) {
            // A missing field or method fails afterTest here rather than leaving the next test
            // with stale state.
            throw new IllegalStateException(e);
        }
    }
}
