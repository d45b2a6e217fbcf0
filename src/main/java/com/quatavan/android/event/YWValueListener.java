/*
 * One-method callback that receives a single value; dialogs pass themselves through it on a button
 * click.
 */
package com.quatavan.android.event;

public interface YWValueListener<T> {
    void onValue(T value);
}
