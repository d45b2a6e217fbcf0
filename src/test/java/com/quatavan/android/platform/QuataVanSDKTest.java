package com.quatavan.android.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.*;
import android.view.ViewGroup;
import android.widget.*;

import com.brplug.base64.Base64;
import com.c3733.sdk.GameSDK;
import com.quatavan.android.*;
import com.quatavan.android.bean.*;
import com.quatavan.android.core.c;
import com.quatavan.android.event.*;
import com.quatavan.android.ui.*;
import com.quatavan.android.utils.YWHashMap;

import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class QuataVanSDKTest {
    private final List<Object> log = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private final String url = server.url("/").toString().replaceAll("/$", "");
    private final GameSDK sdk = GameSDK.defaultSDK();
    private Object[] told;
    private Activity activity;

    // a listener of the given type that logs each call: its name and, for a state, its code and message
    private <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) return proxy == args[0];
            QuataVanState state = args != null && args[0] instanceof QuataVanState ? (QuataVanState) args[0] : null;
            log.add(state == null ? method.getName() : (method.getName() + " " + state.getCode() + " " + state.getMsg()).trim());
            told = args;
            return null;
        }));
    }

    // starts the SDK as a game does, with meta-data given as key, value pairs
    private void start(String... meta) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        for (int k = 0; k < meta.length; k += 2) data.putString(meta[k], meta[k + 1]);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = data;
        QuataVanSDK.init(activity, record(QuataVanListener.class));
    }

    private void longMao() {
        sdk.initError = sdk.loginError = null;
        sdk.paid = false;
        start("quatavan_platform", "LongMaoChannel");
    }

    private Object last() { return log.get(log.size() - 1); }

    private static void click(int id) { ShadowDialog.getLatestDialog().findViewById(id).performClick(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    // runs the main looper until OkHttp's answer has come through
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int k = 0; k < 500 && !done.getAsBoolean(); k++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void answer(String... bodies) { for (String body : bodies) server.enqueue(new MockResponse().setBody(body)); }

    private void sent(String... fields) throws InterruptedException {
        String text = server.takeRequest().getBody().readUtf8();
        for (String field : fields) assertTrue(text, text.contains(field));
    }

    @Test
    public void longMaoChannelCode() {
        longMao();
        assertEquals("longmao longmao_sdk", c.a().d.get("sdkCode") + " " + c.a().d.get("sdkCodeAlias"));
    }

    @Test
    public void longMaoStart() {
        longMao();
        sdk.initError = "no sdk";
        start("quatavan_platform", "LongMaoChannel");
        assertEquals(Arrays.asList("onInit success", "onInit failure no sdk"), log);
    }

    @Test
    public void longMaoLogin() {
        longMao();
        QuataVanSDK.login(false);
        assertEquals(sdk.login.mem_id, ((QuataVanUser) told[1]).getUserId());
        sdk.loginError = "denied";
        QuataVanSDK.login(false);
        assertEquals(Arrays.asList("onInit success", "onLogin success", "onLogin failure denied"), log);
    }

    @Test
    public void longMaoUpRole() {
        longMao();
        QuataVanRole role = new QuataVanRole();
        role.setRoleLevel("0");
        role.setCreateTime("");
        QuataVanSDK.upRole(role);
        assertEquals("", sdk.role.serverId);
        assertEquals(1, sdk.role.level);
        assertEquals(System.currentTimeMillis() / 1000, sdk.role.createTime, 2);
        assertEquals("onUpRole success", last());
        assertSame(role, told[1]);
    }

    @Test
    public void longMaoPay() {
        longMao();
        QuataVanPay pay = new QuataVanPay();
        pay.setProductPrice("650");
        pay.setOrderNum("o1");
        QuataVanSDK.pay(pay);
        assertEquals(6.5, sdk.payParams.price, 0);
        assertEquals("o1", sdk.payParams.orderNum);
        sdk.paid = true;
        QuataVanSDK.pay(pay);
        assertEquals(Arrays.asList("onInit success", "onPayment failure", "onPayment success"), log);
    }

    @Test
    public void longMaoLogout() {
        longMao();
        QuataVanSDK.logout();
        assertEquals("onLogout success", last());
    }

    // the confirm path finishes the activity and ends the process: not run
    @Test
    public void longMaoExit() {
        longMao();
        QuataVanSDK.exit();
        assertEquals("onExit failure", last());
    }

    @Test
    public void longMaoLifecycle() {
        longMao();
        YWLifecycleListener listener = record(YWLifecycleListener.class);
        QuataVanPlatform platform = com.quatavan.android.core.b.a().e();
        platform.addOnLifecycleListener(listener);
        Robolectric.buildActivity(Activity.class).create();
        QuataVanSDK.onActivityResult(1, 0, null);
        QuataVanSDK.onRequestPermissionsResult(2, new String[0], new int[0]);
        QuataVanSDK.onConfigurationChanged(new Configuration());
        platform.removeLifecycleListener(listener);
        QuataVanSDK.onActivityResult(3, 0, null);
        assertEquals(Arrays.asList("onInit success", "onActivityPreCreated", "onActivityCreated", "onActivityPostCreated", "onActivityResult", "onRequestPermissionsResult", "onConfiguration"), log);
    }

    @Test
    public void mainProtocol() {
        start();
        click(R.string.quatavan_refuse);
        start();
        click(R.string.quatavan_agree);
        Dialog shown = ShadowDialog.getLatestDialog();
        start();
        assertEquals(Arrays.asList("onInit failure", "onInit success", "onInit success"), log);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainLogin() throws Exception {
        start("quatavan_sdk_url", url);
        click(R.string.quatavan_agree);
        QuataVanSDK.login(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(R.string.quatavan_login);
        assertEquals(activity.getString(R.string.quatavan_login_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.string.quatavan_account_hint)).setText("ann");
        ((EditText) dialog.findViewById(R.string.quatavan_password_hint)).setText("pw");
        answer("{\"code\":1,\"msg\":\"wrong\"}", "{\"code\":0,\"data\":{\"userId\":\"u1\",\"token\":\"t1\",\"isNew\":true}}", "{\"code\":0,\"data\":{\"token\":\"t2\"}}");
        dialog.findViewById(R.string.quatavan_login).performClick();
        until(() -> "wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.string.quatavan_login).performClick();
        until(() -> "onLogin success".equals(last()));
        assertEquals("u1", ((QuataVanUser) told[1]).getUserId());
        assertFalse(dialog.isShowing());
        assertEquals("/game/sdk/login", server.takeRequest().getPath());
        sent("account=ann", "password=pw");
        QuataVanSDK.login(true);
        until(() -> "t2".equals(((QuataVanUser) told[1]).getToken()));
        sent("token=t1");
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof m).count());
    }

    @Test
    public void mainUpRoleAndLogout() {
        start();
        QuataVanSDK.upRole(new QuataVanRole());
        QuataVanSDK.logout();
        assertEquals(Arrays.asList("onUpRole success", "onLogout success"), log);
    }

    @Test
    public void mainExit() {
        start();
        QuataVanSDK.exit();
        click(R.string.quatavan_confirm);
        QuataVanSDK.exit();
        click(R.string.quatavan_cancel);
        assertEquals(Arrays.asList("onExit success", "onExit failure"), log);
    }

    @Test
    public void mainFloating() {
        start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        QuataVanSDK.showFloating(true);
        assertEquals(1, content.getChildCount());
        QuataVanSDK.showFloating(false);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void identify() throws Exception {
        start("quatavan_sdk_url", url);
        answer("");
        QuataVanPlatform.onSendIdentify("op", "ann", "id1", "pi1", QuataVanPlatform.PiStatus.success, log::add);
        sent("platformOpenId=op", "realName=ann", "identify=id1", "pi=pi1", "piStatus=1");
        server.shutdown();
        QuataVanPlatform.onSendIdentify("op", "ann", "id1", "pi1", QuataVanPlatform.PiStatus.success, log::add);
        until(() -> log.size() == 2);
        assertEquals(Arrays.asList(true, false), log);
    }

    @Test
    public void relay() throws Exception {
        start("quatavan_relay_url", url);
        answer("{\"code\":0,\"data\":{\"urlResData\":\"" + Base64.encode("hi 你好") + "\"}}", "{\"code\":7,\"msg\":\"bad\"}", "oops");
        for (int k = 1; k <= 3; k++) {
            final int n = k;
            QuataVanPlatform.onReqRedirect("http://ab/cd", QuataVanPlatform.ReqMode.postJson, Collections.singletonMap("h", "1"), Collections.singletonMap("k", "2"), log::add, log::add);
            until(() -> log.size() == n);
        }
        assertEquals(Arrays.asList("hi 你好", "bad", activity.getString(R.string.quatavan_analyze_failed)), log);
        sent("url=aHR0cDovL2FiL2Nk", "headers=eyJoIjoiMSJ9", "data=eyJrIjoiMiJ9", "type=postJson");
    }

    @Test
    public void httpListener() throws Exception {
        start();
        answer("");
        QuataVanPlatform.httpGet(url, new YWHashMap(), new YWHttpListener("wait") {
            @Override
            protected void onSuccess(okhttp3.Response response) { log.add(Looper.myLooper()); }
        });
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof l && loading.isShowing());
        until(() -> log.size() == 1);
        assertSame(Looper.getMainLooper(), log.get(0));
        assertFalse(loading.isShowing());
        server.shutdown();
        QuataVanPlatform.httpGet(url, new YWHashMap(), new YWHttpListener() {});
        until(() -> ShadowToast.shownToastCount() == 1);
        new YWHttpListener() {}.onFailure(null, new IOException("Canceled"));
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    // checks the network offline and gives the message of the prompt it shows
    private String offline() {
        assertFalse(new YWHttpListener("wait") {}.checkNetwork(log::add));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void checkNetwork() {
        start();
        assertTrue(new YWHttpListener("wait") {}.checkNetwork(log::add));
        assertTrue(ShadowDialog.getLatestDialog() instanceof l);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(activity.getString(R.string.quatavan_mi_disconnect), offline());
        ((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        assertEquals(activity.getString(R.string.quatavan_disconnect_error), offline());
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(R.string.quatavan_detect_text);
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof o && check.isShowing() && !prompt.isShowing());
        check.dismiss();
        idle();
        assertTrue(prompt.isShowing());
        click(R.string.quatavan_retry_text);
        assertEquals(Arrays.asList(prompt), log);
    }

    @Test
    public void channelCode() throws Exception {
        start();
        answer("", "");
        QuataVanPlatform.httpGet(url, new YWHashMap("a", 1), new YWHttpListener() {});
        String get = server.takeRequest().getPath();
        QuataVanPlatform.httpPost(url, new YWHashMap("a", 1), new YWHttpListener() {});
        String post = server.takeRequest().getBody().readUtf8();
        for (String field : new String[]{"a=1", "sdkCode=yxchannelmain", "sdkCodeAlias=boRan", "channel=yxchannelmain"}) assertTrue(get.contains(field) && post.contains(field));
        byte[] value = "sub1".getBytes();
        int size = 12 + value.length + 24;
        ByteBuffer apk = ByteBuffer.allocate(size + 30).order(ByteOrder.LITTLE_ENDIAN);
        apk.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size).put("APK Sig Block 42".getBytes());
        apk.putInt(0x06054b50).putLong(0).putInt(0).putInt(size + 8).putShort((short) 0);
        File file = File.createTempFile("sub", ".apk");
        Files.write(file.toPath(), apk.array());
        activity.getApplicationInfo().sourceDir = file.getPath();
        start();
        assertEquals("sub1", c.a().d.get("channel"));
    }
}
