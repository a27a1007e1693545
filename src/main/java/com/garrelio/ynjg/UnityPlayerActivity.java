/*
 * Hosts the Unity player as the app's only game screen and connects it to a login and payment SDK
 * (OUniApi), a voice engine, crash reporting and some device queries. Android lifecycle, input and
 * memory callbacks are forwarded to both the UnityPlayer and OUniApi in a fixed order. The public
 * methods named Call..., Get... and similar are entry points the game side invokes. Their results
 * come back later as strings sent to the OnNativeMessage method of _AppRoot, usually an event
 * name, a '#', then JSON. Static state such as mUserName and the splash dialog is set by earlier
 * calls and read by later ones, so login has to come before role reports and payments.
 */
package com.garrelio.ynjg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;
import com.oding.gamesdk.api.OUniApi;
import com.oding.gamesdk.callback.OUniAuthCallBack;
import com.oding.gamesdk.callback.OUniExitCallBack;
import com.oding.gamesdk.callback.OUniLoginCallBack;
import com.oding.gamesdk.callback.OUniLogoutCallBack;
import com.oding.gamesdk.callback.OUniPayCallBack;
import com.oding.gamesdk.model.params.OUniPayParams;
import com.oding.gamesdk.model.params.OUniRoleInfo;
import com.oding.gamesdk.model.params.OUniUserInfo;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents, SensorEventListener {

    /**
     * Static so that the dialog opened in onCreate can be dismissed later by hideSplash; each run
     * of onCreate replaces it.
     */
    public static SplashDialog mSplashDialog;

    private static String logTag = "SdkTag";

    /**
     * Created in onCreate; every lifecycle and input forwarder below dereferences it, so none of
     * them may run before onCreate.
     */
    protected UnityPlayer mUnityPlayer;
    private final int START_GAME_SCREEN = 0;
    private final int START_TUTORIAL = 1;
    private final int COMPLETE_TUTORIAL = 2;
    private final int START_RESOURCE = 3;
    private final int FINISH_RESOURCE = 4;
    private final int START_EXTRACTION = 5;
    private final int FINISH_EXTRACTION = 6;
    private final int START_CHARACTER_CREATION = 7;
    private final int FINISH_CHARACTER_CREATION = 8;
    private final int ENTER_GAME_PLAY_SCENE = 9;

    private static int subChannelId;
    /**
     * Holds "0" until onCreate loads or generates an identifier that persists for the install.
     */
    private static String imei = "0";
    /**
     * Set when SDK login succeeds and passed to OUniApi for role reports and payments; it stays
     * null until then.
     */
    public static String mUserName;

    /**
     * Last ambient temperature reading in degrees Celsius; it stays 0 until the first sensor event
     * arrives.
     */
    private float deviceTemperature;
    /**
     * Written by the asynchronous notch query in screenInfo and only ever switched to true.
     */
    private boolean notchScreen = false;

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState) {

        // Title removal must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        //无法获取ime的手机，生成一个随机数字符串作为该设备标识
        imei = getImei();
        // getImei returns the default "0" when nothing is stored, so the first launch generates a
        // random UUID and saves it; later launches read the same value back until app data is
        // cleared.
        if ("0".equals(imei)) {
            imei = UUID.randomUUID().toString();
            setImei(imei);
        }

        // layoutInDisplayCutoutMode exists only from Android 9 (API 28), so the cutout full-screen
        // layout is applied only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            openFullScreenModel(this);
        }

        // The command line from the "unity" extra passes through the overridable hook and is
        // written back into the intent before the UnityPlayer is created below.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The splash stays over the player until the game calls hideSplash.
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();

        String appId = "YOUR_BUGLY_APP_ID";
        Log.d(logTag, "=============》 " + appId);
        // Voice, crash reporting and SDK setup run after the player view exists; init then starts
        // SDK auth and registers the logout listener.
        GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);
        CrashReport.initCrashReport(getApplicationContext(), appId, false);
        OUniApi.onCreate(this);
        init();
        screenInfo();
        // GetDeviceTemperature reads what onSensorChanged keeps from this sensor.
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // If the device has no ambient temperature sensor, getDefaultSensor yields null, no events
        // arrive and the reading stays 0.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Starts SDK authentication and reports the outcome only as a toast. It also registers one
     * logout listener that lasts as long as the activity.
     */
    public void init() {
        OUniApi.auth(this, null, new OUniAuthCallBack() {
            @Override public void onAuthSuccess() {
                Toast.makeText(UnityPlayerActivity.this, "初始化成功", Toast.LENGTH_LONG).show();
            }

            @Override public void onAuthFailed() {
                Toast.makeText(UnityPlayerActivity.this, "初始化失败", Toast.LENGTH_LONG).show();
            }
        });

        //登出回调
        OUniApi.registerLogoutCallBack(new OUniLogoutCallBack() {
            @Override
            public void onLogoutSuccess() {
                Toast.makeText(UnityPlayerActivity.this, "onLogoutSuccess", Toast.LENGTH_LONG).show();
                // Tells the game that the account has been logged out.
                UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LogoutSuccess");
            }

            @Override
            public void onLogoutFail() {
            }

            @Override
            public void onSwitch() {
                Toast.makeText(UnityPlayerActivity.this, "onSwitch", Toast.LENGTH_LONG).show();
                // An account switch sends the same LogoutSuccess message as a logout, so the game
                // sees both the same way.
                UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LogoutSuccess");
            }
        });
    }

    /**
     * Extends the window into the short-edge cutout and adds the layout-fullscreen, fullscreen and
     * hide-navigation flags. The flags are ORed onto the decor view's current visibility, so flags
     * already set are kept.
     */
    public void openFullScreenModel(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Let the content extend into the display cutout area
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);

        int vis = activity.getWindow().getDecorView().getSystemUiVisibility();
        activity.getWindow().getDecorView().setSystemUiVisibility(vis
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Tags later crash reports with the channel and version name that the game supplies.
     */
    public void SetBuglyAppInfo(String channel, String versionName) {
        CrashReport.setAppChannel(getApplicationContext(), channel);
        CrashReport.setAppVersion(getApplicationContext(), versionName);
    }

    // When Unity player unloaded move task to background
    @Override public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    // Callback before Unity player process is going to be killed
    @Override public void onUnityPlayerQuitted() {
        Process.killProcess(Process.myPid());
    }

    // Keep the latest intent available to Unity and the SDK
    @Override protected void onNewIntent(Intent intent) {
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
        OUniApi.onNewIntent(this, intent);
    }

    @Override protected void onRestart() {
        super.onRestart();
        OUniApi.onRestart(this);
    }

    @Override protected void onDestroy() {
        // The sensor listener from onCreate is released, the Unity player is destroyed before
        // super.onDestroy, and the SDK is notified last.
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        mUnityPlayer.destroy();
        super.onDestroy();
        OUniApi.onDestroy(this);
    }

    // Pause Unity
    @Override protected void onPause() {
        // The SDK is paused before the activity and Unity; onResume reverses the order, so the SDK
        // resumes last.
        OUniApi.onPause(this);
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        OUniApi.onResume(this);
    }

    @Override protected void onStart() {
        super.onStart();
        OUniApi.onStart(this);
    }

    @Override protected void onStop() {
        OUniApi.onStop(this);
        super.onStop();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OUniApi.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level forwards a low-memory signal to Unity; milder trim
        // levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events, which carry repeated keys or a character string, go straight to
        // Unity. Every other key event takes normal dispatch and reaches onKeyDown or onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release goes to Unity, and the return value is whatever the player reports.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) starts the SDK's exit flow, and the activity
        // finishes only if the SDK calls onExit. The event is injected into Unity in either case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            OUniApi.exit(this, new OUniExitCallBack() {
                @Override public void onExit() {
                    finish();
                }
            });
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Queries notch information asynchronously, so IsNotchScreen reports false until the callback
     * has fired.
     */
    private void screenInfo() {
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(logTag, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    notchScreen = true;
                }
            }
        });
    }

    /**
     * Reads the system brightness setting (0–255) and scales it to 0–1, so 128 gives about 0.502.
     * If the setting cannot be read, the default 0.5 is returned.
     */
    public float GetScreenBrightness() {
        float result = 0.5f;
        try {
            result = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
        } catch (Exception e) {
        }
        return result;
    }

    public String GetSDKTag() {
        return "";
    }

    public boolean IsNotchScreen() {
        return notchScreen;
    }

    public int getSubChannelId() {
        return subChannelId;
    }

    /**
     * The "imei" preferences file and key hold the generated identifier, and "0" means nothing has
     * been stored yet.
     */
    public String getImei() {
        SharedPreferences sp = getSharedPreferences("imei", Context.MODE_PRIVATE);
        return sp.getString("imei", "0");
    }

    public void setImei(String str) {
        SharedPreferences sp = getSharedPreferences("imei", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("imei", str);
        // commit writes synchronously, so the id is on disk before onCreate continues.
        edit.commit();
    }

    /**
     * Hook that subclasses may override to change the Unity command line; here it returns its
     * input unchanged, including null.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * SDK登录
     */
    public void CallSDKLogin() {
        // On success the game receives "AuthSuccess#" followed by JSON with account (user name),
        // accessToken (token) and ext. ext is itself a JSON string whose "time" field carries the
        // user id. Failure and cancellation send nothing.
        OUniApi.login(this, new OUniLoginCallBack() {
            @Override
            public void onLoginSuccess(OUniUserInfo userInfo) {
                try {
                    JSONObject ext = new JSONObject();
                    ext.put("time", userInfo.getUserId());

                    // Stored before the message is built, so later role reports and payments can
                    // use it even if building the JSON fails.
                    mUserName = userInfo.getUserName();

                    JSONObject obj = new JSONObject();
                    obj.put("account", userInfo.getUserName());
                    obj.put("accessToken", userInfo.getToken());
                    obj.put("ext", ext.toString());
                    String loginmsg = "AuthSuccess#" + obj.toString();
                    Log.e(logTag, "AuthSuccess");
                    UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", loginmsg);
                } catch (Exception e) {
                    Log.e(logTag, e.toString());
                }
            }

            @Override
            public void onLoginFailed() {

            }

            @Override
            public void onLoginCanceled() {

            }
        });
    }

    public void CallSDKLoginFinsh(String jsonstr) {

    }

    public void CallSDKLogout() {
        OUniApi.logoutAccount();
    }

    public void CallSDKShowMenu() {

    }

    public void CallSDKHideMenu() {

    }

    /**
     * Parses a role report from the game and forwards it to the SDK. Any missing key or unparsable
     * number throws inside the try, the stack trace is printed, and nothing is submitted.
     */
    public void CallSDKSendData(String jsonStr) {
        Log.e(logTag, "CallSDKSendData:111111111 " + jsonStr);
        try {
            JSONObject obj = new JSONObject(jsonStr);
            int type = obj.getInt("action");
            String roleId = obj.getString("role_id");
            String roleName = obj.getString("role_name");
            String roleLevel = obj.getString("role_level");
            String serverId = obj.getString("server_id");
            String serverName = obj.getString("server_name");
            String vipLevel = obj.getString("vip_level");
            // role_create_time arrives as milliseconds in a string and is cut to whole seconds, so
            // "1700000000123" becomes 1700000000.
            int createtime = (int) (Long.parseLong(obj.getString("role_create_time")) / 1000);
            String guildName = obj.getString("guildName");
            String guildId = obj.getString("guildId");
            String job = obj.getString("job");
            String power = obj.getString("power");

            // job must be numeric. Values 1 to 4 pick a profession label; any other number leaves
            // the label empty, while job is still sent as the profession id.
            int vocation = Integer.parseInt(job);
            String roleVocation = "";
            switch (vocation) {
                case 1: {
                    roleVocation = "神策(血屠)";
                    break;
                }
                case 2: {
                    roleVocation = "梦华(玄音)";
                    break;
                }
                case 3: {
                    roleVocation = "龙渊(龙吟)";
                    break;
                }
                case 4: {
                    roleVocation = "沧海(焚寂)";
                    break;
                }
            }

            OUniRoleInfo uniRoleInfo = new OUniRoleInfo();
            uniRoleInfo.setRoleId(roleId);
            uniRoleInfo.setRoleName(roleName);
            uniRoleInfo.setServiceId(serverId);
            uniRoleInfo.setServiceName(serverName);
            uniRoleInfo.setRoleLevel(Integer.valueOf(roleLevel));
            uniRoleInfo.setRoleCreateTime(String.valueOf(createtime));
            uniRoleInfo.setBalance("0");
            uniRoleInfo.setVipLevel(vipLevel);
            uniRoleInfo.setPartyRoleId(guildId);
            uniRoleInfo.setPartyRoleName(guildName);
            uniRoleInfo.setProfession(roleVocation);
            uniRoleInfo.setProfessionId(job);
            uniRoleInfo.setRolePower(power);
            uniRoleInfo.setOtherJsonData("");
            uniRoleInfo.setOnLineState(0);

            // Submit types are the action plus one: action 0 gives 1, 1 gives 2 and 2 gives 3. Any
            // other action builds the role info but submits nothing.
            switch (type) {
                case 0: {
                    //交易类型，1--创建角色 2--角色升级 3--角色登录
                    uniRoleInfo.setSubmitType(1);
                    OUniApi.setUserGameRole(this, mUserName, uniRoleInfo);
                    break;
                }
                case 1: {
                    uniRoleInfo.setSubmitType(2);
                    OUniApi.setUserGameRole(this, mUserName, uniRoleInfo);
                    break;
                }
                case 2: {
                    uniRoleInfo.setSubmitType(3);
                    OUniApi.setUserGameRole(this, mUserName, uniRoleInfo);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void CallGameLog(int index) {

    }

    /**
     * Returns the fixed JSON {"path":"createorder","ext":"{}"}, in which ext is a string and not a
     * nested object.
     */
    public String CallPreSDKPay() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("path", "createorder");
            obj.put("ext", "{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * ext must be JSON holding url and SubChannelId, and SubChannelId is passed on as the
     * payment's extra data. A malformed ext or a missing key is rethrown to the caller as a
     * RuntimeException.
     */
    public void CallSDKPay(String appData, String productCode, String productName, String productDesc,
                           int realMoneyPricePayed, int gameMoneyAmount, int realMoneyAmount, int gameBalance,
                           String gameServerId, String gameServerName, String roleId, String roleName,
                           int roleLevel, String vipNumber, String orderNum, String ext, String notifyUrl) {

        Log.e(logTag, "CallSDKPay:ext " + ext + "  ordernum:" + orderNum);
        try {
            JSONObject obj = new JSONObject(ext);
            // The notify address is url with "paynotify/huanyu" appended, so a url of "api/"
            // yields "api/paynotify/huanyu"; it is only logged here.
            String url = obj.getString("url") + "paynotify/huanyu";
            String subChannelIdStr = obj.getString("SubChannelId");
            Log.e(logTag, "CallSDKPay:notifyUrl " + url);
            // realMoneyPricePayed is divided by 100 using integer division, so 600 gives 6 and 650
            // also gives 6. The user name is the mUserName stored at login.
            OUniPayParams params = new OUniPayParams();
            //接入方UID
            params.setUserName(mUserName);
            //金额
            params.setAmount(realMoneyPricePayed / 100);
            //游戏订单号
            params.setOrderId(orderNum);
            //角色名称
            params.setRoleName(roleName);
            //游戏角色Id
            params.setRoleId(roleId);
            //游戏产品名称
            params.setProductName(productName);
            //游戏产品Id
            params.setProductId(productCode);
            //游戏商品描述
            params.setProductDesc(productDesc);
            //游戏服务器Id
            params.setGameServerId(gameServerId);
            //游戏服务器名称
            params.setGameServerName(gameServerName);
            //透传参数
            params.setExtra(subChannelIdStr);
            //货币种类
            params.setCurrency("CNY");
            // The four payment outcomes are left empty here, so this callback sends no result to
            // the game.
            OUniApi.pay(this, params, new OUniPayCallBack() {
                @Override public void onPaySuccess() {

                }

                @Override public void onPayChecking() {

                }

                @Override public void onPayFailed() {

                }

                @Override public void onPayCancel() {

                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    //region 语音权限

    private static final int PERMISSION_REQUEST_CODE = 0x400;

    /**
     * On Android 12+ (API 31) with BLUETOOTH_SCAN not granted, it requests both Bluetooth
     * permissions and answers later in onRequestPermissionsResult. In every other case it at once
     * sends VoiceResultEvent# with code 1 to the game, including on older versions.
     */
    public void RequestVoicePermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_DENIED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.e(logTag, "-----------请求授权");
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            "android.permission.BLUETOOTH_CONNECT",
                            "android.permission.BLUETOOTH_SCAN",
                    },
                    PERMISSION_REQUEST_CODE
            );
        } else {
            try {
                JSONObject obj = new JSONObject();
                obj.put("code", 1);
                obj.put("msg", "已授权");
                String voicemsg = "VoiceResultEvent#" + obj.toString();
                Log.e(logTag, voicemsg);
                UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", voicemsg);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(logTag, "-----------授权 结果");
        if (PERMISSION_REQUEST_CODE == requestCode) {
            JSONObject obj = new JSONObject();
            // Only the first result, BLUETOOTH_CONNECT by the order of the request, decides the
            // code. It is 1 when granted and 0 otherwise, which includes an empty result array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    obj.put("code", 1);
                    obj.put("msg", "已授权");
                } catch (Exception e) {

                }
            } else {
                try {
                    obj.put("code", 0);
                    obj.put("msg", "未授权");
                } catch (Exception e) {

                }
            }
            String voicemsg = "VoiceResultEvent#" + obj.toString();
            UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", voicemsg);
        }
        // The SDK receives every permission result, including those for this class's own request
        // code.
        OUniApi.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //endregion

    public void CallSDKExit() {
        // Builds a cancelable confirm dialog in which the positive button only closes it. The
        // neutral button sends QuitGame and leaves shutting down to the game.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("退出确认");
        ab.setMessage("确认要退出游戏吗?");
        ab.setCancelable(true);
        ab.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        ab.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "QuitGame");
            }
        });
        ab.show();
    }

    public void ShowQuitAlert() {

    }

    /**
     * Returns the last reading stored by onSensorChanged, or 0 if none has arrived.
     */
    public float GetDeviceTemperature() {
        return deviceTemperature;
    }

    @Override public void onSensorChanged(SensorEvent sensorEvent) {
        // Other sensor types are ignored, and values[0] holds the temperature.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
            //环境温度，单位摄氏度(℃)
            deviceTemperature = sensorEvent.values[0];
        }
    }

    public void CallSDKRestart() {
        // Relaunches through the package's launch intent with CLEAR_TASK, then ends the current
        // process with System.exit so the new task starts in a fresh process.
        Intent restartIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(restartIntent);
        System.exit(0);
    }

    public void jumpWebView(String url) {
        Log.i(logTag, "jumpWebView url:" + url);
        // Starting the web activity is posted to a Handler on the calling thread's looper rather
        // than run inline. The url travels as a Serializable extra named "url".
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", url);
                Intent intent = new Intent(UnityPlayerActivity.this, WebviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Dismisses the splash shown in onCreate 1500 ms after the call, through a Handler on the
     * calling thread's looper.
     */
    public void hideSplash() {
        Log.i(logTag, "hideSplash :");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSplashDialog.dismiss();
            }
        }, 1500);
    }

    /**
     * On Android 9+ it returns the long version code cast to int. On older versions it returns 0
     * without reading a version. A missing package is rethrown as a RuntimeException.
     */
    public int getAppVersion() {
        Log.i(logTag, "getAppVersion :");
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int version = (int) packageInfo.getLongVersionCode();
                Log.i(logTag, "versionCode :" + version);
                return version;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        return 0;
    }

}
