/*
 * Checks the adapter's sign-in, logout, account switch and exit from the game's side. Each test
 * calls startGame first. It then compares the lines recorded in events with what it expects, and
 * checks the requests the local server received. A login with a name is expected to send one
 * OtherUser/GetLoginInfo request carrying that name as appuser; a login with null is expected to
 * send none.
 */
package com.melridor.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.base64.Base64;
import com.melridor.sdk.utils.MelridorFileUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class LoginTest extends ChannelTestBase {

    @Test
    public void loginGivesTheServersUserWithItsSignkeyAsToken() {
        startGame();
        login("player1");

        Map<String, String> asked = server.received("OtherUser/GetLoginInfo").get(0);
        assertEquals("player1", asked.get("appuser"));
        String signkey = MelridorFileUtils.readFile(activity, "chudongkey");
        String uid = MelriDorSDKApplication.cd_uid.getString("userid", null);
        // The expected line has four parts: login, the user id stored under userid in cd_uid, the
        // appuser with a gp_ prefix, and the signkey file's bytes as URL-safe Base64 without
        // padding. For example, a signkey of ab would appear as YWI.
        assertEquals(Collections.singletonList("login " + uid + " gp_player1 "
                + Base64.encodeBase64URLSafeString(signkey.getBytes())), events);
    }

    @Test
    public void loginWithNoAccountFails() {
        startGame();
        login(null);

        // The error code 1 comes from the login service's own answer, and no server request may
        // follow it.
        assertEquals(Collections.singletonList("login failed java.lang.Exception: login error code 1"), events);
        assertTrue(server.received("OtherUser/GetLoginInfo").isEmpty());
    }

    @Test
    public void loginRefusedByTheServerOrNotAnsweredFails() {
        startGame();
        // The login service gives an empty user id, which the server refuses with no data.
        login("");
        // With the server stopped, the next login's request fails on the network instead of being
        // refused.
        server.stop();
        login("player1");

        // Each attempt must end in exactly one failure line, and neither may add a login line
        // after it.
        assertEquals(2, events.size());
        assertEquals("login failed java.lang.Exception: no appuser", events.get(0));
        // The exception is passed through as it is, so only the start of its java.net class name
        // is fixed; the line itself is the assertion message.
        assertTrue(events.get(1), events.get(1).startsWith("login failed java.net."));
    }

    @Test
    public void switchAccountSignsInTheAccountNowSet() {
        startGame();
        login("player1");
        // After the first login, player2 becomes the account the service signs in. The logout and
        // the switchaccount event that follow must bring two more sign-ins, both of player2.
        loginSdk.setAccount("player2", "second");
        adapter.userManager().logout(activity, null);
        adapter.extend().setData(activity, "switchaccount", "{}");

        assertEquals(3, events.size());
        String second = events.get(1);
        assertTrue(second, second.matches("login \\d+ gp_player2 \\S+"));
        // The second token of a login line is the server's user id, and both player2 sign-ins must
        // get the same one.
        assertEquals(second.split(" ")[1], events.get(2).split(" ")[1]);
        assertEquals(Arrays.asList("player1", "player2", "player2"), Arrays.asList(
                server.received("OtherUser/GetLoginInfo").stream().map(p -> p.get("appuser")).toArray()));
    }

    @Test
    public void loginSdkLogoutEventReachesTheGame() {
        startGame();
        login("player1");
        // The event goes through the observer the adapter registered with the service, and must
        // reach the game as a logout line after the login line.
        loginSdk.eventObserver.onSdkLogout();

        assertEquals("logout", events.get(1));
    }

    @Test
    public void exitAnswersTheGame() {
        startGame();
        // The exit listener must be answered exactly once, with true.
        adapter.exiter().exit(activity, exitListener());

        assertEquals(Collections.singletonList("exit true"), events);
    }
}
