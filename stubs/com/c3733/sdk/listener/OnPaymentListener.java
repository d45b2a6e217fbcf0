// Stand-in for the LongMao channel's SDK.
package com.c3733.sdk.listener;

public interface OnPaymentListener {
    void paySuccess(PaymentInfo info);
    void payError(String error);
    void payCancel();
}
