package com.mirifen.youhuijuan.minterface;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public interface DownLoadInter {
    void other(Object obj, Object obj1);
    void downloading(float progress, float speed, long remainingTime);
    void downloadSucess(long fileLength, String filePath);
    void startDoload();
    void downloadFail(DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason);
}
