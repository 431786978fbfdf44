/*
 * Dagger module that supplies the http service by returning HttpHelper.getInstance().
 */
package com.galbenex.login.module;

import com.galbenex.login.http.HttpHelper;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.Module;
import dagger.Provides;

@Module
public class HttpModule {
    /**
     * Unscoped, so every request for this binding calls getInstance() again.
     */
    @Provides
    BaseHttpService<RetrofitService> provideBaseHttpService() {
        return HttpHelper.getInstance();
    }


}
