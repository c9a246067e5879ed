package unnamed;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

/**
 * Writes stored glucose readings to a CSV file: writeHeader starts the file with one header line,
 * writeRows appends one line per reading.
 */
public final class CsvWriter {
    private CsvWriter() {
    }

    /** Creates (or replaces) the file at filePath with the given column names as its first line. */
    public static void writeHeader(String filePath, String[] header) throws IOException {
        try (Writer writer = new FileWriter(filePath, false)) {
            writeLine(writer, header);
        }
    }

    /**
     * Appends the readings. validOnly writes the two columns time and value (in the unit shown);
     * otherwise all twelve stored fields. Unless showHistory is set, only the readings of the sensor
     * of the newest reading are written. emptyText stands for a field that has no value.
     */
    public static void writeRows(List<BloodGlucoseEntity> entityList, String emptyText, String filePath,
                                 boolean validOnly, boolean showHistory) throws IOException {
        String sensor = null;
        if (!showHistory && !entityList.isEmpty()) {
            BloodGlucoseEntity newest = entityList.get(0);
            for (BloodGlucoseEntity entity : entityList) {
                if (entity.getProcessedTimeMill() > newest.getProcessedTimeMill()) {
                    newest = entity;
                }
            }
            sensor = newest.getSensorNum();
        }
        try (Writer writer = new FileWriter(filePath, true)) {
            for (BloodGlucoseEntity e : entityList) {
                if (!showHistory && !java.util.Objects.equals(sensor, e.getSensorNum())) {
                    continue;
                }
                String[] cells = validOnly
                        ? new String[]{TimeFormatter.formatMillis(e.getProcessedTimeMill(), "yyyy-MM-dd HH:mm:ss"),
                                String.valueOf(GlucoseStats2.toDisplayUnit(e.getGlucoseValue()))}
                        : new String[]{String.valueOf(e.getId()), e.getUserId(), e.getDeviceName(), e.getSensorNum(),
                                e.getBleName(), String.valueOf(e.getIndex()), String.valueOf(e.getGlucoseValue()),
                                String.valueOf(e.getGlucoseTrend()),
                                TimeFormatter.formatMillis(e.getProcessedTimeMill(), "yyyy-MM-dd HH:mm:ss"),
                                String.valueOf(e.getAlarmStatus()), String.valueOf(e.getCurrentWarning()),
                                String.valueOf(e.getTemperatureWarning())};
                for (int i = 0; i < cells.length; i++) {
                    if (cells[i] == null) {
                        cells[i] = emptyText;
                    }
                }
                writeLine(writer, cells);
            }
        }
    }

    private static void writeLine(Writer writer, String[] cells) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < cells.length; i++) {
            if (i > 0) {
                line.append(',');
            }
            String cell = cells[i];
            if (cell.indexOf(',') >= 0 || cell.indexOf('"') >= 0 || cell.indexOf('\n') >= 0) {
                cell = '"' + cell.replace("\"", "\"\"") + '"';
            }
            line.append(cell);
        }
        writer.write(line.append('\n').toString());
    }
}
