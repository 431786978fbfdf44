// Stand-in for the Alrovan PP payment SDK (not served): result callback to the merchant app.
package cn.alrovan.pppayment.global;

public interface ResponseDataToMerchant {
    void responseData(int responseCode, String succinctErrorMsg);
}
