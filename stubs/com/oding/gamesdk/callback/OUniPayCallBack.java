// Stand-in for the publisher's sign-in and billing SDK: the answer to OUniApi.pay.
package com.oding.gamesdk.callback;

public interface OUniPayCallBack {
    void onPaySuccess();

    void onPayChecking();

    void onPayFailed();

    void onPayCancel();
}
