/*
 * Checks how the adapter turns the game's payments into Order/Create requests and channel
 * purchases. It also checks how the channel's result comes back to the game's pay callback as a
 * paid or not paid line. Every test starts signed in as payer, with role role7 in zone3 set and
 * events cleared. A payment is ordered only when its item name and unit price match a configured
 * pay point, or when it names an item code. The channel then answers unpaid unless the test calls
 * setPaid(true).
 */
package com.melridor.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.melridor.stub.PayExtendFactory;
import com.melridor.sdk.callback.MelridorPayCallbackListener;
import com.melridor.sdk.ui.MelridorGameSdkBaseActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class PayTest extends ChannelTestBase {

    @Before
    public void signIn() {
        startGame();
        login("payer");
        // Drops the login line so each test compares only the lines its payments produce.
        events.clear();
        // The role and zone given here are the roleId and zone sent with every order.
        adapter.extend().setRoleData(activity, "role7", "Hero", "12", "zone3", "Zone Three");
    }

    @Test
    public void payOrdersThePayPointAndUnpaidFails() {
        // 1500 fen each times 2 gives the ordered amount 3000. Divided by 100, that is the price
        // of 30 handed to the channel. The channel answers unpaid here, hence FAIL.
        adapter.charger().pay(activity, payInfo(new PayInfo(), "Month Card", 1500, 2));

        Map<String, String> order = server.received("Order/Create").get(0);
        assertEquals("month_card", order.get("productId"));
        assertEquals("3000", order.get("amount"));
        assertEquals("2", order.get("num"));
        assertEquals("Month Card", order.get("productName"));
        assertEquals("zone3", order.get("zone"));
        assertEquals("role7", order.get("roleId"));
        assertTrue(order.get("callBackInfo").length() > 0);
        assertEquals(30f, loginSdk.lastPayment.mItemPrice, 0f);
        assertEquals(Collections.singletonList("not paid FAIL"), events);
    }

    @Test
    public void paidPaySucceeds() {
        loginSdk.setPaid(true);
        adapter.charger().pay(activity, payInfo(new PayInfo(), "Gems", 600, 1));

        assertEquals(Collections.singletonList("paid SUCCESS"), events);
    }

    @Test
    public void chargeOfAZeroAmountPayPointMatchesAnyPrice() {
        loginSdk.setPaid(true);
        PayInfo info = payInfo(new PayInfo(), "Gift Pack", 999, 3);
        // charge takes the same path as pay but also marks the PayInfo as a charge. Gift Pack's
        // pay point has amount 0, so any unit price matches it, and 999 × 3 gives the ordered
        // 2997.
        adapter.charger().charge(activity, info);

        assertTrue(info.isCharge);
        Map<String, String> order = server.received("Order/Create").get(0);
        assertEquals("gift_pack", order.get("productId"));
        assertEquals("2997", order.get("amount"));
        assertEquals(Collections.singletonList("paid SUCCESS"), events);
    }

    @Test
    public void unknownItemSendsNoOrder() {
        // Gems is configured at 600, so 601 matches no pay point, and Nothing is not a pay point
        // at all. Neither call may send an order or answer the game.
        adapter.charger().pay(activity, payInfo(new PayInfo(), "Gems", 601, 1));
        adapter.charger().pay(activity, payInfo(new PayInfo(), "Nothing", 600, 1));

        assertTrue(server.received("Order/Create").isEmpty());
        assertTrue(events.isEmpty());
    }

    @Test
    public void orderRefusedWithoutASignkeyFails() {
        loginSdk.setPaid(true);
        // Without the signkey file saved at login, the order is still sent once but refused. The
        // payment must then fail although the channel is set to pay.
        activity.deleteFile("chudongkey");
        adapter.charger().pay(activity, payInfo(new PayInfo(), "Gems", 600, 1));

        assertEquals(1, server.received("Order/Create").size());
        assertEquals(Collections.singletonList("not paid FAIL"), events);
    }

    @Test
    public void orderNotAnsweredFails() {
        // With the server stopped, the order gets no answer, and the game must still hear a
        // failure.
        server.stop();
        adapter.charger().pay(activity, payInfo(new PayInfo(), "Gems", 600, 1));

        assertEquals(Collections.singletonList("not paid FAIL"), events);
    }

    @Test
    public void aChannelResultReachesThePaymentItWasMadeFor() {
        // One payment of each kind is made first with a callback, then without one. The static
        // listener field is read right after each payment with a callback, so it holds that
        // payment's listener before the next payment replaces it.
        PayExtendInfo withoutCallback = payInfo(new PayExtendInfo(), "Gems", 600, 1);
        withoutCallback.payCallback = null;
        PayExtendFactory payExtend = new PayExtendFactory();
        payExtend.payExtend(activity, payInfo(new PayExtendInfo(), "Gems", 600, 1));
        MelridorPayCallbackListener firstByCode = MelridorGameSdkBaseActivity.mMelridorPayCallbackListener;
        payExtend.payExtend(activity, withoutCallback);
        adapter.charger().pay(activity, payInfo(new PayInfo(), "Gems", 600, 1));
        MelridorPayCallbackListener firstByCharger = MelridorGameSdkBaseActivity.mMelridorPayCallbackListener;
        adapter.charger().pay(activity, withoutCallback);
        // The channel answered all four payments unpaid. Those lines are dropped before the late
        // results are sent.
        events.clear();

        // The channel's results for the first payments come after the second ones have started.
        firstByCode.paySucced();
        firstByCharger.payCancel();
        // Each late result must reach the callback of the payment its listener was taken from, not
        // the later payment that has none.
        assertEquals(Arrays.asList("paid SUCCESS", "not paid CANCEL"), events);
    }

    @Test
    public void payByItemCodeOrdersThatCode() {
        loginSdk.setPaid(true);
        PayExtendInfo info = payInfo(new PayExtendInfo(), "Anything", 300, 2);
        // An item code takes the place of the pay point lookup. Anything matches no pay point, yet
        // code_42 is ordered at 300 × 2 = 600.
        info.itemCode = "code_42";
        new PayExtendFactory().payExtend(activity, info);

        Map<String, String> order = server.received("Order/Create").get(0);
        assertEquals("code_42", order.get("productId"));
        assertEquals("600", order.get("amount"));
        assertEquals(Collections.singletonList("paid SUCCESS"), events);
    }
}
