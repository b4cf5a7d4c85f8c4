/*
 * Download progress dialog that is sized to the full display, fills a wave bar as setPregress is
 * called, and closes through its image button or the back key. Both close paths restore activity
 * alpha: back fires the cancel listener, while the image click goes through loadingDismiss. The
 * one-argument constructor leaves basePre1 null, which is why both paths check it first.
 */
package com.mirifen.youhuijuan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.presenter.BasePre1;
import com.littlejie.circleprogress.WaveProgress;

/**
 * Full-screen progress dialog on a 0–100 wave scale. When it was given a presenter, it restores
 * activity alpha through it when closed.
 */
public class DownLoadingDialog extends Dialog {

    private Context context = null;
    WaveProgress waveProgressBar;
    private ImageView imageView;
    /**
     * Leaves basePre1 null, so closing this dialog does not touch the activity's alpha.
     */
    public DownLoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    private BasePre1 basePre1;
    public DownLoadingDialog(Context context, int theme,BasePre1 basePre1) {
        super(context, theme);
        this.context = context;
        this.basePre1 = basePre1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.downloading);
        waveProgressBar = (WaveProgress) findViewById(R.id.wave_progress_bar);
        imageView = (ImageView) findViewById(R.id.image);
        // Taps outside do nothing, but the back key still cancels, and that cancel is what
        // triggers the alpha restore below.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        waveProgressBar.setMaxValue(100);
        waveProgressBar.setValue(0);
        // Window width and height are set to the display's pixel size; on a 1080 by 1920 screen,
        // for example, the dialog covers 1080 by 1920 pixels.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        dialogWindow.setAttributes(lp);
        // Fires only on cancel, such as the back key, and not on a plain dismiss; loadingDismiss
        // covers the dismiss path.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.i("onCancel","onCancel");
                if (basePre1 != null) basePre1.changActivityAlpa(1f);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDismiss();
            }
        });

    }

    /**
     * Dismisses, then restores alpha when a presenter was given.
     */
    public void loadingDismiss()
    {
        dismiss();
        if (basePre1 != null) basePre1.changActivityAlpa(1f);
    }

    /**
     * Only valid after onCreate has assigned waveProgressBar. The value is on the 0–100 scale set
     * there, so 50f shows the wave half full.
     */
    public void setPregress(float progress)
    {
        waveProgressBar.setValue(progress);
    }
}
