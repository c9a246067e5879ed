package ru.lanrivo.common.entity.actionRecord;

import androidx.room.Dao;

import java.util.List;

import unnamed.Completable;
import unnamed.Single2;

/**
 * Access to the action records (punches) kept on the device. The SQL of each method is in
 * ActionRecordEntityDao_Impl.
 */
@Dao
public interface ActionRecordEntityDao {

    Completable insert(ActionRecordEntity actionRecordEntity);

    Completable delete(ActionRecordEntity actionRecordEntity);

    Completable update(ActionRecordEntity actionRecordEntity);

    /** Removes every action record. */
    void delete();

    /** Removes every action record of the user. */
    void deleteAllClockInData(String userid);

    Single2<ActionRecordEntity> queryActionByUniqueID(String actionId);

    Single2<List<ActionRecordEntity>> getAllActionRecordFromType(String userId, int tp);

    Single2<ActionRecordEntity> getLastPunchData(String userId, int tp);

    Single2<List<ActionRecordEntity>> getActionRecord(String userId, long startTimeMill, long endTimeMil);

    Single2<List<ActionRecordEntity>> getActionRecordListByUs(String userId);

    Single2<List<ActionRecordEntity>> getActionRecord(String userId, long startTimeMill, long endTimeMil, int tp);
}
