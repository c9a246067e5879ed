/*
 * Draws activity-record icons along a horizontal time axis and reports taps on them. setTimeRange
 * supplies startTimeMillis and timeSpan, which map each record's start time to an x position.
 * setRecords or addRecord fill the list, size pointArray to match and invalidate. onDraw resets
 * the stacking row and calls drawRecord for each record in list order; drawRecord picks an icon by
 * type, stacks it above the previous icon when the two would overlap, and saves its top-left
 * corner in pointArray. onTouchEvent hit-tests those saved corners on ACTION_UP and hands the
 * first matching record to the listener.
 */
package ru.lanrivo.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;

import unnamed.DensityUtil;
import unnamed.NullEmptyUtils;

public class EventRecordProgressView extends View {
    private static short[] ENCODED_CHARS = {-22550, -22644, -22645, -22644, -22645, -22644, -22645, -20979, -20979, -20979, -20979,
            -20979, -20979, -20979, -20979, -20979, -20979, -20979, -20979, -20979, -20979, -20979, -20979, -20979,
            -20979, -20979, -20979, -20979, -20604, -18235, -18206, -18206, -18206, -18206, -18206, -18206, -18206,
            -18206, -18206, -18206, -18206, -18206, -18206};
    public Paint iconPaint;
    /**
     * The x of the most recently drawn icon, compared with the next icon's x to decide whether to
     * stack.
     */
    public float lastX;
    /**
     * The top y for the next icon: reset to the bottom row when a new column starts, and lowered
     * by one icon height plus iconSpacing after each draw.
     */
    public float currentY;
    /**
     * The width of the last scaled icon, used as both width and height of the tap box.
     */
    public float iconSize;
    /**
     * The range length in milliseconds as a float, used as the divisor for every x position.
     */
    public float timeSpan;
    public long startTimeMillis;
    public long endTimeMillis;
    /**
     * Indexed like records; a slot stays null until drawRecord has placed that record.
     */
    public Point[] pointArray;//必须多个图标，因此也需要多个坐标记录
    /**
     * Only the two-argument constructor sets this gap, so the other constructors stack icons with
     * no space between them.
     */
    public float iconSpacing;
    public List<ActionRecordEntity> records;
    public int hour;
    public Paint textPaint;
    public OnEventClickListener clickListener;

    // Decodes an XOR-masked string from ENCODED_CHARS
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    public EventRecordProgressView(Context context) {
        super(context);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        records = new ArrayList<>();
    }

