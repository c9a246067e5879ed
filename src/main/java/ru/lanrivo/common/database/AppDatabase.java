/*
 * Database class over seven entity tables at version 4, kept as one static instance. initDatabase
 * must run before getInstance: it builds the database from the application context with a name
 * decoded from ENCODED and registers three migrations that cover versions 1 to 4 in sequence. Each
 * migration is a RangeConsumer whose dispatch decodes a string from its own array and passes it to
 * q on the database. getInstance throws NullPointerException with a decoded message when called
 * before initDatabase.
 */
package ru.lanrivo.common.database;

import android.content.Context;

import java.util.Objects;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntityDao;
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntityDao;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceEntityDao;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntityDao;
import ru.lanrivo.common.entity.LogInfoEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntityDao;
import ru.lanrivo.common.entity.clcok.ClockEntity;
import ru.lanrivo.common.entity.clcok.ClockEntityDao;

import unnamed.Database;
import unnamed.LogInfoDao;
import unnamed.RangeConsumer;
import unnamed.Room;
import unnamed.SupportSQLiteDatabase;
import unnamed.RoomDatabase;

@Database(entities =
        {
                DeviceEntity.class,//设备信息表
                BloodGlucoseEntity.class,//血糖记录表
                ActionRecordEntity.class,
                ClockEntity.class,
                ThirdPartyDeviceEntity.class,//第三方设备信息表
                ThirdPartyBloodGlucoseEntity.class,//第三方血糖测量数据表
                LogInfoEntity.class,//日志表
        }
        , version = 4)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile, so an instance assigned by initDatabase on one thread is seen by getInstance on
    // another; being public, it can also be read directly without the null check.
    public static volatile AppDatabase instance;

    // Encoded string data, decoded at runtime by decode()
    private static short[] ENCODED = {6773, 6761, 6752, 6756, 6774, 6752, 6693, 6764, 6763, 6771, 6762, 6766, 6752, 6693,
            6760, 6752, 6769, 6765, 6762, 6753, 6693, 6764, 6763, 6764, 6769, 6701, 6700, 6693, 6755, 6764, 6775, 6774,
            6769, 6693, 6764, 6763, 6693, 6769, 6765, 6752, 6693, 6752, 6763, 6769, 6775, 6780, 6693, 6762, 6755, 6693,
            6756, 6773, 6773, 6761, 6764, 6758, 6756, 6769, 6764, 6762, 6763, 3764, 3760, 3770, 3720, 3763, 3766, 3747,
            3766, 3765, 3766, 3748, 3762};

    // Decodes the characters of ENCODED in [start, end) by XOR with key
    private static String decode(int start, int end, int key) {
        // Each char is ENCODED[start + index] ^ key; start and end must lie within ENCODED or
        // indexing throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    //设备dao
    public abstract DeviceEntityDao deviceDao();

    //血糖记录dao
    public abstract BloodGlucoseEntityDao bloodGlucoseDao();

    public abstract ActionRecordEntityDao actionRecordDao();

    public abstract ClockEntityDao clockDao();

    public abstract ThirdPartyDeviceEntityDao thirdPartyDeviceDao();

    public abstract ThirdPartyBloodGlucoseEntityDao thirdPartyBloodGlucoseDao();

    public abstract LogInfoDao logInfoDao();

    /**
     * 初始化数据库
     */
    public static void initDatabase(Context context) {
        // The application context keeps the database from holding an activity; each call replaces
        // instance, and the three migrations are registered in order from 1 to 2 through 3 to 4.
        instance = Room.a(context.getApplicationContext(), AppDatabase.class, decode(61, 73, 3799))
                .c()
                .b(migration1To2)
                .b(migration2To3)
                .b(migration3To4)
                .d();
    }

    /**
     * 数据库版本迁移 1 -> 2
     */
    public static final RangeConsumer migration1To2 = new RangeConsumer(1, 2) {
        // Each migration keeps its own array and decode method, separate from the class-level
        // ENCODED.
        private final short[] encoded = {2940, 2929, 2921, 2936, 2927, 2845, 2921, 2940, 2943, 2929, 2936, 2845, 2937,
                2904, 2891, 2900, 2910, 2904, 2936, 2899, 2889, 2900, 2889, 2884, 2845, 2845, 2940, 2937, 2937, 2845,
                2942, 2930, 2929, 2920, 2928, 2931, 2845, 2894, 2904, 2899, 2894, 2898, 2895, 2930, 2889, 2901, 2904,
                2895, 2932, 2899, 2907, 2898, 2845, 2921, 2936, 2917, 2921};

        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void dispatch(SupportSQLiteDatabase database) {
            // Decodes all 57 shorts with key 2877 and passes the result to q.
            database.q(decode(0, 57, 2877));
        }
    };
    /**
     * 数据库版本迁移 2 -> 3
     */
    public static final RangeConsumer migration2To3 = new RangeConsumer(2, 3) {
        private final short[] encoded = {7535, 7522, 7546, 7531, 7548, 7438, 7546, 7535, 7532, 7522, 7531, 7438, 7532,
                7490, 7489, 7489, 7498, 7529, 7490, 7515, 7501, 7489, 7517, 7499, 7531, 7488, 7514, 7495, 7514, 7511,
                7438, 7438, 7535, 7530, 7530, 7438, 7533, 7521, 7522, 7547, 7523, 7520, 7438, 7498, 7499, 7512, 7495,
                7501, 7499, 7527, 7498, 7438, 7546, 7531, 7542, 7546};

        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void dispatch(SupportSQLiteDatabase database) {
            // Decodes all 56 shorts with key 7470 and passes the result to q.
            database.q(decode(0, 56, 7470));
        }
    };
    /**
     * 数据库版本迁移 3 -> 4
     */
    public static final RangeConsumer migration3To4 = new RangeConsumer(3, 4) {
        private final short[] encoded = {8562, 8575, 8551, 8566, 8545, 8467, 8551, 8562, 8561, 8575, 8566, 8467, 8567,
                8534, 8517, 8538, 8528, 8534, 8566, 8541, 8519, 8538, 8519, 8522, 8467, 8467, 8562, 8567, 8567, 8467,
                8560, 8572, 8575, 8550, 8574, 8573, 8467, 8529, 8538, 8541, 8530, 8513, 8522, 8562, 8543, 8532, 8540,
                8513, 8538, 8519, 8539, 8542, 8560, 8540, 8541, 8519, 8534, 8523, 8519, 8467, 8561, 8575, 8572, 8561};

        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void dispatch(SupportSQLiteDatabase database) {
            // Decodes all 64 shorts with key 8499 and passes the result to q.
            database.q(decode(0, 64, 8499));
        }
    };

    public static AppDatabase getInstance() {
        // The message is the first 61 shorts of ENCODED decoded with key 6661.
        Objects.requireNonNull(instance, decode(0, 61, 6661));
        return instance;
    }
}
