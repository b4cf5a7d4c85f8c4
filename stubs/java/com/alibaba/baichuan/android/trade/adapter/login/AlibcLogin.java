// Stand-in for the Taobao sign-in service (not rebuilt): it signs in the account that the system
// property alibc.nick names, deriving its ids from the nick, fails when none is named, and forgets
// the account on logout.
package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(Activity activity, AlibcLoginCallback callback) {
        String nick = System.getProperty("alibc.nick");
        if (nick == null || nick.isEmpty()) {
            callback.onFailure(-1, "no account");
            return;
        }
        long userId = nick.hashCode() & 0xffffffffL;
        session = new Session();
        session.nick = nick;
        session.openId = "oid" + userId;
        session.openSid = "sid" + Long.toHexString(userId * 31 + 7);
        session.avatarUrl = "https://wwc.alicdn.com/avatar/getAvatar.do?userId=" + userId + "&width=160&height=160&type=sns";
        callback.onSuccess();
    }

    public void logout(Activity activity, LogoutCallback callback) {
        session = null;
        callback.onSuccess();
    }

    public Session getSession() {
        return session;
    }
}
