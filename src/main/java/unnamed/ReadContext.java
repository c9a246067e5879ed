package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sheet being read, which the cells read from it keep: its column records (each covers a run
 * of columns) and its row records.
 */
public class ReadContext {
    public final ArrayList<PacketHeader> columnInfos = new ArrayList<>();
    public final HashMap<Integer, RowInfo> rowInfos = new HashMap<>();

    public void addColumnInfo(PacketHeader info) {
        columnInfos.add(info);
    }

    public void addRowInfo(RowInfo info) {
        rowInfos.put(info.getRow(), info);
    }

    /** The record of the columns that column is among (first column to last), or null. */
    public PacketHeader getColumnInfo(int column) {
        for (PacketHeader info : columnInfos) {
            if (info.getType() <= column && column <= info.getLength()) {
                return info;
            }
        }
        return null;
    }

    public RowInfo getRowInfo(int row) {
        return rowInfos.get(row);
    }
}
