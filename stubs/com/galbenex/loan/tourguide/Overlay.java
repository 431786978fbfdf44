// Stand-in for the TourGuide library's Overlay (copied into the app's package; not served): the dimmed layer of a guide step.
package com.galbenex.loan.tourguide;

import android.view.View;

public class Overlay {

    public enum Style {
        Circle, Rectangle, NoHole
    }

    Style style = Style.Circle;
    boolean disableClickThroughHole;
    View.OnClickListener onClickListener;

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Overlay disableClickThroughHole(boolean disable) {
        this.disableClickThroughHole = disable;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }
}
