/*
 * Immutable outcome handed to listener callbacks: a success or failure code plus a message. It can
 * only be built through the two factories, because the constructor is private.
 */
package com.quatavan.android.bean;

public class QuataVanState {
    public enum Code { success, failure }
    private final Code code;
    private final String msg;

    private QuataVanState(Code code, String msg) { this.code = code; this.msg = msg; }

    public static QuataVanState success(String msg) { return new QuataVanState(Code.success, msg); }
    public static QuataVanState failure(String msg) { return new QuataVanState(Code.failure, msg); }
    public Code getCode() { return code; }
    public String getMsg() { return msg; }
}
