// Stand-in for the TourGuide library's ToolTip (copied into the app's package; not served): the text and button of a guide step.
package com.galbenex.loan.tourguide;

import android.view.View;

public class ToolTip {

    String title = "";
    String description = "";
    int gravity;
    int direction;
    View.OnClickListener onButtonClickListener;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToolTip setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public ToolTip setOnButtonClickListener(View.OnClickListener listener) {
        this.onButtonClickListener = listener;
        return this;
    }
}
