// Stand-in for the Umeng share SDK (not rebuilt): it hands the share to Android as an ACTION_SEND
// intent carrying the platform, title, text and link.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
    private String text = "";
    private String url = "";

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA media) {
        intent.putExtra("platform", media.name());
        return this;
    }

    public ShareAction withTitle(String title) {
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.url = url;
        return this;
    }

    public void share() {
        activity.startActivity(Intent.createChooser(intent.putExtra(Intent.EXTRA_TEXT, text + " " + url), null));
    }
}
