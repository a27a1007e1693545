// Stand-in for the publisher's sign-in and billing SDK: the answer to OUniApi.exit.
package com.oding.gamesdk.callback;

public interface OUniExitCallBack {
    void onExit();
}
