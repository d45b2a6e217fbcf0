package com.quatavan.android;

import static com.quatavan.android.Game.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.ui.m;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuataVanPlatformTest {
    @Test
    public void protocol() {
        Game game = new Game();
        click(R.string.quatavan_refuse);
        assertEquals("init failure", game.last());
        game = new Game();
        click(R.string.quatavan_agree);
        assertEquals("init success", game.last());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("init success", new Game().last());
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void login() throws Exception {
        MockWebServer server = new MockWebServer();
        final Game game = new Game("quatavan_sdk_url", url(server));
        click(R.string.quatavan_agree);
        QuataVanSDK.login(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(R.string.quatavan_login);
        assertEquals(game.activity.getString(R.string.quatavan_login_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.string.quatavan_account_hint)).setText("ann");
        ((EditText) dialog.findViewById(R.string.quatavan_password_hint)).setText("pw");
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"wrong\"}"));
        dialog.findViewById(R.string.quatavan_login).performClick();
        until(() -> "wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"userId\":\"u1\",\"token\":\"t1\",\"isNew\":true}}"));
        dialog.findViewById(R.string.quatavan_login).performClick();
        until(() -> game.user != null);
        assertEquals("login success", game.last());
        assertEquals("u1", game.user.getUserId());
        assertFalse(dialog.isShowing());
        assertEquals("/game/sdk/login", server.takeRequest().getPath());
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("account=ann") && body.contains("password=pw"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"userId\":\"u1\",\"token\":\"t2\"}}"));
        QuataVanSDK.login(true);
        until(() -> "t2".equals(game.user.getToken()));
        assertTrue(server.takeRequest().getBody().readUtf8().contains("token=t1"));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof m).count());
    }

    @Test
    public void roleAndLogout() {
        Game game = new Game();
        QuataVanRole role = new QuataVanRole();
        QuataVanSDK.upRole(role);
        assertEquals("role success", game.last());
        assertSame(role, game.role);
        QuataVanSDK.logout();
        assertEquals("logout success", game.last());
    }

    @Test
    public void exit() {
        Game game = new Game();
        QuataVanSDK.exit();
        click(R.string.quatavan_confirm);
        assertEquals("exit success", game.last());
        QuataVanSDK.exit();
        click(R.string.quatavan_cancel);
        assertEquals("exit failure", game.last());
    }

    @Test
    public void floating() {
        ViewGroup content = new Game().activity.findViewById(android.R.id.content);
        QuataVanSDK.showFloating(true);
        assertEquals(1, content.getChildCount());
        QuataVanSDK.showFloating(false);
        assertEquals(0, content.getChildCount());
    }
}
