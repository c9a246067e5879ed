/*
 * Draws a stack of horizontal percentage bars, one row per entry in topLabels. setDisableType
 * picks a preset of three, four or five rows and fills topLabels, bottomLabels and barColors in
 * step. setData supplies the per-row percentages and captions, and both methods end with
 * invalidate so onDraw repaints. For each row, onDraw writes two labels in the left margin, then a
 * filled bar in that row's color sized by the percentage, a bar in emptyColor for the remaining
 * part, and the formatted percentage with its caption to the right. Index 0 is drawn as the lowest
 * row.
 */
package ru.lanrivo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.NullEmptyUtils;

public class RangeChartView extends View {
    public Paint grayPaint;
    public Paint barPaint;

    /**
     * Percentages on a 0 to 100 scale, indexed by row. At 100 or more the bar is fully filled, and
     * at 0 or less no filled part is drawn.
     */
    public Float[] ratios = new Float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    public int segmentCount = 12;
    public String[] labels;

    public Paint smallTextPaint;
    public Paint captionPaint;


    public Paint largeTextPaint;

    public int backgroundColor = Color.rgb(230, 230, 230);
    public int textColor = Color.BLACK;
    public int defaultBarColor = Color.rgb(22, 85, 164);
    public String defaultLabel = decode(0, 1, 7593);

    public List<String> topLabels = new ArrayList<>();
    public List<String> bottomLabels = new ArrayList<>();
    public List<Integer> barColors = new ArrayList<>();

    public int emptyColor = Color.parseColor(decode(1, 8, 2739));

    /**
     * Half the bar thickness in pixels, recomputed by every onDraw from the view height; each bar
     * is 2 * barHeight tall.
     */
    public int barHeight;

