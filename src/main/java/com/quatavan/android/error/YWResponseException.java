package com.quatavan.android.error;

import com.quatavan.android.data.c;

public class YWResponseException extends Exception {
    public YWResponseException(c result) { super(result.b()); }
}
