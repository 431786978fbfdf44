package com.galbenex.bank.callback;

/**
 * Actions chosen in the other-card dialog: delete the card by its id, or enable it with its
 * account number and reserved mobile.
 */
public interface BankOtherInfoCallback {
    void onDeleteBankcard(String bankcardId);
    void onEnableBankcard(String accountNumber, String mobile);
}
