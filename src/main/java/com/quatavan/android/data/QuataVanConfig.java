package com.quatavan.android.data;

public class QuataVanConfig {
    // id of the APK Signing Block entry that holds the sub-channel
    public static int walleChannel = 0x71777777;
}
