/*
 * Dagger Factory for BaseHttpService<RetrofitService> that calls HttpModule.provideHttpService()
 * on every get(), so it returns whatever HttpHelper.getInstance() yields at that time. The static
 * create() is a shortcut to the constructor.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideRetrofitServiceFactory implements Factory<BaseHttpService<RetrofitService>> {
  private final HttpModule module;

  public HttpModule_ProvideRetrofitServiceFactory(HttpModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseHttpService<RetrofitService> get() {  
    // A null service from HttpHelper stops here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideHttpService(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseHttpService<RetrofitService>> create(HttpModule module) {  
    return new HttpModule_ProvideRetrofitServiceFactory(module);
  }
}
