/*
 * Getters that a data set of `PieEntry` items must supply: slice spacing, the highlight color, x
 * and y value positions, and value line color, width, segment lengths and options.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.github.mikephil.charting.data.PieEntry;

public interface PieDataSetInterface extends DataSet<PieEntry> {
    float getSliceSpace();

    boolean isAutomaticallyDisableSliceSpacingEnabled();

    /**
     * May return null, so callers must handle that case before unboxing.
     */
    @Nullable
    Integer getHighlightColor();

    PieChartDataSet.ValuePosition getXValuePosition();

    PieChartDataSet.ValuePosition getYValuePosition();

    boolean isUsingSliceColorAsValueLineColor();

    int getValueLineColor();

    float getValueLineWidth();

    float getValueLinePart1OffsetPercentage();

    float getValueLinePart1Length();

    float getValueLinePart2Length();

    boolean isValueLineVariableLength();

    float getSliceSpaceAdded();
}
