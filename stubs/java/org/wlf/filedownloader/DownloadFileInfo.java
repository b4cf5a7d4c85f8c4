// Stand-in for the file-downloader library's DownloadFileInfo: the file a download was for.
package org.wlf.filedownloader;

public class DownloadFileInfo {
    private final String url;
    private final String filePath;

    public DownloadFileInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }
}
