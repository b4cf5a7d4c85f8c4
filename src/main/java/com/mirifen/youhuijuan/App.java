package com.mirifen.youhuijuan;

import android.app.Application;

import com.mirifen.youhuijuan.utils.DownloaderManager;
import com.mirifen.youhuijuan.utils.ShareData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ShareData.init(this);
        DownloaderManager.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
