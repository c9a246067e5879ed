package unnamed;

import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;

/**
 * Gets the default record that {@link ActionRecordScheduler} builds for a clock-in from the watch.
 */
public interface DefaultRecordLoadedListener {
    void onRecordLoaded(ActionRecordEntity entity);
}