    public EventRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        records = new ArrayList<>();
        iconSpacing = DensityUtil.dpToPx(2.0F);
    }

    public EventRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        records = new ArrayList<>();
    }

    /**
     * Stretches to exactly newWidth by newHeight without keeping the aspect ratio, with filtering
     * on; for example, a 60x40 source scaled to 30x30 uses scale factors 0.5 and 0.75. A null
     * source returns null.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }

        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * Appends one record and redraws. A null record only updates hour. pointArray is replaced with
     * a fresh array of the new size, and onDraw fills every slot again.
     */
    public void addRecord(ActionRecordEntity record, int hour) {
        this.hour = hour;
        if (record != null) {
            records.add(record);
            //必须实例化一下，重新从0开始
            pointArray = new Point[records.size()];
            invalidate();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void drawRecord(Canvas canvas, ActionRecordEntity record, int index) {
        int width = getWidth();
        if (record != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            long durationTimeMills = record.getStartTime() - startTimeMillis;
            Bitmap icon;
            if (record.getType() == ActionRecordEnum.FOOD.getType()) {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bs_food_small, opts);
            } else if (record.getType() == ActionRecordEnum.SPORTS.getType()) {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bs_sport_small, opts);
            } else if (record.getType() == ActionRecordEnum.MEDICATIONS.getType()) {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bs_medication_small, opts);
            } else if (record.getType() == ActionRecordEnum.INSULIN.getType()) {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bs_insulin_small, opts);
            } else if (record.getType() == ActionRecordEnum.SLEEP.getType()) {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bs_sleep_small, opts);
            } else if (record.getType() == ActionRecordEnum.FINGER_BLOOD.getType()) {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bs_finger_blood_small, opts);
            } else if (record.getType() == ActionRecordEnum.PHYSICAL_STATE.getType()) {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bs_body_small, opts);
            } else {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bs_food_small, opts);
            }
            // Every icon ends up 15dp square, so the stacking step and the tap box use a single
            // size.
            icon = scaleBitmap(icon, DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(15.0F));
            iconPaint.setColor(Color.WHITE);
            // x is the record's share of the time range times the view width; for example, a
            // record 30 min into a 2 h range on a 400 px view gives 0.25 * 400 = 100.
            float xOff = 1f * durationTimeMills / timeSpan * width;
            this.iconSize = icon.getWidth();
            // A new column starts at the bottom when this icon's x plus 5 lies past the previous
            // icon's right edge. With the previous icon at 100 and width 40, an icon at 140 passes
            // (140 < 145) and goes to the bottom row, while one at 130 stacks above.
            if (lastX + icon.getWidth() < xOff + 5.0F) {
                currentY = getHeight() - DensityUtil.dpToPx(15.0F);
            }
            // Clamped so the icon never crosses the right edge.
            if (xOff > width - iconSize) {
                xOff = width - iconSize;
            }
            // Saved after clamping, so hit tests match the drawn position.
            Point p = new Point((int) xOff, (int) currentY);
            pointArray[index] = p;
            // A drawing failure skips only this icon; its position and the stacking still advance.
            try {
                canvas.drawBitmap(icon, xOff, currentY, iconPaint);
            } catch (Exception e) {
            }
            lastX = xOff;
            // The next icon in the same column sits one icon height plus the spacing higher.
            currentY -= icon.getHeight() + iconSpacing;
        }
    }

    public void setTimeRange(long startTimeMills, long endTimeMills, int hour) {
        this.startTimeMillis = startTimeMills;
        this.endTimeMillis = endTimeMills;
        timeSpan = (endTimeMills - startTimeMills) * 1f;
        this.hour = hour;
    }

    /**
     * Replaces the contents rather than the list object. A null or empty list leaves the view
     * empty without reallocating pointArray.
     */
    public void setRecords(List<ActionRecordEntity> records, int hour) {
        this.hour = hour;
        this.records.clear();
        if (NullEmptyUtils.isNotEmpty(records)) {
            this.records.addAll(records);
            pointArray = new Point[this.records.size()];
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();

        canvas.clipRect(0, 0, width, height);
        iconPaint.setStrokeWidth(2.5f);
        //画笔颜色
        iconPaint.setColor(Color.TRANSPARENT);
        //画文字画笔
        textPaint.setTextSize(22);
        textPaint.setColor(getContext().getResources().getColor(R.color.black));
        // Overrides the transparent colour set above with a colour parsed from a string.
        iconPaint.setColor(Color.parseColor(decode(0, 7, -22583)));
        //画图标
        currentY = getHeight() - DensityUtil.dpToPx(15.0F);
        if (NullEmptyUtils.isNotEmpty(records)) {
            // Each icon is only compared with the one drawn just before it, so list order decides
            // which icons share a column.
            for (int i = 0; i < records.size(); i++) {
                drawRecord(canvas, records.get(i), i);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // getLeft() + x < getRight() reduces to x < width, so this checks only the upper
                // bounds of the view.
                if (getLeft() + x < getRight() && getTop() + y < getBottom()) {
                    if (!records.isEmpty()) {
                        for (int i = 0; i < pointArray.length; i++) { //检索出被点击的图片
                            if (pointArray[i] != null) {
                                int checkPointX = pointArray[i].x;
                                int checkPointY = pointArray[i].y;
                                float size = iconSize;
                                String logSeparator = decode(7, 28, -20960);
                                // Logs the touch and the candidate icon's coordinates for each
                                // checked slot.
                                LogUtils.d(x + logSeparator + y + decode(28, 29, -20594) + checkPointX + logSeparator + checkPointY + decode(29, 43, -18225) + iconSize);
                                // The tap box is iconSize square from the saved top-left corner;
                                // the first hit in index order wins and ends the search.
                                if (x >= checkPointX && x <= (checkPointX + size)
                                        && y >= checkPointY && y <= (checkPointY + iconSize)) {
                                    ActionRecordEntity record = records.get(i);
                                    if (clickListener != null) {
                                        clickListener.onClick(record);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }

        // Returning true for every action, including ACTION_DOWN, keeps the gesture's later
        // events, so ACTION_UP arrives.
        return true;
    }

    public void setOnClickEventListener(OnEventClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onClick receives the tapped record and is called from onTouchEvent on the UI thread.
     */
    public interface OnEventClickListener {
        void onClick(ActionRecordEntity record);
    }
}
