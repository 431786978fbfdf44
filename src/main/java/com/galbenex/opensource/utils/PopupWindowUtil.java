/*
 * Creates focusable popups and menus and shows or hides them. Each show helper first calls
 * dismissPopWindow, so a window already on screen is shown again at the new place. Any exception
 * thrown while showing is printed and swallowed.
 */
package com.galbenex.opensource.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

public class PopupWindowUtil {
    public PopupWindowUtil() {
    }
    @SuppressLint("NewApi")
    public static PopupMenu createPopupMenu(Context context, View anchor, int menuResId) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        // Inflates the menu resource into the new menu; the caller still has to attach listeners
        // and call show.
        popupMenu.getMenuInflater().inflate(menuResId, popupMenu.getMenu());
        return popupMenu;
    }

    public static PopupWindow createPopupWindowFull(Context context, View contentView) {
        // This matches createPopupWindow except for the width argument passed here.
        PopupWindow popWin = new PopupWindow(contentView, -1, -2, true);
        popWin.setSoftInputMode(34);
        popWin.setFocusable(true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOutsideTouchable(true);
        return popWin;
    }

    public static PopupWindow createPopupWindow(Context context, View contentView) {
        PopupWindow popWin = new PopupWindow(contentView, -2, -2, true);
        popWin.setSoftInputMode(34);
        popWin.setFocusable(true);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOutsideTouchable(true);
        return popWin;
    }

    public static void showPopWindowAsDrop(PopupWindow popWin, View view, int offsetX, int offsetY) {
        dismissPopWindow(popWin);

        try {
            popWin.showAsDropDown(view, offsetX, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showPopWindowAsDrop(PopupWindow popWin, View view) {
        dismissPopWindow(popWin);

        try {
            popWin.showAsDropDown(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showPopWindowByPosi(PopupWindow popWin, View rootView, int gravity, int x, int y) {
        dismissPopWindow(popWin);

        try {
            popWin.showAtLocation(rootView, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showPopWindowAsAbove(PopupWindow popWin, View view) {
        dismissPopWindow(popWin);

        try {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Measuring with 0 specs gives the content's natural height before the popup has been
            // laid out.
            popWin.getContentView().measure(0, 0);
            int h = popWin.getContentView().getMeasuredHeight();
            // The popup's top goes h pixels above the anchor's top so that their edges meet, lined
            // up with the anchor's left edge. For example, an anchor at screen y 800 with content
            // 200 high shows at y 600.
            popWin.showAtLocation(view, 0, location[0], location[1] - h);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void dismissPopWindow(PopupWindow popWin) {
        try {
            // A null or hidden window is ignored, so calling this on an absent or closed window
            // does nothing.
            if (popWin != null && popWin.isShowing()) {
                popWin.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
