package com.bridetra.platform.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 支付通道角上的斜标签(折扣等), 文字绕中心转45度画出
 */
public class DKRotateTextView extends TextView {

    public DKRotateTextView(Context context) {
        super(context);
    }

    public DKRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save/restore keeps the rotation from affecting anything drawn later on this canvas.
        // Rotating changes only the drawing, not the measured size.
        canvas.save();
        canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
