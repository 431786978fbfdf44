/*
 * Dagger Factory for BaseHttpService<RetrofitService> that calls HttpModule.provideRetrofitService
 * on every get(), so each call reaches HttpHelper.getInstance() again.
 */
package com.galbenex.business.module;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideRetrofitServiceFactory implements Factory<BaseHttpService<RetrofitService>>{
  private final HttpModule module;

  public HttpModule_ProvideRetrofitServiceFactory(HttpModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseHttpService<RetrofitService> get() {
    // A null service from HttpHelper.getInstance() is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideRetrofitService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseHttpService<RetrofitService>> create(HttpModule module) {
    return new HttpModule_ProvideRetrofitServiceFactory(module);
  }
}
