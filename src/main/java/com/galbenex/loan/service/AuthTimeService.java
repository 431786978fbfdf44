/*
 * Runs a 90-second countdown on a background thread when the service is started. It broadcasts the
 * remaining seconds with action cn.galbenex.auto.code.time and keeps the static isAuthRunning flag
 * true while counting. A start during a countdown does nothing, because authTime is then below 90.
 * After reaching 0, authTime is reset to 90 so the next start begins a fresh run.
 */
package com.galbenex.loan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 倒计时
 */
public class AuthTimeService extends Service {

    /**
     * Static so other components can read it without binding; in this class only the countdown
     * thread writes it.
     */
    public static boolean isAuthRunning = false;
    /**
     * onStart treats 90 as the idle value; while a countdown runs it holds the seconds left.
     */
    private int authTime = 90;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the countdown starts only through a start request that reaches
        // onStart.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (authTime == 90) {
            startCounting();
        }
    }

    class AuthTimeBinder extends Binder {

        public void startCounting() {

        }
    }

    private void startCounting() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    isAuthRunning = true;
                    Intent intent = new Intent();
                    // each tick broadcasts the remaining time five times, 200 ms apart
                    while (authTime > 0) {
                        // Decrementing first means the first value broadcast is 89 and the last is
                        // 0. Each value is sent five times, 200 ms apart, so about one second
                        // passes per value and about 90 seconds in all.
                        authTime--;
                        intent.putExtra("authTime", authTime);
                        intent.setAction("cn.galbenex.auto.code.time");
                        // The same Intent is reused; putExtra overwrites the previous authTime
                        // value before each send.
                        sendBroadcast(intent);
                        Thread.sleep(1000 / 5);
                        intent.putExtra("authTime", authTime);
                        intent.setAction("cn.galbenex.auto.code.time");
                        sendBroadcast(intent);
                        Thread.sleep(1000 / 5);
                        intent.putExtra("authTime", authTime);
                        intent.setAction("cn.galbenex.auto.code.time");
                        sendBroadcast(intent);
                        Thread.sleep(1000 / 5);
                        intent.putExtra("authTime", authTime);
                        intent.setAction("cn.galbenex.auto.code.time");
                        sendBroadcast(intent);
                        Thread.sleep(1000 / 5);
                        intent.putExtra("authTime", authTime);
                        intent.setAction("cn.galbenex.auto.code.time");
                        sendBroadcast(intent);
                        Thread.sleep(1000 / 5);
                    }
                    authTime = 90;
                    isAuthRunning = false;
                } catch (InterruptedException e) {

                }
            }
        }).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
