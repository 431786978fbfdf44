/*
 * Dagger module that supplies the BaseHttpService typed to RetrofitService by returning whatever
 * HttpHelper.getInstance() gives on each request.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.http.HttpHelper;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.Provides;

/**
 * http 服务Module
 */
@dagger.Module
public class HttpModule {

    @Provides
    BaseHttpService<RetrofitService> provideHttpService(){
        return HttpHelper.getInstance();
    }
}
