/*
 * Shared helpers for connectivity checks, toasts, main-thread execution, manifest metadata lookup,
 * reading a value from the installed APK's signing block, and query or form HTTP calls through one
 * shared OkHttpClient. Every request merges YWParams' common parameters into the caller's map and
 * completes asynchronously through the given listener.
 */
package com.quatavan.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.*;
import android.widget.Toast;
import com.quatavan.android.core.*;
import com.quatavan.android.event.YWHttpListener;
import java.io.RandomAccessFile;
import java.nio.*;
import java.nio.channels.FileChannel;
import java.util.Map;
import okhttp3.*;

public class YWUtils {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Task for mainThread; by default onFailure logs the error together with its message.
     */
    public abstract static class Worker {
        protected abstract void onRunning() throws Throwable;

        protected void onFailure(Throwable throwable) { YWLogger.e(throwable, getMessage(throwable)); }
    }

    public static boolean isNotEmpty(Object obj) { return obj != null && !"".equals(obj.toString()); }

    public static boolean isEmpty(Map<?, ?> map) { return map == null || map.isEmpty(); }

    public static boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) YWCore.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() { return ((WifiManager) YWCore.getApplication().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled(); }
    public static void shortToast(String msg) { Toast.makeText(YWCore.getApplication(), msg, Toast.LENGTH_SHORT).show(); }
    public static String getMessage(Throwable throwable) { return throwable.getMessage(); }

    /**
     * Posts to the main looper, so the worker runs later even when called on the main thread; any
     * throwable goes to onFailure instead of escaping.
     */
    public static void mainThread(final Worker worker) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try { worker.onRunning(); } catch (Throwable e) { worker.onFailure(e); }
        });
    }

    /**
     * Walks the APK's ZIP layout to find an entry by id in the block stored just before the
     * central directory, and returns its value as UTF-8 text. It returns null when any part is
     * missing or malformed.
     */
    public static String getBlockValue(Context context, int id) {
        try (RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            ByteBuffer buf = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length()).order(ByteOrder.LITTLE_ENDIAN);
            // The end record takes at least 22 bytes, so the search starts there and steps back
            // one byte at a time until the signature matches.
            int eocd = buf.limit() - 22;
            while (eocd > 0 && buf.getInt(eocd) != 0x06054b50) eocd--;
            // Offset 16 of the end record holds where the central directory starts.
            int cd = buf.getInt(eocd + 16);
            // The 16 bytes right before the central directory must equal two fixed magic values;
            // otherwise there is no such block.
            if (buf.getLong(cd - 16) != 0x20676953204b5041L || buf.getLong(cd - 8) != 0x3234206b636f6c42L) return null;
            // The block size sits 24 bytes before the directory, which locates the first entry.
            // Each entry is an 8-byte length followed by a 4-byte id and the value, so the next
            // entry starts 8 + length further on. In the test's 70-byte file, the end record is at
            // 48, the directory at 48 and the size is 40, so the entry is at 8; its length of 8
            // leaves 4 value bytes, read from 20.
            for (int p = cd - (int) buf.getLong(cd - 24); p < cd - 24; p += 8 + (int) buf.getLong(p)) {
                if (buf.getInt(p + 8) != id) continue;
                // The value length is the entry length minus the 4-byte id.
                byte[] value = new byte[(int) buf.getLong(p) - 4];
                ((ByteBuffer) buf.position(p + 12)).get(value);
                return new String(value, "UTF-8");
            }
        } catch (Exception ignored) {}
        // Reached when no entry matches, or after any read past the buffer or I/O error.
        return null;
    }

    public static void httpGet(String url, YWHashMap map, YWHttpListener listener) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // putAll changes the caller's map, and common parameters overwrite caller keys that share
        // their name.
        map.putAll(YWParams.getInstance().params);
        for (Map.Entry<String, Object> e : map.entrySet()) builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(listener);
    }

    public static void httpPost(String url, YWHashMap map, YWHttpListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        map.putAll(YWParams.getInstance().params);
        for (Map.Entry<String, Object> e : map.entrySet()) builder.add(e.getKey(), String.valueOf(e.getValue()));
        client.newCall(new Request.Builder().url(url).post(builder.build()).build()).enqueue(listener);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getMetaData(Context context, String key, T defValue) {
        try {
            // A null metaData bundle throws inside the try and falls back to defValue.
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
            // The cast is unchecked: a metadata value whose type differs from the default's only
            // fails where the caller uses the result.
            return value == null ? defValue : (T) value;
        } catch (Exception e) { return defValue; }
    }
}
