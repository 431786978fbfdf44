/*
 * Turns a view tag into a single Css. For the tag, it takes the Controller of the same loan page
 * element from the skin's behavior subtree and from its component subtree, and unions their style
 * id sets. It then looks up each id in the skin's style map and folds the found properties into
 * one Css. Unset values, meaning sizes of zero or less and empty strings, never overwrite a value.
 * SkinViewHandler calls it once per view and applies the result.
 */
package com.galbenex.loan.skin.utils;

import android.text.TextUtils;

import com.galbenex.loan.skin.bean.Css;
import com.galbenex.loan.skin.bean.Skin;

import java.util.HashSet;

/**
 * Resolves the merged css of a view tag from the skin's behavior and component style ids.
 */
public class SkinStyleHandler {
    /**
     * Callers pass these tag strings; each one selects one pair of Controller getters below.
     */
    public static final String LOAD_PAGE_BACKGROUND = "LOAD_PAGE_BACKGROUND";
    /**
     * Tag for the register button, distinct from LOAD_PAGE_BUY_BUTTON.
     */
    public static final String LOAD_PAGE_REGIST_BUTTON = "LOAD_PAGE_REGIST_BUTTON";
    public static final String LOAD_PAGE_BUY_BUTTON = "LOAD_PAGE_BUY_BUTTON";
    public static final String LOAD_PAGE_VERTICAL_SPLITLINE = "LOAD_PAGE_VERTICAL_SPLITLINE";
    public static final String LOAD_PAGE_LAST_INCOME = "LOAD_PAGE_LAST_INCOME";
    public static final String LOAD_PAGE_LAST_INCOME_ICON = "LOAD_PAGE_LAST_INCOME_ICON";
    public static final String LOAD_PAGE_LAST_INCOME_TAG = "LOAD_PAGE_LAST_INCOME_TAG";
    public static final String LOAD_PAGE_HEADER_RATE_TAG = "LOAD_PAGE_HEADER_RATE_TAG";
    public static final String LOAD_PAGE_HEADER_RATE = "LOAD_PAGE_HEADER_RATE";
    public static final String LOAD_PAGE_HEADER_TOP_LINS = "LOAD_PAGE_HEADER_TOP_LINS";
    public static final String LOAD_PAGE_HEADER = "LOAD_PAGE_HEADER";

    /**
     * The skin must not be null, and SkinViewHandler checks this before calling. An unknown or
     * null tag matches no branch, so the result is a default Css.
     */
    public static Css getStyleCssByTag(String tagName, Skin skin) {
        // Used as the result only when no tag matches, because every branch replaces it with the
        // set taken from the behavior Controller.
        HashSet<String> styles = new HashSet<String>();
        if (LOAD_PAGE_BACKGROUND.equals(tagName)) {
            // The component ids are added into the set returned for the behavior entry, so
            // duplicates collapse: behavior {a, b} plus component {b, c} gives {a, b, c}.
            styles = skin.getBehavior().getLoanPage().getLoanPageBackgroundColor().getStyle();
            styles.addAll(skin.getComponent().getLoanPageBackgroundColor().getStyle());
        }
        if (LOAD_PAGE_HEADER.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getLoanPageHeader().getStyle();
            styles.addAll(skin.getComponent().getLoanPageHeader().getStyle());
        }
        if (LOAD_PAGE_LAST_INCOME_TAG.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getLoanPageHeaderYesterdayEaringTag().getStyle();
            styles.addAll(skin.getComponent().getLoanPageHeaderYesterdayEaringTag().getStyle());
        }
        if (LOAD_PAGE_LAST_INCOME_ICON.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getLoanPageQuestionIcon().getStyle();
            styles.addAll(skin.getComponent().getLoanPageQuestionIcon().getStyle());
        }
        if (LOAD_PAGE_LAST_INCOME.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getLoanPageHeaderYesterdayEarning().getStyle();
            styles.addAll(skin.getComponent().getLoanPageHeaderYesterdayEarning().getStyle());
        }
        if (LOAD_PAGE_HEADER_RATE_TAG.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getLoanPageHeaderRateTag().getStyle();
            styles.addAll(skin.getComponent().getLoanPageHeaderRateTag().getStyle());
        }
        if (LOAD_PAGE_HEADER_RATE.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getLoanPageHeaderRate().getStyle();
            styles.addAll(skin.getComponent().getLoanPageHeaderRate().getStyle());
        }
        if (LOAD_PAGE_VERTICAL_SPLITLINE.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getVerticalSplitLine().getStyle();
            styles.addAll(skin.getComponent().getVerticalSplitLine().getStyle());
        }
        if (LOAD_PAGE_HEADER_TOP_LINS.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getLoanPageHeaderTopLins().getStyle();
            styles.addAll(skin.getComponent().getLoanPageHeaderTopLins().getStyle());
        }
        if (LOAD_PAGE_BUY_BUTTON.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getLoanPagePurchaseButton().getStyle();
            styles.addAll(skin.getComponent().getLoanPagePurchaseButton().getStyle());
        }
        // Runs after the buy-button branch; the two tags differ, so at most one of them matches.
        if (LOAD_PAGE_REGIST_BUTTON.equals(tagName)) {
            styles = skin.getBehavior().getLoanPage().getLoanPageRegisterButton().getStyle();
            styles.addAll(skin.getComponent().getLoanPageRegisterButton().getStyle());
        }
        // Starts from a default Css; any property that no id supplies keeps the Css default.
        Css css = new Css();
        // When several ids set the same property, the id visited last wins, and HashSet iteration
        // order is not insertion order, so neither subtree reliably overrides the other. Example:
        // a = {fontSize 14, color #333} and b = {fontSize 0, backgroundColor #fff} give fontSize
        // 14, color #333 and backgroundColor #fff.
        for (String id : styles) {
            Css style = skin.getStyle(id);
            int fontsize = style.getFontSize();
            // A size of zero or less counts as unset and leaves any earlier value in place.
            if (fontsize > 0) {
                css.setFontSize(fontsize);
            }
            String color = style.getColor();
            // Null and empty strings both count as unset, since TextUtils.isEmpty covers both.
            if (!TextUtils.isEmpty(color)) {
                css.setColor(color);
            }
            String backgroundcolor = style.getBackgroundColor();
            if (!TextUtils.isEmpty(backgroundcolor)) {
                css.setBackgroundColor(backgroundcolor);
            }
            String backgroundImage = style.getBackgroundImage();
            if (!TextUtils.isEmpty(backgroundImage)) {
                css.setBackgroundImage(backgroundImage);
            }
            int borderRadious = style.getBorderRadious();
            // The corner radius follows the same rule: only positive values are copied.
            if (borderRadious > 0) {
                css.setBorderRadious(borderRadious);
            }
        }
        return css;
    }
}
