// Stand-in for the publisher's sign-in and billing SDK: it signs in a local guest, logs under "OUniApi" what it would
// send to the publisher's server, and never takes a payment (pay always answers onPayFailed).
package com.oding.gamesdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.oding.gamesdk.callback.OUniAuthCallBack;
import com.oding.gamesdk.callback.OUniExitCallBack;
import com.oding.gamesdk.callback.OUniLoginCallBack;
import com.oding.gamesdk.callback.OUniLogoutCallBack;
import com.oding.gamesdk.callback.OUniPayCallBack;
import com.oding.gamesdk.model.params.OUniPayParams;
import com.oding.gamesdk.model.params.OUniRoleInfo;
import com.oding.gamesdk.model.params.OUniUserInfo;

import java.util.UUID;

public class OUniApi {
    private static final String TAG = "OUniApi";
    private static OUniLogoutCallBack logoutCallBack;

    public static void auth(Activity activity, Object params, OUniAuthCallBack callBack) {
        callBack.onAuthSuccess();
    }

    public static void registerLogoutCallBack(OUniLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    public static void login(Activity activity, OUniLoginCallBack callBack) {
        String userId = UUID.randomUUID().toString();
        Log.i(TAG, "login guest " + userId);
        callBack.onLoginSuccess(new OUniUserInfo(userId, "guest-" + userId, UUID.randomUUID().toString()));
    }

    public static void logoutAccount() {
        Log.i(TAG, "logoutAccount");
        logoutCallBack.onLogoutSuccess();
    }

    public static void exit(Activity activity, OUniExitCallBack callBack) {
        callBack.onExit();
    }

    public static void setUserGameRole(Activity activity, String userName, OUniRoleInfo roleInfo) {
        Log.i(TAG, "setUserGameRole userName=" + userName + " " + roleInfo);
    }

    public static void pay(Activity activity, OUniPayParams params, OUniPayCallBack callBack) {
        Log.i(TAG, "pay " + params);
        callBack.onPayFailed();
    }

    public static void onCreate(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
