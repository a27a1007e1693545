/*
 * Drives UnityPlayerActivity under Robolectric and checks its behaviour through what the stubbed
 * libraries record: the UnityPlayer stub logs every engine call and every message to the game
 * under the tag "Unity", and the OUniApi stub logs sign-in, role and order data under "OUniApi".
 * Each test launches an activity, makes the calls the game would make, and then reads those logs
 * or Robolectric's shadows for toasts, dialogs, started intents, permission requests, sensors and
 * process kills. Where an earlier message could hide the one under test, ShadowLog is cleared
 * first. The main looper is idled wherever the activity's work may be posted to the UI thread.
 */
package com.garrelio.ynjg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * Prefix of the line that the UnityPlayer stub logs for a message to the _AppRoot object's
     * OnNativeMessage; the payload follows it, such as "AuthSuccess#{...}" or a bare
     * "LogoutSuccess".
     */
    private static final String SENT = "UnitySendMessage _AppRoot OnNativeMessage ";
    /**
     * Role report JSON with three slots: action (%d), role_level (%s, so that a non-number can be
     * put in) and job (%d). role_create_time is in milliseconds, and roleReportMapsActionsAndJobs
     * expects it to come out as 1700000000.
     */
    private static final String ROLE = "{\"action\":%d,\"role_id\":\"r1\",\"role_name\":\"Hero\",\"role_level\":\"%s\","
            + "\"server_id\":\"s1\",\"server_name\":\"S1\",\"vip_level\":\"2\",\"role_create_time\":\"1700000000123\","
            + "\"guildName\":\"G\",\"guildId\":\"g1\",\"job\":\"%d\",\"power\":\"900\"}";

    private static UnityPlayerActivity launch() {
        // setup takes the activity through create, start and resume, so the splash, the toast and
        // the UnityPlayer view from onCreate already exist when a test begins.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** The messages logged under a tag, one a line. */
    private static String logs(String tag) {
        // Used for checks on the whole log: contains, or the empty string when nothing was logged.
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    private static String last(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        // Gives "" when nothing was logged under the tag, so a startsWith or equals assertion
        // fails with a message instead of throwing IndexOutOfBoundsException.
        return items.isEmpty() ? "" : items.get(items.size() - 1).msg;
    }

    private static void pay(UnityPlayerActivity activity, String ext) {
        // Every argument except ext is fixed, so each call shows only how the url and SubChannelId
        // entries of ext are handled.
        activity.CallSDKPay("data", "p1", "Gems", "60 gems", 600, 60, 60, 0, "s1", "S1", "r1", "Hero", 5, "0",
                "order-1", ext, "");
    }

    @Test public void launchShowsUnityViewAndSplashAndKeepsDeviceId() {
        UnityPlayerActivity activity = launch();
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        // mSplashDialog is static on the activity, so the test reads it without going through the
        // instance.
        assertTrue(UnityPlayerActivity.mSplashDialog.isShowing());
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        String imei = activity.getImei();
        assertNotEquals("0", imei);
        // A second launch must report the same id, so the id has to be kept between activity
        // instances.
        assertEquals(imei, launch().getImei());
    }

    @Test public void loginSendsAuthSuccessAndRoleReportCarriesUserName() throws Exception {
        UnityPlayerActivity activity = launch();
        activity.CallSDKLogin();
        String sent = last("Unity");
        assertTrue(sent, sent.startsWith(SENT + "AuthSuccess#"));
        JSONObject auth = new JSONObject(sent.substring((SENT + "AuthSuccess#").length()));
        // The ext field of the auth payload is itself a JSON string, and its time entry must equal
        // the guest user id that the OUniApi stub logs at login.
        String userId = new JSONObject(auth.getString("ext")).getString("time");
        assertTrue(logs("OUniApi").contains("login guest " + userId));
        assertFalse(auth.getString("accessToken").isEmpty());
        activity.CallSDKSendData(String.format(ROLE, 0, "5", 1));
        // The role report must carry the account name from the AuthSuccess payload, so login has
        // to run before CallSDKSendData in this test.
        assertTrue(last("OUniApi").startsWith("setUserGameRole userName=" + auth.getString("account") + " "));
    }

    @Test public void logoutSendsLogoutSuccess() {
        launch().CallSDKLogout();
        assertEquals(SENT + "LogoutSuccess", last("Unity"));
    }

    @Test public void roleReportMapsActionsAndJobs() {
        UnityPlayerActivity activity = launch();
        String[] professions = {"神策(血屠)", "梦华(玄音)", "龙渊(龙吟)", "沧海(焚寂)", ""};
        for (int job = 1; job <= 5; job++) {
            // Job 1 gives action 0, job 2 gives action 1, and jobs 3 to 5 give action 2, so all
            // three accepted actions are covered. Each report must have submitType equal to action
            // + 1; for example, job 4 gives action 2 and submitType=3.
            int action = Math.min(job - 1, 2);
            activity.CallSDKSendData(String.format(ROLE, action, "5", job));
            String report = last("OUniApi");
            // 1700000000123 loses its last three digits and becomes 1700000000, and the level
            // string "5" is expected as the int 5.
            assertTrue(report, report.contains("roleLevel=5, roleCreateTime=1700000000,"));
            // Job 5 has no profession name, so profession= is expected to be empty while
            // professionId is still 5.
            assertTrue(report, report.contains("profession=" + professions[job - 1] + ", professionId=" + job + ","));
            assertTrue(report, report.endsWith("submitType=" + (action + 1) + "}"));
        }
        // Exactly one report per call, with nothing else logged.
        assertEquals(5, ShadowLog.getLogsForTag("OUniApi").size());
    }

    @Test public void badRoleReportSendsNothing() {
        UnityPlayerActivity activity = launch();
        // Three rejected inputs: a report missing its fields, a non-numeric level, and an action
        // outside 0 to 2. None of them may reach OUniApi.
        activity.CallSDKSendData("{\"action\":0}");
        activity.CallSDKSendData(String.format(ROLE, 0, "five", 1));
        activity.CallSDKSendData(String.format(ROLE, 3, "5", 1));
        assertEquals("", logs("OUniApi"));
    }

    @Test public void payReachesSdkAndBadExtThrows() {
        UnityPlayerActivity activity = launch();
        // The pre-pay call returns a fixed request for the createorder path with an empty ext
        // object.
        assertEquals("{\"path\":\"createorder\",\"ext\":\"{}\"}", activity.CallPreSDKPay());
        pay(activity, "{\"url\":\"http://localhost/\",\"SubChannelId\":\"7\"}");
        String order = last("OUniApi");
        assertTrue(order, order.startsWith("pay {userName="));
        // The test expects the fixed pay arguments to yield amount=6 and the game's order id
        // order-1.
        assertTrue(order, order.contains("amount=6, orderId=order-1,"));
        // SubChannelId "7" from ext becomes the order's extra, and the currency is always CNY.
        assertTrue(order, order.endsWith("extra=7, currency=CNY}"));
        // An ext without url, or without SubChannelId, throws. The count check below shows that
        // neither of these calls logged an order.
        assertThrows(RuntimeException.class, () -> pay(activity, "{\"SubChannelId\":\"7\"}"));
        assertThrows(RuntimeException.class, () -> pay(activity, "{\"url\":\"http://localhost/\"}"));
        assertEquals(1, ShadowLog.getLogsForTag("OUniApi").size());
    }

    @Test public void voicePermissionsAskThenReport() {
        UnityPlayerActivity activity = launch();
        activity.RequestVoicePermissions();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Both Bluetooth permissions are asked for in a single request, in this order.
        assertArrayEquals(new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"}, asked);
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // 0x400 is the request code that the results are matched against. Both permissions granted
        // gives code 1; one denial, or an empty result array as Android delivers for an
        // interrupted request, gives code 0.
        activity.onRequestPermissionsResult(0x400, asked, new int[]{granted, granted});
        assertTrue(last("Unity").startsWith(SENT + "VoiceResultEvent#{\"code\":1"));
        activity.onRequestPermissionsResult(0x400, asked, new int[]{denied, granted});
        assertTrue(last("Unity").startsWith(SENT + "VoiceResultEvent#{\"code\":0"));
        activity.onRequestPermissionsResult(0x400, asked, new int[0]);
        assertTrue(last("Unity").startsWith(SENT + "VoiceResultEvent#{\"code\":0"));
        // Once BLUETOOTH_SCAN is granted, a new request reports code 1 at once, without waiting
        // for a result callback.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN");
        // Clearing the log means the following assertion can pass only on a message sent by this
        // call.
        ShadowLog.clear();
        activity.RequestVoicePermissions();
        assertTrue(last("Unity").startsWith(SENT + "VoiceResultEvent#{\"code\":1"));
    }

    @Test public void exitDialogAndBackKey() {
        UnityPlayerActivity activity = launch();
        activity.CallSDKExit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cleared after the dialog opens, so the empty check covers only what the positive button
        // does.
        ShadowLog.clear();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted to the main thread, so any work that the button handler posts has
        // run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", logs("Unity"));
        activity.CallSDKExit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button sends QuitGame to the game but leaves the activity running; the back
        // key afterwards is what finishes it.
        assertEquals(SENT + "QuitGame", last("Unity"));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test public void jumpWebViewOpensTheUrl() {
        UnityPlayerActivity activity = launch();
        activity.jumpWebView("http://localhost/notice");
        // The started activity is looked up only after the main looper runs, so a start posted to
        // the UI thread is also seen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is fed into WebviewActivity to check that its url extra reaches the
        // WebView.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/notice", shadowOf(view).getLastLoadedUrl());
    }

    @Test public void hideSplashDismissesAfterDelay() {
        UnityPlayerActivity activity = launch();
        activity.hideSplash();
        // The splash is still showing after 1000 ms and gone after 1600 ms, so the delay before it
        // is dismissed lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(UnityPlayerActivity.mSplashDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(UnityPlayerActivity.mSplashDialog.isShowing());
    }

    @Test public void queries() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = SensorBuilder.newBuilder().setType(Sensor.TYPE_AMBIENT_TEMPERATURE).build();
        // The ambient temperature sensor is added before launch, so the activity can find it and
        // register for it during setup.
        shadowOf(sensors).addSensor(sensor);
        UnityPlayerActivity activity = launch();
        // With no brightness setting written, the activity answers 0.5; once 128 is written, it
        // answers 128 / 255, about 0.502.
        assertEquals(0.5f, activity.GetScreenBrightness(), 0f);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        assertEquals(128 / 255f, activity.GetScreenBrightness(), 0f);
        // A reading sent to the sensor listeners is the value GetDeviceTemperature returns
        // afterwards, here 21.5.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{21.5f}).build());
        assertEquals(21.5f, activity.GetDeviceTemperature(), 0f);
        assertEquals(1, activity.getAppVersion());
        assertFalse(activity.IsNotchScreen());
    }

    @Test public void lifecycleAndInputReachUnity() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // Cleared after setup, so the log under "Unity" starts with this test's pause.
        ShadowLog.clear();
        controller.pause().resume();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        String unity = logs("Unity");
        // keyCode=29 is KEYCODE_A. TRIM_MEMORY_RUNNING_LOW must not reach lowMemory, while
        // TRIM_MEMORY_RUNNING_CRITICAL below must.
        assertTrue(unity, unity.startsWith("pause\nresume\ninjectEvent KeyEvent { action=ACTION_DOWN, keyCode=29,"));
        assertFalse(unity, unity.contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals("lowMemory", last("Unity"));
        activity.onUnityPlayerQuitted();
        // When the player reports that it quit, the activity kills the process, and the shadow
        // records the kill.
        assertTrue(ShadowProcess.wasKilled(0));
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The activity stays registered as a sensor listener while it is alive and must be
        // unregistered by destroy.
        assertTrue(shadowOf(sensors).hasListener(activity));
        controller.destroy();
        assertFalse(shadowOf(sensors).hasListener(activity));
    }

    @Test public void buglyGetsChannelAndVersion() {
        // The channel and version given here must be passed unchanged to Bugly's CrashReport.
        launch().SetBuglyAppInfo("channel-9", "2.3.4");
        assertEquals("channel-9", CrashReport.getAppChannel());
        assertEquals("2.3.4", CrashReport.getAppVer());
    }
}
