/*
 * Presenter for the auto-invest settings page. fetchConfig requests the saved configuration, and
 * showConfig stores it in configDetail; most other methods compare or compute against that stored
 * value. submitInvest checks the questionnaire, filters the chosen repayment terms and passes them
 * to the model to save. showSave, showError and showSaveError relay results to the view, and
 * isChanged, checkBalance and showAvailableAmount compare or total the draft settings against
 * configDetail.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.LazyConfigDetailBean;
import com.galbenex.business.bean.LazyPaymentBean;
import com.galbenex.business.bean.LazyRepaymentTypeBean;
import com.galbenex.business.bean.LazySaveBean;
import com.galbenex.business.bean.LazyTermsBean;
import com.galbenex.business.model.LazyInvestModel;
import com.galbenex.business.view.ILazyInvestView;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class LazyInvestPresenter extends BasePresenter<ILazyInvestView, LazyInvestModel> {
    /**
     * Holds the last configuration accepted by showConfig or setConfigDetail. submitInvest (when
     * enabled) and showAvailableAmount read it without a null check, so they expect the
     * configuration to be loaded first.
     */
    private LazyConfigDetailBean configDetail;
    @Inject
    public LazyInvestPresenter(ILazyInvestView view, LazyInvestModel model) {
        super(view, model);
    }

    public void fetchConfig(boolean showLoading) {
        // The flag goes to the model unchanged. This presenter is passed as the target for
        // results.
        model.loadLazyConfigDetail(this,showLoading);
    }

    /**
     * The questionnaire check for enabling runs before the model null check, so the questionnaire
     * tip can still appear with no model.
     */
    public void submitInvest(int holdAmount, boolean enabled, List<LazyRepaymentTypeBean> selectedRepaymentTypes
            , boolean useTicket, boolean useWithdraw, int withdrawAmount, long withdrawDate, int code) {
        // enabling auto-invest requires a finished questionnaire
        if(enabled){
            // This line reads configDetail directly, so the configuration must already be loaded
            // whenever enabled is true.
            if(!configDetail.isFinishQuestionnaire()){
                if(view != null){
                    view.showRiskQuestionnaire();
                    // For codes 74 and 75, which come from the enable switch, the switch is also
                    // flipped back.
                    if(74 == code || 75 == code){
                        view.revertLazyEnabled();
                    }
                }
                return;
            }
        }
        // This check comes after the questionnaire branch, so a missing model only stops the save
        // itself.
        if(model == null){
            return;
        }
        // The model receives only repayment types that have at least one selected term, with
        // unselected terms removed.
        List<LazyRepaymentTypeBean> selectedRepaymentTypeTerms = filterSelectedTerms(selectedRepaymentTypes);
        ((LazyInvestModel)model).saveLazyConfig(holdAmount,enabled, selectedRepaymentTypeTerms, useTicket, useWithdraw, withdrawAmount, withdrawDate,code,this);
    }

    /**
     * Works on clone() of each element, so terms are removed from the copy returned by clone
     * rather than from the element itself. For example, with terms [3 selected, 6 not, 12
     * selected], the loop removes 6, leaving [3, 12]. A type whose terms are null, empty or all
     * unselected is left out.
     */
    private List<LazyRepaymentTypeBean> filterSelectedTerms(List<LazyRepaymentTypeBean> repaymentDraw) {
        List<LazyRepaymentTypeBean> repaymentTypeTerms = new ArrayList<>();
        // A null list yields an empty list, not null.
        if(repaymentDraw == null) return  repaymentTypeTerms;
        for(int i = 0; i < repaymentDraw.size(); i++){
            LazyRepaymentTypeBean repaymentType = (LazyRepaymentTypeBean) repaymentDraw.get(i).clone();
            if(repaymentType != null){
                List<LazyTermsBean> terms = repaymentType.getTerms();
                if(terms != null && terms.size()>0){
                    // The loop walks backwards, so removing index j does not shift the indexes
                    // still to be checked.
                    for(int j = terms.size() -1; j >= 0; j-- ){
                        if(!terms.get(j).isSelect()){
                            terms.remove(j);
                        }
                    }
                }
                if(terms != null && terms.size() > 0){
                    repaymentTypeTerms.add(repaymentType);
                }
            }
        }
        return repaymentTypeTerms;
    }

    public void showConfig(LazyConfigDetailBean data) {
        if(view != null){
            // The configuration is stored only while a view is attached. If the view is null,
            // configDetail keeps its previous value.
            configDetail = data;
            view.dismissLoading();
            view.hideRefreshing();
            view.showConfig(data);
        }
    }

    public void showSave(LazySaveBean data,int code) {
        if(view != null){
            view.dismissLoading();
            view.hideRefreshing();
            // The request code is passed through, so the view can tell which change was saved.
            view.onSaveResult(data,code);
        }
    }

    public void showError(String errMsg) {
        if(view != null){
            view.dismissLoading();
            view.hideRefreshing();
            view.showMessage(errMsg);
        }
    }

    /**
     * Codes 74 and 75 (the enable switch) flip the switch back; any other code closes the page.
     */
    public void showSaveError(String errMsg, int code) {
        // Loading and refresh indicators are cleared before the message is shown, just as in
        // showError.
        if(view != null){
            view.dismissLoading();
            view.hideRefreshing();
            view.showMessage(errMsg);
            if(74 == code || 75 == code){
                view.revertLazyEnabled();
            }else {
                view.closePage();
            }
        }
    }

    /**
     * Returns true as soon as any field differs from configDetail. It returns false when
     * configDetail or the draft list is null. Fields are checked in this order: hold amount,
     * repayment terms, ticket flag, withdraw flag, withdraw amount and withdraw date.
     */
    public boolean isChanged(int amount, boolean useTicket, List<LazyRepaymentTypeBean> repaymentDraw,
                             boolean useWithdraw, int withdrawAmount, long withdrawDate) {
        if(configDetail == null || repaymentDraw ==null) return false;
        if(amount != configDetail.getHoldAmount()){
            return true;
        }else {
            // With no saved terms, selecting any draft term counts as a change. If nothing is
            // selected, the method moves on to the flag and amount checks.
            if(configDetail.getRepaymentTypeTerms() == null || configDetail.getRepaymentTypeTerms().size() == 0){
                for(int i =0; i < repaymentDraw.size(); i++){
                    if(repaymentDraw.get(i) != null){
                        List<LazyTermsBean> terms = repaymentDraw.get(i).getTerms();
                        if(terms != null){
                            for(int j = 0; j < terms.size(); j++){
                                if(terms.get(j).isSelect()){
                                    return true;
                                }
                            }
                        }
                    }
                }
            }else {
                // Both sides are turned into comma-joined name+term strings. For example, a saved
                // type "X" with terms 3 and 6 gives "X3,X6".
                StringBuffer selectedTerm = new StringBuffer();
                StringBuffer rawSelectedTerm = new StringBuffer();
                if(configDetail != null && configDetail.getRepaymentTypeTerms() != null){
                    for(int i = 0; i < configDetail.getRepaymentTypeTerms().size(); i++){
                        if(configDetail.getRepaymentTypeTerms().get(i) == null) {
                            continue;
                        }
                        List<LazyTermsBean> terms = configDetail.getRepaymentTypeTerms().get(i).getTerms();
                        if(terms != null){
                            for(int j = 0; j < terms.size(); j++){
                                if(!rawSelectedTerm.toString().equals("")){
                                    rawSelectedTerm.append(",");
                                }
                                // Every saved term is appended, whether or not it is marked
                                // selected.
                                rawSelectedTerm.append(configDetail.getRepaymentTypeTerms().get(i).getName() + terms.get(j).getTerm());
                            }
                        }
                    }
                }
                for(int i =0; i < repaymentDraw.size(); i++){
                    if(repaymentDraw.get(i) != null){
                        List<LazyTermsBean> terms = repaymentDraw.get(i).getTerms();
                        if(terms != null){
                            for(int j = 0; j < terms.size(); j++){
                                // Only selected draft terms are appended. In the example,
                                // selecting just 3 gives "X3", which differs from "X3,X6", so the
                                // method returns true.
                                if(repaymentDraw.get(i).getTerms().get(j).isSelect()){
                                    if(!selectedTerm.toString().equals("")){
                                        selectedTerm.append(",");
                                    }
                                    selectedTerm.append(repaymentDraw.get(i).getName() + terms.get(j).getTerm());
                                }
                            }
                        }
                    }
                }
                // The comparison is of whole strings, so the same terms in a different order also
                // count as a change.
                if(!rawSelectedTerm.toString().equals(selectedTerm.toString())){
                    return true;
                }
            }

            if(configDetail.isUseTicket() != useTicket){
                return true;
            }

            if(configDetail.isUseWithdraw() != useWithdraw){
                return true;
            }

            if(withdrawAmount != configDetail.getWithdrawAmount()){
                return true;
            }

            if(withdrawDate != configDetail.getWithdrawDate()){
                return true;
            }

            return false;
        }

    }

    /**
     * Returns the total amount of payments whose timestamp is at most zeroTime minus one day.
     */
    public double sumPaymentsBefore(List<LazyPaymentBean> repaymentList,long zeroTime) {
        double sum = 0;
        // A null or empty list, or a zeroTime of 0, yields 0 before any sorting happens.
        if(repaymentList == null || repaymentList.size() == 0 || zeroTime == 0) return 0;
        // The offset is 86,400,000 ms, which fits in an int. For example, zeroTime 172,800,000
        // gives a cutoff of 86,400,000.
        long tomorrowZero = zeroTime - 24 * 60 * 60 * 1000;
        // Collections.sort reorders the caller's list in place, in ascending timestamp order.
        Collections.sort(repaymentList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareTimestamps((LazyPaymentBean)lhs,(LazyPaymentBean)rhs);
            }

            public int compareTimestamps(LazyPaymentBean o1,LazyPaymentBean o2) {
                return o1.getTimestamp() == o2.getTimestamp() ? 0 : (o1.getTimestamp() > o2.getTimestamp() ? 1 : -1);
            }
        });
        for(int i =0; i <repaymentList.size(); i++){
            // The boundary is inclusive. With the cutoff above, a payment of 100 at 86,400,000
            // counts and one of 50 at 90,000,000 does not, so the sum is 100.
            if(repaymentList.get(i).getTimestamp() <= tomorrowZero){
                sum += repaymentList.get(i).getAmount();
            }
        }
        return sum;
    }

    /**
     * Returns false when no configuration is loaded, without touching the view.
     */
    public boolean checkBalance(int withdrawAmount, long zeroTime) {
        if(configDetail == null) return false;
        double availableAmount = sumPaymentsBefore(configDetail.getRepaymentList(),zeroTime);
        availableAmount += configDetail.getUserBalance();
        // Available means payments up to the cutoff plus the user balance. For example, 300 + 500
        // = 800 against a withdrawal of 1000 shows the hint with 800 and returns false.
        if(availableAmount < withdrawAmount){
            if(view != null){
                view.showWithdrawHint(true,availableAmount);
            }
            return false;
        }
        if(view != null){
            // When the balance is enough, the hint is cleared and 0 is passed as the amount.
            view.showWithdrawHint(false,0);
        }
        return true;
    }

    public void showAvailableAmount(long cashDate) {
        // Uses the same total as checkBalance, with cashDate as the zero time.
        double availableCash = sumPaymentsBefore(configDetail.getRepaymentList(),cashDate);
        availableCash += configDetail.getUserBalance();
        if(view != null){
            // String.format inserts the total, formatted by NumberUtil, into the amount hint text.
            view.setAmountHint(String.format("您可预约提现金额%s元", NumberUtil.formatWithCommaAndHoldDecimal(availableCash)));
        }
    }

    public LazyConfigDetailBean getConfigDetail() {
        return configDetail;
    }

    public void setConfigDetail(LazyConfigDetailBean configDetail) {
        this.configDetail = configDetail;
    }
}
