/*
 * Checks the channel SDK from the game's side. It covers start-up with an early login, the update
 * dialog in its optional and forced forms, download intents, role reports, the user centre, and
 * the hover button's life cycle. Each test uses ChannelTestBase's fresh server and activity and
 * drives the adapter. It idles the main looper where start-up work is posted. Then it asserts on
 * the server's received parameters, the events list, and the intents or dialogs that Robolectric
 * records.
 */
package com.melridor.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belsanex.cn.ganga.melridor.stub.MelridorActivityStub;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.melridor.sdk.server.MelridorFloatViewService;
import com.melridor.sdk.utils.MelridorCacheActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Map;

public class GameTest extends ChannelTestBase {

    @Test
    public void gameStartSetsUpTheSdkAndCompletesAnEarlyLogin() {
        // A fresh process: the login SDK is not started and the game has no listener yet.
        CHDGameProxy.mIsInitSuc = false;
        // Clearing the stub's listener makes the login below the first one to register.
        MelridorActivityStub.loginListener = null;
        adapter.activityStub().onCreate(activity);
        login("early");
        // Nothing has arrived yet, because the login SDK has not finished its init and the login
        // must wait.
        assertTrue(events.isEmpty());
        // Idling lets init finish, and then the waiting login completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The channel comes from the manifest and is sent in the activation report.
        assertEquals("melridor_cn", server.received("Game/Activation").get(0).get("channel"));
        // The update check sends the app's own version name.
        assertEquals("1.0.0", server.received("config/check/").get(0).get("versionname"));
        assertEquals("10086", loginSdk.appId);
        assertEquals("a31accde954c3e3e", loginSdk.appKey);
        // Exactly one event: the early login is delivered once.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("login ") && events.get(0).contains(" gp_early "));
    }

    @Test
    public void initConfigErrorOrNeededUpdateIsNotRetried() {
        startGame();
        // For codes 2 and 3, a finished init must not start the login SDK again. appId is reset
        // before each code, so a repeated init would show up as a non-null value.
        for (int code : new int[] {2, 3}) {
            loginSdk.appId = null;
            GPSDKInitResult result = new GPSDKInitResult();
            result.mInitErrCode = code;
            CHDGameProxy.mInitObsv.onInitFinish(result);
            assertNull(loginSdk.appId);
        }
    }

    @Test
    public void optionalUpdateShowsTheDialogWithDownload() throws Exception {
        // Newest version 1.0.1 against the app's 1.0.0 offers an update, and status 2 makes it
        // optional.
        startUpdatedGame("2");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        assertEquals("Melridor Game", text(dialog, "melridor_tv_exit_title"));
        // The reminder shows the newest version reported by the server.
        assertEquals("新版本 1.0.1", text(dialog, "melridor_tv_remind"));
        assertEquals(View.VISIBLE, find(dialog, "melridor_bt_user_upgrade").getVisibility());
        assertEquals("去下载", text(dialog, "melridor_bt_user_upgrade"));
        assertEquals("取消", text(dialog, "melridor_bt_cancel"));

        // Download opens the given URL with an ACTION_VIEW intent.
        CHDGameProxy.instance().downloadGame(activity, DOWNLOAD_URL);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(DOWNLOAD_URL, download.getDataString());
    }

    @Test
    public void downloadWithoutTheStockBrowserOpensAnyViewer() {
        // With checkActivities on, Robolectric resolves intents only to activities it knows, so
        // the viewer registered below is the only one that can take the URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        packages.addIntentFilterForActivity(viewer, filter);
        CHDGameProxy.instance().downloadGame(activity, DOWNLOAD_URL);

        Intent download = shadowOf(activity).getNextStartedActivity();
        // No component is set, so the system may resolve the intent to any matching viewer.
        assertNull(download.getComponent());
        assertEquals(DOWNLOAD_URL, download.getDataString());
    }

    @Test
    public void forcedUpdateHidesDownload() throws Exception {
        // Status 1 makes the update forced: the dialog shows without a download button.
        startUpdatedGame("1");
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, find(dialog.getWindow().getDecorView(), "melridor_bt_user_upgrade").getVisibility());
    }

    @Test
    public void gameEventsReportTheRoleAndOpenTheUserCentre() {
        startGame();
        login("player1");
        adapter.extend().setData(activity, "createrole",
                "{\"roleId\":\"r9\",\"roleName\":\"Mage\",\"roleLevel\":\"3\",\"zoneId\":\"z1\",\"zoneName\":\"North\"}");
        // usercenter opens the user centre page through a browser intent.
        adapter.extend().setData(activity, "usercenter", "{}");

        // Login stored this uid in the shared preferences. The role report and the user-centre URL
        // must both carry it.
        String uid = MelriDorSDKApplication.cd_uid.getString("userid", null);
        Map<String, String> role = server.received("Role/Create").get(0);
        assertEquals(uid, role.get("uid"));
        assertEquals("r9", role.get("roleid"));
        assertEquals("Mage", role.get("roleName"));
        assertEquals("3", role.get("roleLevel"));
        assertEquals("z1", role.get("zoneId"));
        assertEquals("North", role.get("zoneName"));
        assertUserCentreOpened(shadowOf(activity).getNextStartedActivity(), uid);
    }

    @Test
    public void hoverButtonFollowsTheActivityAndOpensTheUserCentre() {
        startGame();
        login("player1");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Resume starts the hover-button service and pause stops it.
        adapter.activityStub().onResume(activity);
        assertEquals(MelridorFloatViewService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        adapter.activityStub().onPause(activity);
        assertEquals(MelridorFloatViewService.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        // Robolectric does not create started services by itself, so the service is built and
        // created here to put the button on screen.
        ServiceController<MelridorFloatViewService> service = Robolectric.buildService(MelridorFloatViewService.class).create();
        // Clicking the button opens the user centre for the signed-in uid.
        MelridorFloatViewService.mFloatLayout.performClick();
        assertUserCentreOpened(app.getNextStartedActivity(), MelriDorSDKApplication.cd_uid.getString("userid", null));
        service.destroy();
        // Destroying the service removes the button and clears the static reference.
        assertNull(MelridorFloatViewService.mFloatLayout);

        // onDestroy stops the service and also removes the activity from MelridorCacheActivity, so
        // the later finishActivity leaves it running.
        adapter.activityStub().onDestroy(activity);
        assertEquals(MelridorFloatViewService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        MelridorCacheActivity.finishActivity();
        assertFalse(activity.isFinishing());
    }

    private void startUpdatedGame(String updateStatus) throws Exception {
        startServer("1.0.1", updateStatus);
        startGame();
    }

    private static void assertUserCentreOpened(Intent intent, String uid) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The whole URL is compared, so this check holds only for a uid that needs no escaping.
        assertEquals("http://sdk-server.example//User/center?uid=" + uid, intent.getDataString());
    }

    private View find(View root, String idName) {
        // Ids are resolved by name at run time, in the same way as MelridorResourceUtils.
        return root.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private String text(View root, String idName) {
        // Buttons are TextViews too, so this also reads button labels.
        return ((TextView) find(root, idName)).getText().toString();
    }
}
