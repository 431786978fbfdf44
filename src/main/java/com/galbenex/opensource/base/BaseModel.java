/*
 * Base for models, holding the context and the HTTP service wrapper that supplies the service
 * interface of type T.
 */
package com.galbenex.opensource.base;

import android.content.Context;

public abstract class BaseModel<T> {

    protected Context context;
    protected BaseHttpService<T> httpService;

    public BaseModel(Context context, BaseHttpService<T> httpService) {
        this.context = context;
        this.httpService = httpService;
    }
}
