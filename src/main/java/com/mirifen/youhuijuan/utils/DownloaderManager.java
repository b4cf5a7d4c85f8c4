/*
 * Downloads a url with OkHttp into update.apk in the app's files directory and reports start,
 * progress, success or failure to a DownLoadInter. init must run first, because the download reads
 * the stored context. startDoload runs on the caller's thread; the body is streamed on OkHttp's
 * worker thread, and every other callback is posted to the main looper through a Handler.
 */
package com.mirifen.youhuijuan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mirifen.youhuijuan.minterface.DownLoadInter;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//下载安装包到应用目录，进度在主线程回调
public class DownloaderManager {
    private static Context context;

    public static void init(Context c) {
        // Keeping the application context rather than an Activity lets this static field outlive
        // any screen.
        context = c.getApplicationContext();
    }

    public static void startDownLoade(final String url, final DownLoadInter inter) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Every download uses the same file name, and opening the output stream truncates it, so a
        // new download replaces the last one.
        final File file = new File(context.getFilesDir(), "update.apk");
        inter.startDoload();
        new OkHttpClient().newCall(new Request.Builder().url(CommonUtils.toServer(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        inter.downloadFail(new DownloadFileInfo(url, file.getAbsolutePath()),
                                new OnFileDownloadStatusListener.FileDownloadStatusFailReason(e.getMessage(), e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an IOException whose message carries the code, and
                    // it is reported through the same failure path.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // contentLength is -1 when the length is unknown; progress and remaining then stay
                // 0.
                long total = response.body().contentLength();
                long begin = System.nanoTime();
                long done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // New final locals for each chunk let each posted Runnable report that
                        // chunk's values rather than later ones.
                        final float progress = total > 0 ? done / (float) total : 0;
                        // Bytes per second: 500000 bytes after 0.5 s gives 1e6. The max with 1
                        // keeps the divisor above zero.
                        final float speed = done * 1e9f / Math.max(1, System.nanoTime() - begin);//字节每秒
                        // Milliseconds left: with total 2000000, done 500000 and speed 1e6,
                        // 1500000 * 1000 / 1e6 gives 1500.
                        final long remaining = total > done ? (long) ((total - done) * 1000 / speed) : 0;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                inter.downloading(progress, speed, remaining);
                            }
                        });
                    }
                } catch (IOException e) {
                    // A read or write error partway through reports failure and skips the success
                    // callback; the partial file is not deleted.
                    onFailure(call, e);
                    return;
                }
                final long length = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        inter.downloadSucess(length, file.getAbsolutePath());
                    }
                });
            }
        });
    }
}
