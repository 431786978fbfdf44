/*
 * Looks up the DataSetService provider through ARouter by its route path and casts it.
 */
package com.galbenex.opensource.service;

import com.alibaba.android.arouter.launcher.ARouter;

public class OpenSourceServiceHandler {
    public static DataSetService getDataSetService(){
        return (DataSetService) ARouter.getInstance()
                .build("/opensource/DataSetService").navigation();
    }
}
