/*
 * Drives the channel adapter the way the aggregator would, against SdkServerStandIn and the
 * StandInGPApi login service under Robolectric, and prints what each game listener receives. The
 * order matters. The server is set up before the game starts, and the main looper is idled so that
 * start-up finishes. Login, role data, a payment, a createrole event and exit then run in turn,
 * and the server is stopped last.
 */
package com.belsanex.cn.ganga.melridor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.helper.SFPayCallback;
import com.belsanex.cn.ganga.melridor.stub.AdapterFactory;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.StandInGPApi;
import com.melridor.standin.SdkServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The aggregator's part, and no more: run with mvn -B test -Dtest=HostExample [-Daccount=...
 * -Ditem=... -DunitPrice=... -Dcount=...]. Prints what each of the game's listeners receives.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Each value can be overridden with -D. parseInt throws NumberFormatException for a
        // unitPrice or count that is not a whole number.
        String account = System.getProperty("account", "player1");
        String item = System.getProperty("item", "Gems");
        int unitPrice = Integer.parseInt(System.getProperty("unitPrice", "600"));
        int count = Integer.parseInt(System.getProperty("count", "1"));

        // Newest version 1.0.0 with status 2 matches the app's own version, so no update dialog
        // appears.
        SdkServerStandIn server = new SdkServerStandIn("1.0.0", "2", "http://download.example/game.apk");
        server.pointProxyHere();
        // The game's activity; the manifest's Application has started the SDK.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IAdapterFactory adapter = new AdapterFactory();

        adapter.activityStub().onCreate(activity);
        // Start-up work is posted to the main looper. Idling for 100 ms lets the activation
        // report, the config check and the login SDK's init complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // What the player types into the login service's own screen.
        ((StandInGPApi) GPApiFactory.getGPApi()).setAccount(account, account);
        // Each callback prints one line, so the output shows which outcome login produced.
        adapter.userManager().setUserListener(activity, new SFOnlineLoginListener() {
            @Override
            public void onLogout(Object logoutInfo) {
                System.out.println("login listener: logout " + logoutInfo);
            }

            @Override
            public void onLoginSuccess(SFOnlineUser user, Object loginInfo) {
                System.out.println("login listener: success id=" + user.id + " username=" + user.username
                        + " token=" + user.token);
            }

            @Override
            public void onLoginFailed(String reason, Object loginInfo) {
                System.out.println("login listener: failed " + reason);
            }
        });
        // The result arrives through the listener set above, not as a return value.
        adapter.userManager().login(activity, null);

        adapter.extend().setRoleData(activity, "role1", "Hero", "1", "zone1", "Zone One");
        PayInfo payInfo = new PayInfo();
        payInfo.itemName = item;
        // Prices are in fen, so the defaults of 600 and 1 mean one item at 6.00 yuan.
        payInfo.unitPrice = unitPrice;
        payInfo.defaultCount = count;
        payInfo.payCallback = new SFPayCallback() {
            @Override
            public void onSuccess(String result) {
                System.out.println("pay callback: success " + result);
            }

            @Override
            public void onFailed(String result) {
                System.out.println("pay callback: failed " + result);
            }
        };
        System.out.println("paying " + count + " x " + item + " at " + unitPrice + " fen");
        adapter.charger().pay(activity, payInfo);

        // These JSON keys become the roleid, roleName, roleLevel, zoneId and zoneName parameters
        // of the Role/Create report. The uid is taken from the signed-in user.
        adapter.extend().setData(activity, "createrole",
                "{\"roleId\":\"role1\",\"roleName\":\"Hero\",\"roleLevel\":\"1\",\"zoneId\":\"zone1\",\"zoneName\":\"Zone One\"}");
        // received gives the parameter maps the server got for that path.
        System.out.println("server received role: " + server.received("Role/Create"));

        adapter.exiter().exit(activity, exit -> System.out.println("exit listener: onSDKExit " + exit));
        server.stop();
    }
}
