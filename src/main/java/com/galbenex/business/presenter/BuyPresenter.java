/*
 * Presenter for a purchase screen: it forwards load, submit and recharge requests to BuyModel
 * together with itself, and passes results to IBuyView, hiding loading before config, success and
 * HTML results. It also holds a cash coupon list (view slot 1) and an interest coupon list (slot
 * 2) with their current selections. On each amount change, onCouponsChanged runs the two check
 * methods to decide whether a list needs reselection, marks which coupons fit the amount, and then
 * picks and shows one coupon per list. The selection fields are shared by these steps and can be
 * set from outside. The code reads index 0 of each list as its top coupon, which is the order the
 * sort methods produce.
 */
package com.galbenex.business.presenter;

import android.text.TextUtils;
import android.view.View;

import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.BuySuccessBean;
import com.galbenex.business.bean.CouponBean;
import com.galbenex.business.bean.ProductInfoBean;
import com.galbenex.business.model.BuyModel;
import com.galbenex.business.view.IBuyView;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.utils.StringConvertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * couponTicketId holds a ticket id passed in from outside; when it is non-empty, updateSelection
 * looks for that id in both lists and turns autoSelect off, and onCouponsChanged skips the default
 * amount.
 */
public class BuyPresenter extends BasePresenter<IBuyView, BuyModel> {

    // 传入
    private String couponTicketId; // 是否选券
    /**
     * isDemandPayment is true only when this equals "demand".
     */
    private String paymentType; // 是否活期宝充挂
    // 记录
    private BuyConfigBean buyConfig; //购买信息
    /**
     * Starts true and is set false whenever a ticket id has been passed in. When it is false and
     * setVar is true, cash selection restores selectedIndex instead of taking the first selectable
     * coupon; interest selection ignores this flag.
     */
    private boolean autoSelect = true; // 选券方式
    /**
     * Index into cashCoupons only, -1 after reset; it is updated on the automatic cash path and
     * read on the restore path.
     */
    private int selectedIndex; // 选券指针
    // 现金券
    private List<CouponBean> cashCoupons;
    /**
     * null means no cash coupon is chosen.
     */
    private CouponBean selectedCashCoupon;
    /**
     * While true with no coupon chosen, checkCashCoupon skips reselection; every cash reselection
     * clears it.
     */
    private boolean cashSelectPending; // 券是否失效
    // 加息券
    private List<CouponBean> interestCoupons;
    /**
     * null means no interest coupon is chosen.
     */
    private CouponBean selectedInterestCoupon;
    /**
     * Same role as cashSelectPending, for the interest list.
     */
    private boolean interestSelectPending;

    /**
     * Calls reset so both lists start empty and not null.
     */
    @Inject
    public BuyPresenter(IBuyView view, BuyModel model) {
        super(view, model);
        reset();
    }

    /**
     * Replaces both lists with new empty ones, so lists given through the setters are dropped. It
     * leaves autoSelect, couponTicketId, paymentType and buyConfig as they are.
     */
    public void reset() {
        cashCoupons = new ArrayList<CouponBean>();
        interestCoupons = new ArrayList<CouponBean>();
        cashSelectPending = false;
        selectedCashCoupon = null;
        interestSelectPending = false;
        selectedInterestCoupon = null;
        selectedIndex = -1;
    }

    public void loadConfig(boolean needShowLoading, String type, String productId) {
        model.loadCanInvest(this, type, productId, needShowLoading);
    }

    /**
     * Always asks the model to show loading.
     */
    public void submitOrder(Map<String, Object> params) {
        model.loadAssetInvest(this, params, true);
    }

    /**
     * Forwards to the model's rechargeAndBuy with loading on.
     */
    public void calculatePrice(double price, String priceStr, ProductInfoBean item) {
        model.rechargeAndBuy(this, price, priceStr, item, true);
    }

    public void showConfig(BuyConfigBean configBean) {
        view.hideLoading();
        view.showBuyConfig(configBean);
    }

    public void showError(String error) {
        view.showMessage(error);
    }

    public void showSuccess(BuySuccessBean resultBean) {
        view.hideLoading();
        view.showBuySuccess(resultBean);
    }

    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    public void showSuccessHtml(SuccessHtmlBean bean) {
        view.hideLoading();
        view.showSuccessHtml(bean);
    }

    public void showTip(String msg) {
        view.showMessage(msg);
    }

