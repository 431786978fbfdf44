/*
 * Extends IBaseView with three calls: two deliver the asset and repayment calculation beans to the
 * screen, and one ends its refresh state.
 */
package com.galbenex.business.view;

import com.galbenex.business.bean.AssetCalculatorBean;
import com.galbenex.business.bean.RepaymentCalcBean;
import com.galbenex.opensource.base.IBaseView;

/**
 * 计算未来回款的视图接口
 */
public interface IAssetCalculatorView extends IBaseView {

    void showCalculatorBean(AssetCalculatorBean assetCalculatorBean);

    void showRepaymentCalc(RepaymentCalcBean repaymentCalcBean);

    void finishRefreshing();
}
