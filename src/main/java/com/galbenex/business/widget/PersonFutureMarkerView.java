/*
 * Draws the popup shown over a highlighted chart entry, with a balance line and a total-asset
 * line. refreshContent fills the two texts only when the entry carries a TotalAssetBalanceBean.
 * getOffset then places the popup relative to the touched point, using the gravity code stored by
 * setGravity. The chart code sets that code before each draw, and setMarkerBackground can swap the
 * bubble background to suit the chosen side.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.galbenex.business.R;
import com.galbenex.business.bean.TotalAssetBalanceBean;
import com.galbenex.opensource.utils.NumberUtil;

/**
 * 图表选中项弹出的气泡视图，显示余额与总资产。
 */
class PersonFutureMarkerView extends MarkerView {

  /**
   * Gravity codes read by getOffset. Callers may also pass the bare numbers 1 to 5; any other
   * value falls back to the centred-above placement.
   */
  public static final int POSITION_ABOVE = 1;
  public static final int POSITION_LEFT_UPPER = 2;
  public static final int POSITION_RIGHT_UPPER = 3;
  public static final int POSITION_LEFT_LOWER = 4;
  public static final int POSITION_RIGHT_LOWER = 5;
  private TextView balanceValueView;
  private TextView assetValueView;
  private LinearLayout backgroundView;

  private int gravity;

  public PersonFutureMarkerView(Context context, int layoutResource) {
    super(context, layoutResource);

    // These ids must exist in the layout passed as layoutResource, or the fields stay null and
    // later calls fail.
    balanceValueView = findViewById(R.id.tv_balance_value);
    assetValueView = findViewById(R.id.tv_asset_value);
    backgroundView = findViewById(R.id.ll_marker_bg);
  }

  // runs every time the MarkerView is redrawn, can be used to update the
  // content (user-interface)
  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    // Entries carrying any other payload leave the previous texts in place, so the popup may show
    // stale numbers.
    if (e.getData() instanceof TotalAssetBalanceBean) {
      TotalAssetBalanceBean data =
          (TotalAssetBalanceBean) e.getData();
      balanceValueView.setText(String.format("%s", NumberUtil.formatWithCommaAndHoldDecimal(data.getBalance())));
      assetValueView.setText(String.format("%s", NumberUtil.formatWithCommaAndHoldDecimal(data.getTotalAsset())));
    }
    // The superclass call re-measures and lays out the marker, so getWidth() and getHeight() in
    // getOffset match the new text.
    super.refreshContent(e, highlight);
  }

  @Override
  public MPPointF getOffset() {
    MPPointF offset;
    switch (gravity) {
      case POSITION_ABOVE:
        // center the marker horizontally above the point
        offset = new MPPointF(-(getWidth() / 2), -getHeight());
        break;
      case POSITION_LEFT_UPPER:
        // A marker 200 wide gives x = -190, so its right edge sits 10 px to the right of the
        // point. The upper and lower variants return the same offsets.
        offset = new MPPointF(-getWidth() + 10, -1000);
        break;
      case POSITION_RIGHT_UPPER:
        // The left edge sits 10 px left of the point, so the bubble extends to the right.
        offset = new MPPointF(-10, -1000);
        break;
      case POSITION_LEFT_LOWER:
        offset = new MPPointF(-getWidth() + 10, -1000);
        break;
      case POSITION_RIGHT_LOWER:
        offset = new MPPointF(-10, -1000);
        break;

      default:
        offset = new MPPointF(-(getWidth() / 2), -getHeight());
    }
    return offset;
  }

  @Override
  public int getGravity() {
    return gravity;
  }

  @Override
  public void setGravity(int gravity) {
    this.gravity = gravity;
  }

  /**
   * Changes the bubble background only (the view with id ll_marker_bg), not the whole marker.
   */
  public void setMarkerBackground(int resID) {
    backgroundView.setBackgroundResource(resID);
  }
}
