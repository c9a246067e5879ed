package ru.lanrivo.common.entity.actionRecord;

/**
 * Today's diet intake summary; no caller reads its fields yet.
 */
public class TodayDietIntakeEntity {
}
