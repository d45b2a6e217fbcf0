/*
 * Robolectric tests that drive the SDK end to end through its static entry points. Listeners are
 * dynamic proxies that log each callback as its name without the on prefix, plus + or - and the
 * state's message, and keep the last arguments in told; assertions compare this log with the
 * expected sequence. start builds an activity, puts the platform name and both server URLs,
 * pointing at a MockWebServer, into the application metadata, and calls init. Server replies are
 * queued before the triggering action, and until pumps the main looper while waiting for
 * asynchronous callbacks.
 */
package com.quatavan.android.platform;

import static com.quatavan.android.QuataVanSDK.*;
import static com.quatavan.android.R.string.*;
import static com.quatavan.android.platform.QuataVanPlatform.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.*;
import android.widget.*;

import com.brplug.base64.Base64;
import com.c3733.sdk.GameSDK;
import com.quatavan.android.bean.*;
import com.quatavan.android.core.*;
import com.quatavan.android.event.*;
import com.quatavan.android.ui.o;
import com.quatavan.android.utils.YWHashMap;

import java.io.File;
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
    private final String url = server.url("").toString();
    private final GameSDK sdk = GameSDK.defaultSDK();
    private Object[] told;
    private Activity activity;

    private <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // equals is answered by identity so that a proxy can be found and removed from
            // listener lists; it is not logged.
            if (method.getName().equals("equals")) return proxy == args[0];
            told = args;
            QuataVanState state = args != null && args[0] instanceof QuataVanState ? (QuataVanState) args[0] : null;
            // For example, onLogin with failure("no") logs Login-no, while onConfiguration, which
            // carries no state, logs just Configuration.
            return log.add(method.getName().substring(2) + (state == null ? "" : (state.getCode() == QuataVanState.Code.success ? "+" : "-") + state.getMsg()));
        }));
    }

    private void start(String platform) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("quatavan_platform", platform);
        data.putString("quatavan_sdk_url", url);
        data.putString("quatavan_relay_url", url);
        activity.getApplicationInfo().metaData = data;
        init(activity, record(QuataVanListener.class));
    }

    private void is(Object... calls) { assertEquals(Arrays.asList(calls), log); }

    private static Dialog shown() { return ShadowDialog.getLatestDialog(); }

    private static void click(int id) { shown().findViewById(id).performClick(); }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, idling the main looper each time so posted work
        // runs, then asserts the condition.
        for (int k = 0; k < 500 && !done.getAsBoolean(); k++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        assertTrue(done.getAsBoolean());
    }

    private void answer(String body) { server.enqueue(new MockResponse().setBody(body)); }

    private void sent(String... fields) throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        // Path and body are joined so a field can be checked whether it was sent in the query or
        // in the form.
        String text = request.getPath() + request.getBody().readUtf8();
        for (String field : fields) assertTrue(text, text.contains(field));
    }

    /**
     * The LongMaoChannel platform talks to a stub GameSDK whose fields inject errors or record
     * what it received.
     */
    @Test
    public void longMaoStartLoginRolePayLogoutAndExit() {
        // The first start fails init with the stub's error; the second succeeds.
        sdk.initError = "no sdk";
        start("LongMaoChannel");
        sdk.initError = null;
        start("LongMaoChannel");
        assertEquals("longmao_sdk", YWParams.getInstance().params.get("sdkCodeAlias"));
        login(false);
        assertEquals(sdk.login.mem_id, ((QuataVanUser) told[1]).getUserId());
        sdk.loginError = "no";
        login(false);
        sdk.loginError = null;
        QuataVanPay pay = new QuataVanPay();
        pay.roleLevel = "0";
        pay.productPrice = "650";
        upRole(pay);
        assertEquals(System.currentTimeMillis() / 1000, sdk.role.createTime, 2);
        assertEquals(1 + "", sdk.role.level + sdk.role.serverId);
        pay(pay);
        // A price of 650 reaches the stub as 6.5, that is, divided by 100.
        assertEquals(6.5, sdk.payParams.price, 0);
        sdk.paid = true;
        pay(pay);
        sdk.paid = false;
        logout();
        exit();
        is("Init-no sdk", "Init+", "Login+", "Login-no", "UpRole+", "Payment-", "Payment+", "Logout+", "Exit-");
    }

    @Test
    public void longMaoLifecycle() {
        start("LongMaoChannel");
        YWLifecycleListener listener = record(YWLifecycleListener.class);
        QuataVanPlatform platform = YWCore.getInstance().getPlatform();
        platform.addOnLifecycleListener(listener);
        Robolectric.buildActivity(Activity.class).create();
        onConfigurationChanged(null);
        platform.removeLifecycleListener(listener);
        onActivityResult(3, 0, null);
        // Only events from the time the listener was registered appear: activity creation and the
        // configuration change, not the later activity result.
        is("Init+", "ActivityPreCreated", "ActivityCreated", "ActivityPostCreated", "Configuration");
    }

    @Test
    public void mainProtocolRoleLogoutExitAndFloating() {
        // With the default platform, refusing reports Init- and agreeing reports Init+; the third
        // start reports Init+ with no click.
        start(null);
        click(quatavan_refuse);
        start(null);
        click(quatavan_agree);
        start(null);
        upRole(new QuataVanRole());
        logout();
        exit();
        click(quatavan_confirm);
        exit();
        click(quatavan_cancel);
        is("Init-", "Init+", "Init+", "UpRole+", "Logout+", "Exit+", "Exit-");
        showFloating(true);
        showFloating(false);
        showFloating(true);
        // After show, hide and show, the content view holds one child, the single floating button.
        assertEquals(1, ((FrameLayout) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void mainLogin() throws Exception {
        start(null);
        login(false);
        Dialog dialog = shown();
        // Clicking login with empty fields only shows a toast.
        click(quatavan_login);
        ((EditText) dialog.findViewById(quatavan_account_hint)).setText("ann");
        ((EditText) dialog.findViewById(quatavan_password_hint)).setText("pw");
        // Two replies are queued: the first fails with code 1, the second succeeds with user u1
        // and token t1.
        answer("{\"code\":1}");
        answer("{\"code\":0,\"data\":{\"userId\":\"u1\",\"token\":\"t1\"}}");
        dialog.findViewById(quatavan_login).performClick();
        sent("/game/sdk/login", "account=ann", "password=pw");
        // Two toasts: one for the empty fields, one for the failed response.
        until(() -> ShadowToast.shownToastCount() == 2);
        dialog.findViewById(quatavan_login).performClick();
        until(() -> log.size() == 1 && !dialog.isShowing());
        assertEquals("u1", ((QuataVanUser) told[1]).getUserId());
        // Auto login reuses the stored token without the form. sent() with no fields consumes the
        // earlier request, and the next request must carry token=t1.
        login(true);
        sent();
        sent("token=t1");
    }

    @Test
    public void identifyAndRelay() throws Exception {
        start(null);
        answer("{\"code\":0}");
        onSendIdentify("op", "ann", "id1", "pi1", PiStatus.success, log::add);
        sent("/game/sdk/identify", "platformOpenId=op", "piStatus=1");
        // Three relay replies: a Base64 payload that should come back as text, an error code with
        // msg, and a body that is not JSON; each adds one log entry.
        for (String body : new String[]{"{\"code\":0,\"data\":{\"urlResData\":\"" + Base64.encode("hi 你好") + "\"}}", "{\"code\":7,\"msg\":\"bad\"}", "oops"}) {
            answer(body);
            onReqRedirect("http://ab/cd", ReqMode.postJson, null, null, log::add, log::add);
            sent("/handle_request", "url=aHR0cDovL2FiL2Nk", "type=postJson");
            // Waits until the log holds one entry per request so far, so each reply is handled
            // before the next.
            until(() -> log.size() == server.getRequestCount());
        }
        answer("{\"code\":7}");
        onSendIdentify("op", "ann", "id1", "pi1", PiStatus.success, log::add);
        until(() -> log.size() == 5);
        // The expected log is true from the first identify, the decoded text, the server msg, the
        // parse-failure string, and false from the code 7 identify.
        is(true, "hi 你好", "bad", activity.getString(quatavan_analyze_failed), false);
    }

    @Test
    public void httpListenerAndNetwork() throws Exception {
        start(null);
        answer("");
        // A listener given a message shows a loading dialog; onSuccess runs on the main looper and
        // the dialog is closed afterwards.
        httpGet(url, new YWHashMap(), new YWHttpListener("wait") {
            @Override
            protected void onSuccess(okhttp3.Response response) { log.add(Looper.myLooper()); }
        });
        Dialog loading = shown();
        until(() -> !log.isEmpty() && !loading.isShowing());
        server.shutdown();
        // With the server down, a listener without a message reports the failure as a toast.
        httpGet(url, new YWHashMap(), new YWHttpListener() {});
        until(() -> ShadowToast.shownToastCount() == 1);
        // Removing the active network makes both checks fail; prompt is the latest dialog after
        // them.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(new YWHttpListener() {}.checkNetwork(log::add));
        assertFalse(new YWHttpListener("wait") {}.checkNetwork(log::add));
        Dialog prompt = shown();
        // Detect opens the status dialog o over the hidden prompt; dismissing o brings the prompt
        // back, and retry passes the prompt to the callback as the second log entry.
        click(quatavan_detect_text);
        assertTrue(shown() instanceof o && !prompt.isShowing());
        shown().dismiss();
        until(prompt::isShowing);
        click(quatavan_retry_text);
        is(Looper.getMainLooper(), prompt);
    }

    @Test
    public void channelCode() throws Exception {
        start(null);
        // The default platform's common parameters sdkCodeAlias and channel are added to any post.
        httpPost(url, new YWHashMap("a", 1), null);
        sent("a=1", "sdkCodeAlias=boRan", "channel=yxchannelmain");
        // Fake 70-byte APK: one entry of length 8 with the sub-channel id and value sub1, block
        // size 40, the magic, then an end record that puts the central directory at 48.
        ByteBuffer apk = ByteBuffer.allocate(70).order(ByteOrder.LITTLE_ENDIAN).putLong(40).putLong(8).putInt(0x71777777).put("sub1".getBytes()).putLong(40);
        apk.put("APK Sig Block 42".getBytes()).putInt(0x06054b50).putLong(0).putInt(0).putInt(48);
        File file = File.createTempFile("sub", ".apk");
        Files.write(file.toPath(), apk.array());
        activity.getApplicationInfo().sourceDir = file.getPath();
        // Restarting reads the block, and its value replaces the channel parameter.
        start(null);
        assertEquals("sub1", YWParams.getInstance().params.get("channel"));
    }
}
