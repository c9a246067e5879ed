package unnamed;

import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;

/** The record screen (route) that shows and edits a record of each type. */
public final class ActionTypeLabels {
    private ActionTypeLabels() {
    }

    public static String labelFor(int type) {
        if (type == ActionRecordEnum.FOOD.getType()) return "/bsm/diet/record";
        if (type == ActionRecordEnum.SPORTS.getType()) return "/bsm/motion/record";
        if (type == ActionRecordEnum.MEDICATIONS.getType() || type == ActionRecordEnum.INSULIN.getType()) return "/bsm/md/and/insulin";
        if (type == ActionRecordEnum.FINGER_BLOOD.getType()) return "/bsm/finger/blood/record";
        if (type == ActionRecordEnum.SLEEP.getType()) return "/bsm/sleep/record";
        return "/bsm/health/status/record";
    }
}
