/*
 * Switches the app's server host when a row in URLOptionsActivity's list is tapped. Every stored
 * URLModel row is first marked selected = 2, then rows whose host matches the tapped entry are
 * marked 1. MPHttpUrl.SELF_URL is set to that host, and the name and host are shown in the
 * activity's current-address label. The NBSEventTraceEngine enter and exit calls bracket the
 * handler.
 */
package com.galbenex.loan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galbenex.loan.db.URLModel;
import com.galbenex.loan.http.MPHttpUrl;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class URLOptionsActivityItemListener implements
        AdapterView.OnItemClickListener {

    final URLOptionsActivity activity;

    URLOptionsActivityItemListener(
            URLOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view, int position,
            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // All rows are reset before the chosen one is marked. Doing the two updates in the other
        // order would overwrite the new choice with 2.
        URLModel um = new URLModel();
        um.setSelected(2);
        um.updateAll();
        URLModel umItem = (URLModel) activity.urlModelList.get(position);
        URLModel umSave = new URLModel();
        umSave.setSelected(1);
        umSave.updateAll("host = ?", umItem.getHost());
        MPHttpUrl.SELF_URL = umItem.getHost();
        // An empty name shows as blank. An empty host shows a fixed development address, but only
        // in the label; SELF_URL itself keeps the empty value.
        activity.currentAddrView
                .setText("当前地址："
                        + (TextUtils.isEmpty(umItem.getName()) ? "" : umItem
                                .getName())
                        + " - "
                        + (TextUtils.isEmpty(MPHttpUrl.SELF_URL) ? "http://dev2.example"
                                : MPHttpUrl.SELF_URL));
        NBSEventTraceEngine.onItemClickExit();
    }

}
