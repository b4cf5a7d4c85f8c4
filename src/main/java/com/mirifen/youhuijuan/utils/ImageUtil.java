/*
 * Builds Universal Image Loader options for round images. The given drawable stands in while
 * loading, for an empty URI and on failure. Bitmaps are cached in memory and drawn with a
 * 1000-pixel corner radius.
 */
package com.mirifen.youhuijuan.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageUtil {
    //圆形图片
    public static DisplayImageOptions getOptionYuan(int defaultId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultId)
                .showImageForEmptyUri(defaultId)
                .showImageOnFail(defaultId)
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(1000))
                .build();
    }
}
