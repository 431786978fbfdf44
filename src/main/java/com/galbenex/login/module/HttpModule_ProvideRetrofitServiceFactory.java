/*
 * Dagger factory for the http service binding, used here to build SignUpModel. Each get()
 * delegates to the module's provideBaseHttpService, and a null result is rejected with a
 * NullPointerException. No instance is kept here, so getInstance() is called on every request.
 */
package com.galbenex.login.module;

import com.galbenex.login.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideRetrofitServiceFactory
    implements Factory<BaseHttpService<RetrofitService>> {
  private final HttpModule module;

  public HttpModule_ProvideRetrofitServiceFactory(HttpModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseHttpService<RetrofitService> get() {
    return provideRetrofitService();
  }

  /**
   * Throws a NullPointerException with the message below if HttpHelper.getInstance() returns null.
   */
  public BaseHttpService<RetrofitService> provideRetrofitService() {
    return Preconditions.checkNotNull(
        module.provideBaseHttpService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseHttpService<RetrofitService>> create(HttpModule module) {
    return new HttpModule_ProvideRetrofitServiceFactory(module);
  }
}
