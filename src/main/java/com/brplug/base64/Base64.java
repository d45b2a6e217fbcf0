/*
 * Converts text to and from Base64 with the Android codec, always going through UTF-8 bytes;
 * encoding writes a single line with no wrapping.
 */
package com.brplug.base64;

import java.nio.charset.StandardCharsets;

public class Base64 {
    public static String encode(String text) { return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP); }
    public static String decode(String text) { return new String(android.util.Base64.decode(text, android.util.Base64.DEFAULT), StandardCharsets.UTF_8); }
}
