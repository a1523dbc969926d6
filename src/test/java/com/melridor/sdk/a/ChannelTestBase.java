/*
 * Shared fixture for the channel tests. Each test gets a fresh SdkServerStandIn, a Robolectric
 * activity and a new adapter, with the login service's account and paid flag cleared. Helpers
 * start the game, log in, build an exit listener and fill a PayInfo. Every listener appends a line
 * to events, so a test can assert what the game heard and in what order.
 */
package com.melridor.sdk.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.helper.SFPayCallback;
import com.belsanex.cn.ganga.melridor.stub.AdapterFactory;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.StandInGPApi;
import com.melridor.standin.SdkServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A game activity, the adapter as the aggregator loads it, and the SDK server stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
    static final String DOWNLOAD_URL = "http://download.example/game.apk";
    /**
     * Cast because the test build's GPApiFactory hands out a StandInGPApi, whose account and flags
     * the tests set directly.
     */
    final StandInGPApi loginSdk = (StandInGPApi) GPApiFactory.getGPApi();
    /** What the game's listeners received, in order. */
    final List<String> events = new ArrayList<>();
    /**
     * JUnit creates a new test-class instance for each test, so events and adapter start empty
     * every time.
     */
    final AdapterFactory adapter = new AdapterFactory();
    SdkServerStandIn server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // The app's own version: no update is offered.
        startServer("1.0.0", "2");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the account and the paid flag, so no test inherits another test's login-service
        // state.
        loginSdk.setAccount(null, null);
        loginSdk.setPaid(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stops any running server before starting another, so a test can replace the one from setUp.
     * startServer("1.0.1", "2") offers an optional update, while status "1" offers a forced one.
     */
    void startServer(String newestVersion, String updateStatus) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new SdkServerStandIn(newestVersion, updateStatus, DOWNLOAD_URL);
        server.pointProxyHere();
    }

    void startGame() {
        adapter.activityStub().onCreate(activity);
        // Idles the main looper for 100 ms, so start-up work posted during onCreate, such as init
        // and the activation report, runs before the test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void login(String account) {
        // The display name differs from the account, so assertions can tell the two apart.
        loginSdk.setAccount(account, "name of " + account);
        adapter.userManager().setUserListener(activity, new SFOnlineLoginListener() {
            @Override
            public void onLogout(Object logoutInfo) {
                events.add("logout");
            }

            @Override
            public void onLoginSuccess(SFOnlineUser user, Object loginInfo) {
                // One line per success, with id, username and token separated by spaces.
                events.add("login " + user.id + " " + user.username + " " + user.token);
            }

            @Override
            public void onLoginFailed(String reason, Object loginInfo) {
                events.add("login failed " + reason);
            }
        });
        adapter.userManager().login(activity, null);
    }

    SFOnlineExitListener exitListener() {
        return exit -> events.add("exit " + exit);
    }

    <T extends PayInfo> T payInfo(T info, String itemName, int unitPrice, int count) {
        // Generic in T, so a PayInfo subclass comes back as that subclass. unitPrice is in fen,
        // count fills defaultCount, and both payment outcomes are appended to events.
        info.itemName = itemName;
        info.unitPrice = unitPrice;
        info.defaultCount = count;
        info.payCallback = new SFPayCallback() {
            @Override
            public void onSuccess(String result) {
                events.add("paid " + result);
            }

            @Override
            public void onFailed(String result) {
                events.add("not paid " + result);
            }
        };
        return info;
    }
}
