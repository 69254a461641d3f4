package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import theme.store.ui.ThemeDownloadCallback;

/**
 * The download button of a theme: a bar that fills with the download's progress and shows its text.
 * States: 0 ready, 1 downloading, 2 downloaded, 3 unpacked (install).
 */
public class DownLoadButton extends TextView {
    public int state;
    /** 0 to 100. */
    public int progress;
    public String currentText;
    public String completedText;
    /** The screen the button downloads for. */
    public ThemeDownloadCallback downloadCallback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentText = String.valueOf(getText());
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /** Shows a download at progress percent: the bar fills to it, and the text is prefix and the percent. */
    public void updateProgress(String prefix, int progress) {
        this.progress = progress;
        state = 1;
        setProgressText(prefix, (float) progress);
    }

    /** Shows percent as the text, after prefix. */
    public void setProgressText(String prefix, Float percent) {
        currentText = prefix + Math.round(percent) + "%";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(0xff90caf9);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        paint.setColor(0xff1e88e5);
        int filled = state == 1 ? getWidth() * progress / 100 : getWidth();
        canvas.drawRoundRect(new RectF(0, 0, filled, getHeight()), radius, radius, paint);
        super.onDraw(canvas);
    }

    /** Also shows currentText, which callers set before invalidating. */
    @Override
    public void invalidate() {
        if (currentText != null && !currentText.contentEquals(getText())) {
            setText(currentText);
        }
        super.invalidate();
    }
}
