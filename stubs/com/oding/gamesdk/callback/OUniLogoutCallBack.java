// Stand-in for the publisher's sign-in and billing SDK: told of a logout or an account switch.
package com.oding.gamesdk.callback;

public interface OUniLogoutCallBack {
    void onLogoutSuccess();

    void onLogoutFail();

    void onSwitch();
}
