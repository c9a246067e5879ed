package com.tencent.smtt.sdk.ui.dialog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/** The chooser dialog's header: white with rounded top corners and a close cross at the right. */
public class CloseButtonView extends View {
    private final int cornerRadius;
    private final int crossSize;
    private final int crossMargin;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseButtonView(Context context, int cornerRadius, int crossSize, int crossMargin) {
        super(context);
        this.cornerRadius = cornerRadius;
        this.crossSize = crossSize;
        this.crossMargin = crossMargin;
        fill.setColor(Color.WHITE);
        line.setColor(Color.rgb(136, 136, 136));
        line.setStrokeWidth(Math.max(2, crossSize / 12f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        Path path = new Path();
        float r = cornerRadius;
        path.addRoundRect(new RectF(0, 0, w, h), new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.drawPath(path, fill);
        float cx = w - crossMargin - crossSize / 2f;
        float cy = h / 2f;
        float half = crossSize / 4f;
        canvas.drawLine(cx - half, cy - half, cx + half, cy + half, line);
        canvas.drawLine(cx + half, cy - half, cx - half, cy + half, line);
    }
}
