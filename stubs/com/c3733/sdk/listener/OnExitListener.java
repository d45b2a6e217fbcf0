// Stand-in for the LongMao channel's SDK, which can't be had here.
package com.c3733.sdk.listener;

public interface OnExitListener {
    void onExit();
    void onBackGame();
}
