// Stand-in for the Taobao sign-in SDK's logout callback.
package com.ali.auth.third.login.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