    /**
     * Runs the base completion first, then tells the view that loading finished.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        view.onLoadFinished();
    }

    // 输入金额改变
    public void onCouponsChanged(String priceStr, boolean isRechargeAndBuy, boolean setVar) {
        long price = StringConvertUtil.stringToLong(priceStr);
        // The checks run before the canSelect flags are refreshed. They may hide a coupon row, and
        // may swap the kept selection for the list's own instance.
        boolean checkC = checkCashCoupon(price, setVar);
        boolean checkI = checkInterestCoupon(price, setVar);

        // 券是否能选
        updateCanSelect(cashCoupons, price);
        updateCanSelect(interestCoupons, price);

        updateSelection(checkC, checkI, isRechargeAndBuy, price, setVar);

        // A default amount is offered only in recharge-and-buy mode, with an empty amount field
        // and no passed-in ticket; a result of 0 means no default.
        if(isRechargeAndBuy && TextUtils.isEmpty(priceStr) && TextUtils.isEmpty(couponTicketId)) {
            // 购买金额默认值最小值
            int defaultAmount = getDefaultAmount();
            if(defaultAmount > 0) {
                view.setAmount(String.format("%d", defaultAmount));
            }
        }
    }

    /**
     * Picks one coupon per list and shows it, but only for lists whose check returned true. A list
     * that was not reselected just shows its kept coupon again.
     */
    private void updateSelection(boolean checkCashCoupons, boolean checkInterestCoupons, boolean isRechargeAndBuy, long price, boolean setVar) {
        // 选中
        int csIndex = -1; // 现金券选中
        int isIndex = -1; // 加息券选中

        // 指定选中了哪张券
        if(!TextUtils.isEmpty(couponTicketId)) {
            if (cashCoupons != null && !cashSelectPending) {
                for (int i = 0; i < cashCoupons.size(); i++) {
                    if (cashCoupons.get(i).getTicketId().equals(couponTicketId)) {
                        if (0L == price || (cashCoupons.get(i).getMinQuota() <= price && price <= cashCoupons
                                .get(i).getMaxQuota() && 0L < price)) {
                            csIndex = i;
                            break;
                        }
                    }
                }
            }
            if (interestCoupons != null && !interestSelectPending) {
                for (int j = 0; j < interestCoupons.size(); j++) {
                    if (interestCoupons.get(j).getTicketId().equals(couponTicketId)) {
                        if (0L == price || (interestCoupons.get(j).getMinQuota() <= price && price <= interestCoupons
                                .get(j).getMaxQuota() && 0L < price)) {
                            isIndex = j;
                            break;
                        }
                    }
                }
            }
            // Set false even when no coupon matched the ticket.
            autoSelect = false;
        }

        // True means checkCashCoupon found that the kept cash selection no longer holds.
        if(checkCashCoupons) {
            // 现金券
            if (isRechargeAndBuy) {
                // 设置最大的现金券
                view.showCoupon(1, cashCoupons.get(0));
            }

            // On the restore path the price-0 exception does not apply: with price 0 and a min of
            // 100, the selection is cleared.
            if(!autoSelect && setVar) {
                // 尝试恢复之前选中的现金券
                setAllSelect(cashCoupons, false);
                // The -1 test short-circuits before the list is indexed.
                if (-1 != selectedIndex &&
                      cashCoupons.get(selectedIndex).getMinQuota() <= price && price <= cashCoupons
                              .get(selectedIndex).getMaxQuota()) {
                    selectedCashCoupon = cashCoupons.get(selectedIndex);
                    setSelect2(cashCoupons, selectedIndex, true);
                } else {
                    selectedCashCoupon = null;
                }
            } else {
                // 自己选择的默认选券的方式
                // 默认选择可以选备的第一张
                if(csIndex == -1) {
                    // 默认选择首张满足条件的现金券
                    for(int i = 0; i < cashCoupons.size(); i++) {
                        // updateCanSelect has already run, so this is the first coupon whose range
                        // contains the price.
                        if(cashCoupons.get(i).isCanSelect()) {
                            csIndex = i;
                            break;
                        }
                    }
                } else {
                    // 金额为空时设置为指定券的最小限额
                    if(0L == price) {
                        // A passed-in coupon matched at price 0 fills the amount field with that
                        // coupon's minimum.
                        view.setAmount(String.format("%d", cashCoupons.get(csIndex).getMinQuota()));
                    }
                }
                // All flags are cleared first, so at most one coupon is marked selected.
                setAllSelect(cashCoupons, false);
                if (-1 == csIndex) {
                    selectedCashCoupon = null;
                } else {
                    selectedCashCoupon = cashCoupons.get(csIndex);
                    // Only this path records selectedIndex for a later restore.
                    selectedIndex = csIndex;
                    setSelect2(cashCoupons, csIndex, true);
                }
            }

            // Shows the choice, possibly null, and makes the cash row visible.
            view.showCoupon(1, selectedCashCoupon);
            view.setCouponVisibility(1, View.VISIBLE);
            cashSelectPending = false;
        } else if(null != selectedCashCoupon) {
            view.showCoupon(1, selectedCashCoupon);
        }

        // The interest list has no restore path: it uses the passed-in match or the first
        // selectable coupon.
        if(checkInterestCoupons) {
            // 加息券
            if(isRechargeAndBuy) {
                // 设置最大的加息券
                view.showCoupon(2, interestCoupons.get(0));
            }
            if (isIndex == -1) {
                // 默认选择首张满足条件的加息券
                for (int j = 0; j < interestCoupons.size(); j++) {
                    if(interestCoupons.get(j).isCanSelect()) {
                        isIndex = j;
                        break;
                    }
                }
            } else {
                if (0L == price) {
                    // This runs after the cash branch, so when both matched at price 0 the
                    // interest minimum is the amount that remains.
                    view.setAmount(String.format("%d", interestCoupons.get(isIndex).getMinQuota()));
                }
            }
            setAllSelect(interestCoupons, false);
            if (-1 == isIndex) {
                selectedInterestCoupon = null;
            } else {
                selectedInterestCoupon = interestCoupons.get(isIndex);
                setSelect2(interestCoupons, isIndex, true);
            }
            view.showCoupon(2, selectedInterestCoupon);
            view.setCouponVisibility(2, View.VISIBLE);
            interestSelectPending = false;
        } else if(null != selectedInterestCoupon) {
            view.showCoupon(2, selectedInterestCoupon);
        }
    }