    private static short[] encodedChars = {7577, 2704, 2805, 2694, 2805, 2693, 2805, 2802, 1463, 1453, 1453, 1453, 1453, 1453, 1453, -32435, -32448, -32435, -17986, -10272, 10447, 10446, 10448, 10446, 10387, 10387, 10385, 10386, 10449, 10418, 2422, 2411, 2428, 2408, 2420, 2421, 2411, 2421, 2344, 2344, 2346, 2345, 2410, 2313, -9151, 9070, 9075, 9060, 9008, 9008, 9010, 9009, 9074, 8977, 4074, 3983, 3983, 3978, 4092, 4093, 3976, 12607, 12588, 12588, 12632, 12585, 12638, 12580, 13800, 13709, 13709, 13823, 13811, 13823, 13811, 22162, 18555, -23681, 30344, -23604, 30618, 20474, 20755, -17897, 28640, 32342, 32662, 18422, 22815, -19941, 26604, 3271, 3234, 3234, 3292, 3292, 3284, 3284, 11156, 11251, 11137, 11143, 11143, 11143, 11250, -10696, 10519, 10517, 10504, 10527, 10571, 10571, 10569, 10570, 10505, 10602, -3299, 3122, 3119, 3121, 3180, 3180, 3182, 3181, 3118, 3149, -13171, 13218, 13247, 13220, 13308, 13308, 13310, 13309, 13246, 13277, 14845, 14816, 14843, 14819, 14841, 14816, 14838, 14755, 14755, 14753, 14754, 14817, 14722, -12689, 12614, 12639, 12617, 12572, 12572, 12574, 12573, 12638, 12605};
    /**
     * Builds a string by XORing each short in encodedChars[start, end) with key, one character per
     * element.
     */
    private static String decode(int start, int end, int key) {
        char[] stringBuffer = new char[end - start];
        for (int i = 0; i < (end - start); ++i) {
            stringBuffer[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(stringBuffer);
    }

    public RangeChartView(Context context) {
        this(context, (AttributeSet)null);
    }

    public RangeChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaints(context, attrs);
    }

    /**
     * Creates the paints once per view. barPaint's color is reset for each row in onDraw, so
     * defaultBarColor holds only until the first row is drawn.
     */
    public void initPaints(Context context, AttributeSet attrs) {
        this.grayPaint = new Paint();
        this.grayPaint.setColor(-7829368);

        this.barPaint = new Paint();
        this.barPaint.setColor(this.defaultBarColor);

        this.smallTextPaint = new Paint();
        this.smallTextPaint.setColor(this.textColor);
        this.smallTextPaint.setTextSize(DensityUtil.dpToPx(6.0F));
        this.smallTextPaint.setAntiAlias(true);
        this.smallTextPaint.setTextAlign(Paint.Align.LEFT);


        captionPaint = new Paint();
        captionPaint.setColor(Color.parseColor(decode(8, 15, 1428)));
        this.captionPaint.setTextSize(DensityUtil.dpToPx(8.0F));
        this.captionPaint.setAntiAlias(true);
        this.captionPaint.setTextAlign(Paint.Align.LEFT);


        this.largeTextPaint = new Paint();
        this.largeTextPaint.setColor(this.textColor);
        this.largeTextPaint.setTextSize(DensityUtil.dpToPx(10.0F));
        this.largeTextPaint.setAntiAlias(true);
        this.largeTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Keeps references to both arrays, not copies, so later changes by the caller show on the next
     * draw. Each array needs at least as many entries as the row count set by setDisableType, or
     * onDraw indexes past its end.
     */
    public void setData(Float[] ratios, String[] labels) {
        this.ratios = ratios;
        this.labels = labels;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returns early while the label collections are empty, so both setDisableType and setData
        // must run before any bar appears.
        if (NullEmptyUtils.isEmpty(topLabels) || NullEmptyUtils.isEmpty(bottomLabels) || NullEmptyUtils.isEmpty(labels)) {
            return;
        }


        int width = this.getWidth();
        int height = this.getHeight();

        // The left 16% of the width holds the row labels; bars and trailing text share the other
        // 84%. With width 1000, margin is 160 and totalWidth is 840.
        int margin = (int)((double)width * 0.16);
        int totalWidth = (int)((double)width * 0.84);

        Paint.FontMetrics fm = this.smallTextPaint.getFontMetrics();
        float offset = fm.bottom - fm.top;

        // Reserves one line of the small paint's height at the bottom.
        height = (int) (height - offset);

        // From here, height is reused. height_5_part is a fifth of the remaining height, and
        // height becomes (height / 12) * 0.3, with the integer division done first; that is the
        // bar half-thickness. With 600 pixels left, height_5_part is 120 and height is 50 * 0.3 =
        // 15.
        int height_5_part = height / 5;
        height = (int) (height / 12 * 0.3);
        barHeight = height;


        Paint.FontMetrics topFm = this.largeTextPaint.getFontMetrics();
        float topOffset = topFm.bottom - topFm.top;


        // Rows are height_5_part apart at y = height_5_part * (4 - i) plus half the large text
        // height, so index 0 is lowest. With 120 per part, i = 0 lands near 480 and i = 4 near 0.
        // Label baselines add the bar half-thickness to y.
        for (int i = topLabels.size() - 1; i >= 0; --i) {
            float y = (float)(height_5_part * (5 - i) - height_5_part) + topOffset / 2.0F;
            canvas.drawText(topLabels.get(i), 0.0F, (float)height + y, this.largeTextPaint);
            canvas.drawText(bottomLabels.get(i), 0.0F, (float)height + y + DensityUtil.dpToPx(10.0F), this.captionPaint);

            // layout_five_part is a third of the margin, and bar_work_width is totalWidth minus
            // two of those. With margin 160 that gives 53 and 734, so a 50% ratio puts barEndX at
            // 160 + 367 = 527 and barEndX2 at 580.
            int layout_five_part = margin / 3;
            int bar_work_width = totalWidth - 2 * layout_five_part;
            float barEndX = (float)margin + (float)bar_work_width * (this.ratios[i] / 100.0F);
            float barEndX2 = barEndX + (float)layout_five_part;

            this.barPaint.setColor(this.barColors.get(i));

            // A partial ratio fills from margin + layout_five_part to barEndX2; with the numbers
            // above, from 213 to 580.
            if (this.ratios[i] > 0 && this.ratios[i] < 100.0f) {
                canvas.drawRoundRect((float)margin + (float)layout_five_part, y, barEndX2, y + (float)(2 * this.barHeight), 10.0F, 10.0F, this.barPaint);
            }

            // At 100% the bar is inset by 10dp at each end, and its right edge backs off one
            // layout_five_part, ending at margin + bar_work_width - 10dp.
            if (this.ratios[i] >= 100.0f) {
                canvas.drawRoundRect((float)margin + (float)layout_five_part + DensityUtil.dpToPx(10.0F), y, barEndX2 - (float)layout_five_part - DensityUtil.dpToPx(10.0F), y + (float)(2 * this.barHeight), 10.0F, 10.0F, this.barPaint);
            }

            // Right end of the remaining part, which also anchors the trailing text. It is
            // barEndX2 plus (totalWidth - layout_five_part) times the unfilled fraction, minus a
            // tenth of bar_work_width. At 50% that gives 580 + 787 * 0.5 - 73 = 900.5.
            float barEmptyEndX = barEndX2 + (float)(totalWidth - layout_five_part) * (1 - (this.ratios[i] / 100.0f)) - (float)(bar_work_width / 10);
            this.barPaint.setColor(this.emptyColor);


            // Drawn only while the ratio is under 100. It starts 10dp right of barEndX2 and stops
            // layout_five_part plus 10dp short of barEmptyEndX.
            if (1 - (this.ratios[i] / 100.0f) > 0) {
                canvas.drawRoundRect(DensityUtil.dpToPx(10.0F) + barEndX2, y, barEmptyEndX - layout_five_part - DensityUtil.dpToPx(10.0F), y + (float)(2 * this.barHeight), 10.0F, 10.0F, this.barPaint);
            }


            // The percentage is formatted with a decoded DecimalFormat pattern, given a decoded
            // suffix and placed 8dp right of barEmptyEndX. The caption sits below it at y + 3 *
            // height.
            canvas.drawText(new DecimalFormat(decode(15, 18, -32402)).format(this.ratios[i]) + decode(18, 19, -18021), barEmptyEndX + DensityUtil.dpToPx(8.0F), (float)height + y, this.largeTextPaint);
            canvas.drawText(this.labels[i], barEmptyEndX + DensityUtil.dpToPx(8.0F), y + (float)(height * 3), this.captionPaint);


        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    /**
     * Rebuilds the three row lists together so they stay the same length. Type 1 gives three rows,
     * type 2 gives five, type 3 gives four with its own last three bottom labels, and any other
     * value gives four. Colors are parsed with Color.parseColor from decoded strings.
     */
    public void setDisableType(int type) {
        topLabels.clear();
        bottomLabels.clear();
        barColors.clear();

        String bottom_third = decode(19, 30, 10494);
        String bottom_second = decode(30, 44, 2373);
        String bottom_first = decode(44, 54, 9053);

        String color_third = decode(54, 61, 4041);
        String color_second = decode(61, 68, 12572);
        String color_first = decode(68, 75, 13771);

        String top_second = decode(75, 79, 8316);
        String top_third = decode(79, 85, 14612);
        String top_first = decode(85, 91, 12568);

        if (type == 1) {
            topLabels.add(top_first);
            topLabels.add(top_second);
            topLabels.add(top_third);

            bottomLabels.add(bottom_first);
            bottomLabels.add(bottom_second);
            bottomLabels.add(bottom_third);

            barColors.add(Color.parseColor(color_first));
            barColors.add(Color.parseColor(color_second));
            barColors.add(Color.parseColor(color_third));

        } else {

            String color_trailing = decode(91, 98, 3300);
            String color_leading = decode(98, 105, 11191);
            String bottom_trailing = decode(105, 116, 10534);
            String bottom_leading = decode(116, 126, 3073);


            // The five rows repeat top labels at both ends, but each end gets its own bottom label
            // and color.
            if (type == 2) {
                topLabels.add(top_first);
                topLabels.add(top_first);
                topLabels.add(top_second);
                topLabels.add(top_third);
                topLabels.add(top_third);

                bottomLabels.add(bottom_leading);
                bottomLabels.add(bottom_first);
                bottomLabels.add(bottom_second);
                bottomLabels.add(bottom_third);
                bottomLabels.add(bottom_trailing);

                barColors.add(Color.parseColor(color_leading));
                barColors.add(Color.parseColor(color_first));
                barColors.add(Color.parseColor(color_second));
                barColors.add(Color.parseColor(color_third));
                barColors.add(Color.parseColor(color_trailing));

            } else if (type == 3) {
                topLabels.add(top_first);
                topLabels.add(top_first);
                topLabels.add(top_second);
                topLabels.add(top_third);

                bottomLabels.add(bottom_leading);
                bottomLabels.add( decode(126, 136, 13201));
                bottomLabels.add( decode(136, 149, 14798));
                bottomLabels.add( decode(149, 159, 12657));

                barColors.add(Color.parseColor(color_leading));
                barColors.add(Color.parseColor(color_first));
                barColors.add(Color.parseColor(color_second));
                barColors.add(Color.parseColor(color_third));


            } else {
                topLabels.add(top_first);
                topLabels.add(top_second);
                topLabels.add(top_third);
                topLabels.add(top_third);

                bottomLabels.add(bottom_first);
                bottomLabels.add(bottom_second);
                bottomLabels.add(bottom_third);
                bottomLabels.add(bottom_trailing);

                barColors.add(Color.parseColor(color_first));
                barColors.add(Color.parseColor(color_second));
                barColors.add(Color.parseColor(color_third));
                barColors.add(Color.parseColor(color_trailing));
            }

        }


        // The lists change in place, so a repaint is requested here for onDraw to pick them up.
        this.invalidate();

    }

}
