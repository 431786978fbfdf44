package com.galbenex.loan.http;

import android.os.AsyncTask;

/**
 * 网络请求等后台任务的父类
 */
public abstract class MPAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
