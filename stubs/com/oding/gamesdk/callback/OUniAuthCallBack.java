// Stand-in for the publisher's sign-in and billing SDK: the answer to OUniApi.auth.
package com.oding.gamesdk.callback;

public interface OUniAuthCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
