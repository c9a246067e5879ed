// Stand-in for MPAndroidChart's ChartData: the data sets of a chart and their value bounds
// (notifyDataChanged works them out anew); getColors gives the first colour of each set.
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends ILineDataSet> {
    public final List<T> dataSets;
    public float yMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;

    public ChartData() {
        dataSets = new ArrayList<>();
    }

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public void addDataSet(T dataSet) {
        if (dataSet == null) {
            return;
        }
        dataSets.add(dataSet);
        notifyDataChanged();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public boolean removeDataSet(int index) {
        if (index < 0 || index >= dataSets.size()) {
            return false;
        }
        dataSets.remove(index);
        notifyDataChanged();
        return true;
    }

    public void notifyDataChanged() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getEntries()) {
                yMax = Math.max(yMax, e.d());
                yMin = Math.min(yMin, e.d());
                xMax = Math.max(xMax, e.getX());
                xMin = Math.min(xMin, e.getX());
            }
        }
    }

    public int[] getColors() {
        int[] colors = new int[dataSets.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = dataSets.get(i).getColor();
        }
        return colors;
    }
}
