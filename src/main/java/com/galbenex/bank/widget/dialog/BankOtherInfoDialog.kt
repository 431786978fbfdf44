/*
 * Shows a non-cancelable, full-width bottom sheet for one bank card with enable, delete and cancel
 * actions. initView fixes the cancel behaviour, width and window animation. bindData then fills
 * the label, limit text and logo and wires the three buttons to a BankOtherInfoCallback. Every
 * button dismisses the dialog before it reports to the callback.
 */
package com.galbenex.bank.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.galbenex.bank.R
import com.galbenex.bank.bean.BankcardInfoBean
import com.galbenex.bank.callback.BankOtherInfoCallback
import com.galbenex.bank.utils.BankcardUtil
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils

class BankOtherInfoDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context)
                .inflate(R.layout.dialog_bank_other_info, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Width is the full screen width from ScreenUtils, so the sheet spans edge to edge.
        setWidth(ScreenUtils.getScreenWidth(context))
        window?.setWindowAnimations(R.style.BottomDialogWindowAnim)
    }

    /**
     * Returns this so it can be chained after construction. Each view is found with findViewById
     * and skipped when the lookup is null. Each block has its own null guard, so a null bean still
     * leaves all three buttons wired.
     */
    fun bindData(bankcardInfo: BankcardInfoBean?, callback: BankOtherInfoCallback?): BankOtherInfoDialog {
        if (bankcardInfo?.bankStr != null && bankcardInfo.accountNumberStr != null) {
            val bankInfo = findViewById<TextView>(R.id.tv_bank_info)
            if (null != bankInfo) {
                // With bankStr "Demo Bank" and accountNumberStr "1234" the label reads "Demo Bank
                // (尾号1234)". Both fields must be non-null, or the label keeps its layout text.
                val stringBuilder = StringBuilder()
                stringBuilder.append(bankcardInfo.bankStr)
                stringBuilder.append(" (尾号")
                stringBuilder.append(bankcardInfo.accountNumberStr)
                stringBuilder.append(")")
                bankInfo.text = stringBuilder.toString()
            }
        }

        if (bankcardInfo != null && bankcardInfo.tips != null) {
            val bankLimit = findViewById<TextView>(R.id.tv_bank_limit_info)
            if (null != bankLimit) {
                bankLimit.text = bankcardInfo.tips
            }
        }

        if (bankcardInfo != null && bankcardInfo.bank != null) {
            val bankLogo = findViewById<ImageView>(R.id.iv_bank_logo)
            if (null != bankLogo) {
                // The drawable id is resolved by BankcardUtil from the bank field, not from
                // bankStr.
                bankLogo.setImageResource(BankcardUtil.getBankImageIdByName(bankcardInfo.bank))
            }
        }

        // The enable button reports through onEnableBankcard with the card's account number and
        // mobile; either may be null when the bean is null.
        findViewById<Button>(R.id.btn_enable_bank)?.let {
            it.setOnClickListener {
                dismiss()
                callback?.onEnableBankcard(bankcardInfo?.accountNumber, bankcardInfo?.mobile)
            }
        }

        findViewById<Button>(R.id.btn_delete_bank)?.let {
            it.setOnClickListener {
                dismiss()
                // The delete button reports through onDeleteBankcard with the card id, which is
                // null when no bean was bound.
                callback?.onDeleteBankcard(bankcardInfo?.bankcardId)
            }
        }

        findViewById<Button>(R.id.btn_cancel)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
        return this
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
