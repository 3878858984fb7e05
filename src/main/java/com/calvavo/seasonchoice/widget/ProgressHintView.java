/*
 * Draws a thin horizontal progress bar: a full-width background strip and a foreground strip whose
 * width is the given percentage of the view's width. onSizeChanged records the size, setProgress
 * stores the value and asks for a redraw, and onDraw paints both strips from that state.
 */
package com.calvavo.seasonchoice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class ProgressHintView extends View {

    private int width = 0;
    private int height = 0;
    /**
     * A percentage, normally 0 to 100, that is never clamped; for example, 150 on a 200-pixel view
     * gives a 300-pixel foreground strip.
     */
    private int progress = 0;

    private Paint backPaint;
    private Paint forePaint;

    public ProgressHintView(Context context) {
        this(context, null);
    }

    public ProgressHintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setColor(Color.parseColor("#88938D8D"));
        backPaint.setStyle(Paint.Style.FILL);

        forePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        forePaint.setColor(Color.parseColor("#FB8586"));
        forePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both strips have a fixed 10-pixel height at the top of the view, whatever the view's
        // height.
        canvas.drawRoundRect(new RectF(0, 0, width, 10), 1, 1, backPaint);

        // Multiplying before dividing keeps integer precision; for example, progress 37 on a
        // 300-pixel view gives 37*300/100 = 111 pixels.
        int tmpWidth = progress * width / 100;
        canvas.drawRoundRect(new RectF(0, 0, tmpWidth, 10), 5, 5, forePaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw so the new width appears; like other view updates, it must
        // be called on the UI thread.
        invalidate();
    }
}
