/*
 * Stateless helpers for string checks, JSON reads, toasts and request addresses. The only shared
 * input is the youhuijuan.server system property, which toServer reads on every call, so changing
 * it at run time redirects later requests.
 */
package com.mirifen.youhuijuan.utils;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

public class CommonUtils {
    private static final String[] HOSTS = {"www.deals-app.example", "api.shop-service.example",
            "www.app-service.example", "www.coupon-app.example"};

    public static boolean isNUll(String s) {
        // The "null" check is exact and untrimmed, so "null" and "   " give true, but " null " and
        // "NULL" give false.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static String parseJsonStringFromKey(String json, String key) {
        try {
            // A missing key gives null, and any parse failure is swallowed into null as well.
            return new JSONObject(json).optString(key, null);
        } catch (Exception e) {
            return null;
        }
    }

    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    //设置youhuijuan.server后，后台的请求发往该地址
    public static String toServer(String url) {
        String server = System.getProperty("youhuijuan.server");
        if (server != null) {
            for (String host : HOSTS) {
                for (String scheme : new String[]{"https://", "http://"}) {
                    // With the property set to S, a url made of a listed host plus "/a/b", under
                    // either scheme, becomes S + "/a/b". Unmatched urls, and any url while the
                    // property is unset, come back unchanged.
                    if (url.startsWith(scheme + host)) return server + url.substring(scheme.length() + host.length());
                }
            }
        }
        return url;
    }
}
