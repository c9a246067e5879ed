/*
 * Single shared access point for action records that sends insert, update, delete and lookup calls
 * to the DAO taken from AppDatabase, handing each DAO result to Callbacks. insertOrUpdate and
 * queryAndDelete first look a record up by its action id, then act inside the response callback by
 * reusing insert, update or delete.
 */
package ru.lanrivo.common.entity.actionRecord;

import androidx.annotation.Nullable;
import com.blankj.utilcode.util.LogUtils;

import ru.lanrivo.common.database.AppDatabase;

import unnamed.Callbacks;
import unnamed.ResponseCallback;

public class ActionRecordRepository {

    private ActionRecordEntityDao mActionRecordEntityDao;

    /**
     * Reads the DAO from AppDatabase.getInstance(), so the database must be obtainable before the
     * first getInstance call.
     */
    private ActionRecordRepository() {
        mActionRecordEntityDao = AppDatabase.getInstance().actionRecordDao();
    }

    /**
     * Holder class: INSTANCE is built when Inner is first initialized, which the JVM does once and
     * thread-safely on the first getInstance call.
     */
    public static class Inner {
        private static ActionRecordRepository INSTANCE = new ActionRecordRepository();

        private Inner() {
        }
    }

    public static ActionRecordRepository getInstance() {
        return ActionRecordRepository.Inner.INSTANCE;
    }


    public void delete(final ActionRecordEntity actionRecordEntity) {
        Callbacks.complete(mActionRecordEntityDao.delete(actionRecordEntity));
    }


    public void insert(final ActionRecordEntity actionRecordEntity) {
        Callbacks.complete(mActionRecordEntityDao.insert(actionRecordEntity));
    }

    public void insertMultiple() {

    }


    /**
     * 插入或更新
     */
    public void insertOrUpdate(final ActionRecordEntity actionRecordEntity) {
        // When the lookup finds no row, the entity is inserted. Otherwise the stored row's id is
        // written onto the passed entity before update, so the caller's object is changed and
        // carries that id afterwards.
        Callbacks.query(mActionRecordEntityDao.queryActionByUniqueID(actionRecordEntity.getActionId()), new ResponseCallback<ActionRecordEntity>() {
            // XOR-encoded string data
            private final short[] encodedChars = {28077, -32342, 26651, 22825, 28472, 26918};

            // Returns end - start characters, each being the table entry at start + i XORed with
            // key and cast to char.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void response(@Nullable ActionRecordEntity result) {
                LogUtils.d(decode(0, 6, 2632), actionRecordEntity.getActionId(), result);
                if (result == null) {
                    insert(actionRecordEntity);
                } else {
                    actionRecordEntity.setId(result.getId());
                    update(actionRecordEntity);
                }
            }
        });

    }


    public void queryAndDelete(String actionId) {

        Callbacks.query(mActionRecordEntityDao.queryActionByUniqueID(actionId), new ResponseCallback<ActionRecordEntity>() {
            @Override
            public void response(@Nullable ActionRecordEntity result) {
                // No row for the action id means nothing is deleted.
                if (result != null) {
                    delete(result);
                }
            }
        });

    }

    public void update(final ActionRecordEntity actionRecordEntity) {
        Callbacks.complete(mActionRecordEntityDao.update(actionRecordEntity));
    }


}
