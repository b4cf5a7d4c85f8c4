// Stand-in for the file-downloader library's listener: only the failure reason that DownLoadInter names.
package org.wlf.filedownloader.listener;

public interface OnFileDownloadStatusListener {
    class FileDownloadStatusFailReason extends Exception {
        public FileDownloadStatusFailReason(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
