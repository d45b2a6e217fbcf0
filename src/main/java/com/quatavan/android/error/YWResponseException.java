/*
 * Checked exception whose message is the msg field of a failed result.
 */
package com.quatavan.android.error;

import com.quatavan.android.data.YWResult;

public class YWResponseException extends Exception {
    public YWResponseException(YWResult result) { super(result.getMsg()); }
}
