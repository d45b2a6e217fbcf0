package com.quatavan.android.data;

/**
 * getBlockValue matches this id exactly. The test writes the same id into its fake APK.
 */
public class QuataVanConfig {
    // APK Signing Block entry of the sub-channel
    public static int walleChannel = 0x71777777;
}
