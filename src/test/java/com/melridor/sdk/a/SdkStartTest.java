/*
 * Checks under Robolectric that the manifest's application starts the SDK and sets its static
 * values. It also checks that the channel config is read with its orientation and pay points, and
 * how request parameters are signed. PayTest's payments are matched against the pay points read
 * here.
 */
package com.melridor.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.melridor.config.MelridorConfig;
import com.belsanex.cn.ganga.melridor.config.PayPoint;
import com.melridor.sdk.utils.MelridorParamsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void manifestApplicationStartsTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MelriDorSDKApplication);
        assertEquals("melridor_cn", MelridorApp.CHDCHANNEL);
        assertEquals("10086", CHDGameProxy.APP_ID);
        assertEquals("a31accde954c3e3e", CHDGameProxy.APP_KEY);
        assertNotNull(MelriDorSDKApplication.cd_uid);
    }

    @Test
    public void channelConfigGivesOrientationAndPayPoints() {
        MelridorConfig config = MelridorConfig.getInstance();
        assertEquals(0, config.orientation);
        assertEquals(3, config.payPoints.size());
        PayPoint gems = config.payPoints.get(0);
        assertEquals("gem_60", gems.goodsId);
        assertEquals("Gems", gems.itemName);
        assertEquals(600, gems.amount);
        // The third pay point has amount 0; PayTest relies on such a pay point matching any unit
        // price.
        assertEquals(0, config.payPoints.get(2).amount);
    }

    @Test
    public void signIsLowerCaseMd5OfThePairsInMapOrderWithNullAsEmpty() {
        // A TreeMap keeps its keys in natural order, so the pairs are signed as amount, roleId,
        // zone, whatever order they were put in. The null value of roleId is signed as an empty
        // string.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("zone", "z1");
        params.put("amount", "600");
        params.put("roleId", null);

        assertEquals("94e22346a60bbd0a583d89c456391ed0", MelridorParamsUtils.getSign(params));
    }
}
