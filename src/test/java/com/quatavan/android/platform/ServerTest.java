package com.quatavan.android.platform;

import static com.quatavan.android.Game.*;
import static com.quatavan.android.platform.QuataVanPlatform.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.brplug.base64.Base64;
import com.quatavan.android.Game;
import com.quatavan.android.R;
import com.quatavan.android.core.c;
import com.quatavan.android.event.YWHttpListener;
import com.quatavan.android.ui.g;
import com.quatavan.android.ui.o;
import com.quatavan.android.utils.YWHashMap;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.*;

import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private final MockWebServer server = new MockWebServer();
    private final String url = url(server);
    private final Game game = new Game("quatavan_sdk_url", url, "quatavan_relay_url", url);
    private final List<Object> got = new ArrayList<>();

    @Test
    public void identify() throws Exception {
        server.enqueue(new MockResponse());
        onSendIdentify("op", "ann", "id1", "pi1", PiStatus.success, got::add);
        until(() -> got.size() == 1);
        String body = server.takeRequest().getBody().readUtf8();
        for (String field : new String[]{"platformOpenId=op", "realName=ann", "identify=id1", "pi=pi1", "piStatus=1"}) assertTrue(body, body.contains(field));
        server.shutdown();
        onSendIdentify("op", "ann", "id1", "pi1", PiStatus.success, got::add);
        until(() -> got.size() == 2);
        assertEquals(Arrays.asList(true, false), got);
    }

    @Test
    public void relay() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"urlResData\":\"" + Base64.encode("hi 你好") + "\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":7,\"msg\":\"bad\"}"));
        server.enqueue(new MockResponse().setBody("oops"));
        for (int i = 1; i <= 3; i++) {
            final int n = i;
            onReqRedirect("http://ab/cd", ReqMode.postJson, Collections.singletonMap("h", "1"), Collections.singletonMap("k", "2"), got::add, got::add);
            until(() -> got.size() == n);
        }
        assertEquals(Arrays.asList("hi 你好", "bad", game.activity.getString(R.string.quatavan_analyze_failed)), got);
        assertEquals("/handle_request", server.takeRequest().getPath());
        String body = server.takeRequest().getBody().readUtf8();
        for (String field : new String[]{"url=aHR0cDovL2FiL2Nk", "headers=eyJoIjoiMSJ9", "data=eyJrIjoiMiJ9", "type=postJson"}) assertTrue(body, body.contains(field));
    }

    @Test
    public void httpListener() throws Exception {
        server.enqueue(new MockResponse());
        Dialog loading = ShadowDialog.getLatestDialog();
        httpGet(url, new YWHashMap(), new YWHttpListener("wait") {
            @Override
            protected void onSuccess(Response response) { got.add(Looper.myLooper()); }
        });
        assertNotSame(loading, loading = ShadowDialog.getLatestDialog());
        assertTrue(loading.isShowing());
        until(() -> got.size() == 1);
        assertSame(Looper.getMainLooper(), got.get(0));
        assertFalse(loading.isShowing());
        server.shutdown();
        httpGet(url, new YWHashMap(), new YWHttpListener() {});
        until(() -> ShadowToast.shownToastCount() == 1);
        new YWHttpListener() {}.onFailure(null, new IOException("Canceled"));
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void checkNetwork() {
        YWHttpListener listener = new YWHttpListener("wait") {};
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(listener.checkNetwork(got::add));
        assertSame(loading, ShadowDialog.getLatestDialog());
        shadowOf((ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(game.activity.getString(R.string.quatavan_mi_disconnect), offline());
        ((WifiManager) game.activity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        assertEquals(game.activity.getString(R.string.quatavan_disconnect_error), offline());
        g prompt = (g) ShadowDialog.getLatestDialog();
        click(R.string.quatavan_detect_text);
        assertFalse(prompt.isShowing());
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof o && check.isShowing());
        check.dismiss();
        idle();
        assertTrue(prompt.isShowing());
        click(R.string.quatavan_retry_text);
        assertEquals(Arrays.asList(prompt), got);
    }

    // checks offline and gives the message that the prompt shows
    private String offline() {
        assertFalse(new YWHttpListener("wait") {}.checkNetwork(got::add));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void channelCode() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        httpGet(url + "/g", new YWHashMap("a", 1), new YWHttpListener() {});
        String get = server.takeRequest().getPath();
        httpPost(url + "/p", new YWHashMap("a", 1), new YWHttpListener() {});
        String post = server.takeRequest().getBody().readUtf8();
        for (String field : new String[]{"a=1", "sdkCode=yxchannelmain", "sdkCodeAlias=boRan", "channel=yxchannelmain"}) assertTrue(get + post, get.contains(field) && post.contains(field));
        byte[] value = "sub1".getBytes();
        long size = 12 + value.length + 24;
        ByteBuffer apk = ByteBuffer.allocate((int) size + 30).order(ByteOrder.LITTLE_ENDIAN);
        apk.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size).put("APK Sig Block 42".getBytes());
        apk.putInt(0x06054b50).putInt(0).putInt(0).putInt(0).putInt((int) size + 8).putShort((short) 0);
        File file = File.createTempFile("sub", ".apk");
        Files.write(file.toPath(), apk.array());
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = file.getPath();
        new Game();
        assertEquals("sub1", c.a().d.get("channel"));
    }
}
