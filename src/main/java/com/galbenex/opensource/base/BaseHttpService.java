package com.galbenex.opensource.base;

/**
 * 所有Retrofit2 interface的根
 */
public interface BaseHttpService<T> {

    /**
     * 提供的retrofit2 interface
     */
    T service();
}
