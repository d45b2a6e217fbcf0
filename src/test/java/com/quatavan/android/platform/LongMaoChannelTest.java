package com.quatavan.android.platform;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.c3733.sdk.GameSDK;
import com.quatavan.android.Game;
import com.quatavan.android.QuataVanSDK;
import com.quatavan.android.bean.*;
import com.quatavan.android.core.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LongMaoChannelTest {
    private final GameSDK sdk = GameSDK.defaultSDK();
    private Game game;

    @Before
    public void setUp() {
        sdk.initError = sdk.loginError = null;
        sdk.paid = false;
        game = new Game("quatavan_platform", "LongMaoChannel");
    }

    @Test
    public void channelCode() {
        assertEquals("longmao", c.a().d.get("sdkCode"));
        assertEquals("longmao_sdk", c.a().d.get("sdkCodeAlias"));
    }

    @Test
    public void start() {
        assertEquals(Arrays.asList("init success"), game.log);
        sdk.initError = "no sdk";
        assertEquals("init failure no sdk", new Game("quatavan_platform", "LongMaoChannel").last());
    }

    @Test
    public void login() {
        QuataVanSDK.login(false);
        assertEquals("login success", game.last());
        assertEquals(sdk.login.mem_id, game.user.getUserId());
        sdk.loginError = "denied";
        QuataVanSDK.login(false);
        assertEquals("login failure denied", game.last());
    }

    @Test
    public void upRole() {
        QuataVanRole role = new QuataVanRole();
        role.setRoleId("r1");
        role.setRoleLevel("0");
        role.setCreateTime("");
        QuataVanSDK.upRole(role);
        assertEquals("r1", sdk.role.roleId);
        assertEquals("", sdk.role.serverId);
        assertEquals(1, sdk.role.level);
        assertEquals(System.currentTimeMillis() / 1000, sdk.role.createTime, 2);
        assertEquals("role success", game.last());
        assertSame(role, game.role);
    }

    @Test
    public void pay() {
        QuataVanPay pay = new QuataVanPay();
        pay.setProductPrice("650");
        pay.setOrderNum("o1");
        QuataVanSDK.pay(pay);
        assertEquals(6.5, sdk.payParams.price, 0);
        assertEquals("o1", sdk.payParams.orderNum);
        assertEquals("pay failure", game.last());
        sdk.paid = true;
        QuataVanSDK.pay(pay);
        assertEquals("pay success", game.last());
    }

    @Test
    public void logout() {
        QuataVanSDK.logout();
        assertEquals("logout success", game.last());
    }

    @Test
    public void exit() {
        QuataVanSDK.exit();
        assertEquals("exit failure", game.last());
    }

    @Test
    public void lifecycle() {
        final List<String> got = new ArrayList<>();
        LongMaoChannel channel = new LongMaoChannel() {
            @Override
            public void onActivityResumed(Activity activity) { got.add("resumed"); }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) { got.add("result " + requestCode); }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { got.add("permissions " + requestCode); }

            @Override
            public void onConfiguration(Configuration newConfig) { got.add("configuration"); }
        };
        Robolectric.buildActivity(Activity.class).setup();
        QuataVanSDK.onActivityResult(1, 0, null);
        QuataVanSDK.onRequestPermissionsResult(2, new String[0], new int[0]);
        QuataVanSDK.onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("resumed", "result 1", "permissions 2", "configuration"), got);
        channel.removeLifecycleListener(channel);
        QuataVanSDK.onActivityResult(3, 0, null);
        assertEquals(4, got.size());
    }
}
