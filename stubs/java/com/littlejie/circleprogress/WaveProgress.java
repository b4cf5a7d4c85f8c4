// Stand-in for the circle-progress library's WaveProgress: a View that fills its circle to value / maxValue.
package com.littlejie.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxValue = 100;
    private float value;

    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.save();
        canvas.clipRect(0, cy + r - 2 * r * Math.min(1, value / maxValue), getWidth(), getHeight());
        paint.setColor(Color.rgb(229, 57, 53));
        canvas.drawCircle(cx, cy, r, paint);
        canvas.restore();
    }
}
