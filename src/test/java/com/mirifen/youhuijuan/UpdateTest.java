/*
 * Exercises the in-app update. The start-up prompt offers a new version, and accepting it
 * downloads the package while a progress dialog dims the window. The downloaded file is not
 * installed because the app cannot install it, and that is reported in a dialog. Two smaller tests
 * close the download dialog from its close image and after a failed download.
 */
package com.mirifen.youhuijuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.littlejie.circleprogress.WaveProgress;
import com.mirifen.youhuijuan.presenter.MainPre;
import com.mirifen.youhuijuan.utils.DownloaderManager;
import com.mirifen.youhuijuan.view.DownLoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

public class UpdateTest extends AppTest {

    @Test
    public void updateIsDownloadedButAForeignPackageIsNotInstalled() {
        final MainActivity main = open(MainActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("APP有新的版本，是否更新?", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The end of the download is awaited through a log entry tagged loadProcss whose message
        // starts with downloadSucess.
        waitFor(() -> ShadowLog.getLogsForTag("loadProcss").stream().anyMatch(log -> log.msg.startsWith("downloadSucess")));
        Dialog downloading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DownLoadingDialog).findFirst().get();
        assertEquals(100, ((WaveProgress) downloading.findViewById(R.id.wave_progress_bar)).getValue(), 0);
        // The whole file, 256 KiB as served by the test server, must be saved as update.apk in the
        // app's files directory.
        assertEquals(256 * 1024, new File(main.getFilesDir(), "update.apk").length());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(downloading.isShowing());
        // Alpha back at 1 shows that the 0.5 dim set while downloading was undone when the dialog
        // closed.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
        assertEquals("安装包无法安装，更新失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void dialogWithoutAPresenterClosesFromItsCloseImage() {
        DownLoadingDialog dialog = new DownLoadingDialog(open(MainActivity.class));
        dialog.show();
        dialog.findViewById(R.id.image).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedDownloadClosesTheDialog() {
        MainActivity main = open(MainActivity.class);
        // none.apk doesn't exist on the test server, so this download fails and the dialog must
        // close by itself.
        DownloaderManager.startDownLoade(System.getProperty("youhuijuan.server") + "/download/none.apk", new MainPre(main, main));
        final Dialog downloading = ShadowDialog.getLatestDialog();
        assertTrue(downloading.isShowing());
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0);
        waitFor(() -> !downloading.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
    }
}
