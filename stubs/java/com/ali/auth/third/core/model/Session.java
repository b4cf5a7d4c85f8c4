// Stand-in for the Taobao sign-in SDK's Session: the signed-in account.
package com.ali.auth.third.core.model;

public class Session {
    public String avatarUrl;
    public String nick;
    public String openSid;
    public String openId;

    @Override
    public String toString() {
        return nick + "/" + openId;
    }
}
