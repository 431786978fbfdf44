/*
 * Dagger module that satisfies requests for BaseHttpService<RetrofitService> with whatever
 * HttpHelper.getInstance() returns at the time of the call.
 */
package com.galbenex.business.module;

import com.galbenex.business.http.HttpHelper;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.Module;
import dagger.Provides;

@Module
public class HttpModule {

    @Provides
    BaseHttpService<RetrofitService> provideRetrofitService() {
        return HttpHelper.getInstance();
    }

}
