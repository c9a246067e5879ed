package ru.lanrivo.common.entity.actionRecord;

import java.io.Serializable;
import java.util.List;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

/**
 * The analysis of one meal: the meal's record (when it started, what was eaten, the drugs taken
 * with it), the start of the previous meal and the glucose readings around it (this meal's and
 * the history of the same diet). It is the meal's life event record, so the meal record screen
 * edits it.
 */
public class DietAnalysisEntity extends LifeEventEntity.RecordsDTO {
    private long previousActionStartTime;
    private GlucoseVO glucoseVO;

    public long getPreviousActionStartTime() {
        return previousActionStartTime;
    }

    public GlucoseVO getGlucoseVO() {
        return glucoseVO;
    }

    public static class GlucoseVO implements Serializable {
        private List<GlucoseInfo> currentGlucoseInfoList;
        private List<GlucoseInfo> historicalGlucoseInfoList;

        public List<GlucoseInfo> getCurrentGlucoseInfoList() {
            return currentGlucoseInfoList;
        }

        public List<GlucoseInfo> getHistoricalGlucoseInfoList() {
            return historicalGlucoseInfoList;
        }
    }
}