    // 更新可选状态
    private void updateCanSelect(List<CouponBean> coupons, long price) {
        // A null list is left as is.
        if (null == coupons) {
            return;
        }

        // Limits are inclusive. With min 1000 and max 50000, a price of 1000 is selectable and
        // 50001 is not.
        setAllCanSelect(coupons, false);
        // 设置当前可选择的优惠券
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getMinQuota() <= price && price <= coupons.get(i).getMaxQuota()) {
                coupons.get(i).setCanSelect(true);
            } else {
                coupons.get(i).setCanSelect(false);
            }

        }
    }

    public void setAllSelect(List<CouponBean> coupons, Boolean isSelect) {
        for (CouponBean bean : coupons) {
            bean.setSelect(isSelect);
        }
    }

    /**
     * Marks a single entry and leaves the others untouched, so callers clear the list first.
     */
    public void setSelect2(List<CouponBean> coupons, int index, Boolean isSelect) {
        coupons.get(index).setSelect(isSelect);
    }

    public void setAllCanSelect(List<CouponBean> coupons, Boolean isSelect) {
        for (CouponBean bean : coupons) {
            bean.setCanSelect(isSelect);
        }
    }

    // 加息券
    private boolean checkInterestCoupon(long price, boolean setVar) {

        // 加息券
        if(interestCoupons == null || interestCoupons.size() == 0) {
            // An empty list hides row 2 and skips reselection.
            view.setCouponVisibility(2, View.GONE);
            return false;
        }

        // 忽略选择
        if (interestSelectPending && selectedInterestCoupon == null) {
            // Pending with nothing chosen means reselection is skipped.
            return false;
        }

        // The selection is kept when a coupon with the same ticket id is still in the list and the
        // price is within its range; the list's instance replaces it. Otherwise the method returns
        // true and the list is reselected.
        if (null != selectedInterestCoupon && setVar) {
            for (int i = 0; i < interestCoupons.size(); i++) {
                if (selectedInterestCoupon.getTicketId() != null
                      && interestCoupons.get(i).getTicketId() != null
                      && selectedInterestCoupon.getTicketId().equals(interestCoupons.get(i).getTicketId())
                      && selectedInterestCoupon.getMinQuota() <= price
                      && selectedInterestCoupon.getMaxQuota() >= price) {
                    // 保留选择
                      selectedInterestCoupon = interestCoupons.get(i);
                    return false;
                }
            }
        }

        // Also reached when nothing is chosen or setVar is false.
        return true;
    }

    // 现金券
    private boolean checkCashCoupon(long price, boolean setVar) {

        // 现金券
        if(cashCoupons == null || cashCoupons.size() ==0) {
            // 没有可选优惠券
            view.setCouponVisibility(1, View.GONE);
            // An empty list hides row 1 and skips reselection.
            return false;
        }

        // 忽略已选择
        if(cashSelectPending && selectedCashCoupon == null) {
            // Pending with nothing chosen means reselection is skipped.
            return false;
        }

        // Keeps the chosen coupon if its ticket id is still listed and the price fits its range,
        // swapping in the list's instance.
        if(null != selectedCashCoupon && setVar) {
            for (int i = 0; i < cashCoupons.size(); i++) {
                if (selectedCashCoupon.getTicketId() != null
                        && cashCoupons.get(i).getTicketId() != null
                        && selectedCashCoupon.getTicketId().equals(cashCoupons.get(i).getTicketId())
                        && selectedCashCoupon.getMinQuota() <= price
                        && selectedCashCoupon.getMaxQuota() >= price) {

                    // 保留选择
                    selectedCashCoupon = cashCoupons.get(i);
                    return false;
                }
            }
        }

        // True makes updateSelection pick a cash coupon anew.
        return true;
    }

    // 默认的最小金额
    public int getDefaultAmount() {
        // With both lists non-empty, it compares the two top coupons. An inverted range on either
        // one gives 0, and disjoint ranges give the cash minimum; otherwise the result is the
        // larger minimum. For example, cash [100, 5000] and interest [1000, 20000] overlap, so the
        // result is 1000, while cash [100, 500] and interest [1000, 20000] are disjoint, so it is
        // 100.
        if(cashCoupons != null && cashCoupons.size() > 0 && interestCoupons != null && interestCoupons.size() > 0) {
            if(cashCoupons.get(0).getMinQuota() > cashCoupons.get(0).getMaxQuota()) {
                return 0;
            } else if(interestCoupons.get(0).getMinQuota() > interestCoupons.get(0).getMaxQuota()) {
                return 0;
            } else if(cashCoupons.get(0).getMinQuota() > interestCoupons.get(0).getMaxQuota() || cashCoupons.get(0).getMaxQuota() < interestCoupons.get(0).getMinQuota()) {
                return (int)cashCoupons.get(0).getMinQuota();
            } else {
                if(cashCoupons.get(0).getMinQuota() > interestCoupons.get(0).getMinQuota()) {
                    return (int)cashCoupons.get(0).getMinQuota();
                } else {
                    return (int)interestCoupons.get(0).getMinQuota();
                }
            }
        } else if(cashCoupons != null && cashCoupons.size() > 0) {
            // Only cash coupons: use the top cash minimum.
            return (int)cashCoupons.get(0).getMinQuota();
        } else if(interestCoupons != null && interestCoupons.size() > 0) {
            // Only interest coupons: use the top interest minimum.
            return (int)interestCoupons.get(0).getMinQuota();
        } else {
            return 0;
        }
    }

    // 现金券默认选券排序 现金券最大值
    public List<CouponBean> sortCashCoupons(List<CouponBean> coupons) {
        // Sorts the given list in place and returns that same list; null gives null.
        if(coupons == null) {
            return null;
        }

        // Orders by value, highest first; equal values put the earlier endTime first.
        Collections.sort(coupons, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareCashCoupons((CouponBean)o1, (CouponBean)o2);
            }

            public int compareCashCoupons(CouponBean lhs, CouponBean rhs) {
                double lhsValue = 0;
                double rhsValue = 0;
                // For example, an exMoney coupon with amount 100 and duration 365 is worth 6.0, so
                // it sorts ahead of a cash coupon of 5. Types other than exMoney and cash are
                // worth 0 and sink to the end.
                if(lhs.getType().equals("exMoney")) {
                    // 代金券, 年化收益按6 计算
                    lhsValue = (double)lhs.getAmount() * (double)0.06 * (double)lhs.getDuration() / (double)365;
                } else if(lhs.getType().equals("cash")) {
                    lhsValue = (double)lhs.getAmount();
                } else {
                    lhsValue = 0;
                }
                if(rhs.getType().equals("exMoney")) {
                    // 代金券, 年化收益按6 计算
                    rhsValue = (double)rhs.getAmount() * (double)0.06 * (double)rhs.getDuration() / (double)365;
                } else if(rhs.getType().equals("cash")) {
                    rhsValue = (double)rhs.getAmount();
                } else {
                    rhsValue = 0;
                }

                // Exact double equality decides the tie-break.
                if(lhsValue == rhsValue) {
                    if(lhs.getEndTime() == rhs.getEndTime()) {
                        return 0;
                    } else if(lhs.getEndTime() > rhs.getEndTime()) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    // The comparison is reversed to give descending order.
                    if(rhsValue > lhsValue) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            }
        });
        return coupons;
    }


    // 加息券默认选券排序 加息券最大值
    public List<CouponBean> sortInterestCoupons(List<CouponBean> coupons) {
        // Sorts in place and returns the same list; null gives null.
        if(coupons == null) {
            return null;
        }
        // rateLimit coupons come before timeCash coupons. Within one of these types, a higher
        // amount comes first, and equal amounts put the earlier endTime first. Any other type
        // pairing compares as equal.
        Collections.sort(coupons, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareInterestCoupons((CouponBean)o1, (CouponBean)o2);
            }

            public int compareInterestCoupons(CouponBean lhs, CouponBean rhs) {
                if (lhs.getType().equals("rateLimit") && rhs.getType().equals("rateLimit")) {
                    // 按利率, 利率相同比较结束时间
                    if (rhs.getAmount() - lhs.getAmount() != 0) {
                        if (rhs.getAmount() - lhs.getAmount() > 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else {
                        if (lhs.getEndTime() == rhs.getEndTime()) {
                            return 0;
                        } else if (lhs.getEndTime() > rhs.getEndTime()) {
                            return 1;
                        } else {
                            return -1;
                        }

                    }

                } else if (lhs.getType().equals("timeCash") && rhs.getType().equals("timeCash")) {
                    // 按金额进行排序
                    if (rhs.getAmount() == lhs.getAmount()) {
                        if (lhs.getEndTime() == rhs.getEndTime()) {
                            return 0;
                        } else if (lhs.getEndTime() > rhs.getEndTime()) {
                            return 1;
                        } else {
                            return -1;
                        }
                    } else if (rhs.getAmount() > lhs.getAmount()) {
                        return 1;
                    } else {
                        return -1;
                    }

                } else if (lhs.getType().equals("rateLimit") && rhs.getType().equals("timeCash")) {
                    // 利率排到时红包的前面
                    return -1;
                } else if (lhs.getType().equals("timeCash") && rhs.getType().equals("rateLimit")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return coupons;
    }

    // 根据券id获取券下标
    public int indexOfCoupon(int type, String ticketId) {
        // Type 1 searches cash coupons and type 2 searches interest coupons. With no match or
        // another type, the result is 0, which is also the index of the first coupon.
        if(type == 1) {
            // 现金券下标
            for(int i = 0; i < cashCoupons.size(); i++) {
                if(cashCoupons.get(i).getTicketId().equals(ticketId)) {
                    return i;
                }
            }
        }
        if(type == 2) {
            // 加息券下标
            for(int j = 0; j < interestCoupons.size(); j++) {
                if(interestCoupons.get(j).getTicketId().equals(ticketId)) {
                    return j;
                }
            }
        }
        return 0;
    }

    public boolean isDemandPayment() {
        return !TextUtils.isEmpty(paymentType) && "demand".equals(paymentType);
    }

    public String getCouponTicketId() {
        return couponTicketId;
    }

    public void setCouponTicketId(String couponTicketId) {
        this.couponTicketId = couponTicketId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setBuyConfig(BuyConfigBean buyConfig) {
        this.buyConfig = buyConfig;
    }

    public BuyConfigBean getBuyConfig() {
        return buyConfig;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public CouponBean getSelectedCashCoupon() {
        return selectedCashCoupon;
    }

    public void setSelectedCashCoupon(CouponBean selectedCashCoupon) {
        this.selectedCashCoupon = selectedCashCoupon;
    }

    public boolean isCashSelectPending() {
        return cashSelectPending;
    }

    public void setCashSelectPending(boolean cashSelectPending) {
        this.cashSelectPending = cashSelectPending;
    }

    public List<CouponBean> getCashCoupons() {
        return cashCoupons;
    }

    /**
     * The list is stored as given, and later calls write select and canSelect flags onto its
     * entries.
     */
    public void setCashCoupons(List<CouponBean> cashCoupons) {
        this.cashCoupons = cashCoupons;
    }

    public List<CouponBean> getInterestCoupons() {
        return interestCoupons;
    }

    public void setInterestCoupons(List<CouponBean> interestCoupons) {
        this.interestCoupons = interestCoupons;
    }

    public CouponBean getSelectedInterestCoupon() {
        return selectedInterestCoupon;
    }

    public void setSelectedInterestCoupon(CouponBean selectedInterestCoupon) {
        this.selectedInterestCoupon = selectedInterestCoupon;
    }

    public boolean isInterestSelectPending() {
        return interestSelectPending;
    }

    public void setInterestSelectPending(boolean interestSelectPending) {
        this.interestSelectPending = interestSelectPending;
    }
}
