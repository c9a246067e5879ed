/*
 * Backs a drug search screen. searchRecords asks the model for one page of up to 100 drug library
 * entries and posts them to searchResultsLive. Two string preferences, opened through cacheKey and
 * chosen by a type-dependent key, hold JSON lists that loadRecordsCache and loadRecentRecords
 * append into recordsCache and recentRecords. addRecentRecord and moveRecordToFront keep a
 * caller-supplied list newest first, unique by id and capped at five, then write it back as JSON,
 * with the isExist flag choosing which key is written. cacheKey must be set before any load or
 * save, because every preference access is opened with it.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.drug.DrugLibEntity;

import unnamed.ActionRecordViewModel;
import unnamed.GsonUtils2;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ResultCallback2;
import unnamed.UserPreferences;

public class DrugSearchViewModel extends BaseViewModel<ActionRecordViewModel> {
    // XOR-encoded string data
    private static short[] ENCODED = {7161, 7151, 7144, 7162, 7106, 7157, 7156, 7150, 7106, 7150, 7160, 7164, 7151, 7166,
            7157, 7106, 7152, 7160, 7161, 11283, 11269, 11266, 11280, 11304, 11295, 11294, 11268, 11304, 11268, 11282,
            11286, 11269, 11284, 11295, 11304, 11294, 11289, 11268, 11266, 11291, 11294, 11289, 5502, 5480, 5487, 5501,
            5445, 5490, 5491, 5481, 5445, 5481, 5503, 5494, 5503, 5497, 5486, 5491, 5493, 5492, 5445, 5495, 5503, 5502,
            561, 551, 544, 562, 522, 573, 572, 550, 522, 550, 560, 569, 560, 566, 545, 572, 570, 571, 522, 572, 571,
            550, 544, 569, 572, 571, 1524, 1515, 1284, 1311};
    public String cacheKey;
    public List<DrugLibEntity.RecordsDTO> recordsCache = new ArrayList<>();
    public List<DrugLibEntity.RecordsDTO> recentRecords = new ArrayList<>();
    public MutableEvent<List<DrugLibEntity.RecordsDTO>> recentRecordsLive = new MutableEvent<>();
    public MutableEvent<List<DrugLibEntity.RecordsDTO>> searchResultsLive = new MutableEvent<>();

    /**
     * Builds a string from ENCODED[start, end) by XOR-ing each short with key and narrowing it to
     * a char. end must not be below start or past the array length, or the allocation or indexing
     * throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DrugSearchViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ActionRecordViewModel createModel() {
        return new ActionRecordViewModel(this);
    }

    /**
     * The type only chooses between two module codes: the medications type gets one, and every
     * other type gets the other. On failure or error nothing is posted, so observers keep the
     * previous list.
     */
    public void searchRecords(int pageNum, String keyword, int type) {
        String module;
        if (type == ActionRecordEnum.MEDICATIONS.getType()) {
            module = decode(90, 92, 1444);
        } else {
            module = decode(92, 94, 1366);
        }
        // The page size is fixed at 100, and pageNum and keyword go to the model unchanged.
        model.loadDrugLib(module, pageNum, 100, keyword, new ResultCallback2<DrugLibEntity, Object>() {
            @Override
            public void onSuccess(DrugLibEntity data, String msg) {
                // A null response is ignored; a non-null one posts its records as they are, even
                // if that list is empty.
                if (data != null) {
                    List<DrugLibEntity.RecordsDTO> records = data.getRecords();
                    searchResultsLive.setValue(records);
                }
            }

            @Override
            public void onFailure(int code, String msg, Object data) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Appends rather than replaces, so calling it twice without clearing recordsCache doubles the
     * contents. A missing key yields the empty default and leaves the list untouched.
     */
    public void loadRecordsCache(int type) {
        String json = UserPreferences.of(cacheKey).getString(buildCacheKey(type), "");
        if (NullEmptyUtils.isNotEmpty(json)) {
            List<DrugLibEntity.RecordsDTO> list = new Gson().fromJson(json, new TypeToken<List<DrugLibEntity.RecordsDTO>>() {
            }.getType());
            if (NullEmptyUtils.isNotEmptyList(list)) {
                recordsCache.addAll(list);
            }
        }
    }

    /**
     * Parses the same way as loadRecordsCache but reads the recent-records key. It posts
     * recentRecords on every call, even when nothing was stored, so observers always receive a
     * list.
     */
    public void loadRecentRecords(int type) {
        String json = UserPreferences.of(cacheKey).getString(buildRecentCacheKey(type), "");
        if (NullEmptyUtils.isNotEmpty(json)) {
            List<DrugLibEntity.RecordsDTO> list = new Gson().fromJson(json, new TypeToken<List<DrugLibEntity.RecordsDTO>>() {
            }.getType());
            if (NullEmptyUtils.isNotEmptyList(list)) {
                recentRecords.addAll(list);
            }
        }
        recentRecordsLive.setValue(recentRecords);
    }

    /**
     * Returns one of two fixed keys: the medications type gets its own, and every other type
     * shares the second. buildRecentCacheKey splits the same way for the recent list, so there are
     * four keys in all.
     */
    public final String buildCacheKey(int type) {
        if (type == ActionRecordEnum.MEDICATIONS.getType()) {
            return decode(42, 64, 5402);
        } else {
            return decode(64, 90, 597);
        }
    }

    public final String buildRecentCacheKey(int type) {
        if (type == ActionRecordEnum.MEDICATIONS.getType()) {
            return decode(0, 19, 7069);
        } else {
            return decode(19, 42, 11383);
        }
    }

    /**
     * Changes sourceRecords in place. An item with an equal id goes to the front through
     * moveRecordToFront without saving. A new item is inserted at index 0, first dropping the last
     * entry when size is five or more: [A,B,C,D,E] plus F gives [F,A,B,C,D]. Only one entry is
     * dropped per call, so a stored list longer than five keeps its length.
     */
    public void addRecentRecord(List<DrugLibEntity.RecordsDTO> sourceRecords,
                                DrugLibEntity.RecordsDTO newItem,
                                boolean isExist, int type) {
        if (NullEmptyUtils.isEmpty5(sourceRecords)) {
            sourceRecords.add(newItem);
        } else {
            boolean exists = false;
            // 遍历集合检查是否存在相同id
            for (DrugLibEntity.RecordsDTO record : sourceRecords) {
                // equals is called on newItem's id, so that id must be non-null.
                if (newItem.getId().equals(record.getId())) {
                    exists = true;
                    break;
                }
            }
            if (exists) {// 新数据已存在
                moveRecordToFront(sourceRecords, newItem, false, isExist, type);
            } else {// 新数据不存在
                // 判断当前集合数量是否超过最大值
                if (sourceRecords.size() >= 5) { // 根据最大集合数最后一条数据
                    sourceRecords.remove(sourceRecords.size() - 1);
                }
                // 添加新数据到顶部
                sourceRecords.add(0, newItem);
            }
        }
        // Saves after every branch, including the duplicate branch, because moveRecordToFront was
        // told not to save there. isExist true writes the recent key and false writes the cache
        // key.
        UserPreferences.of(cacheKey).putString(isExist ? buildRecentCacheKey(type) : buildCacheKey(type), GsonUtils2.toJson(sourceRecords));
    }

    /**
     * Removes the first entry whose id equals record's id, then inserts the given record at index
     * 0 whether or not a match was found. An absent record is therefore prepended with no size
     * cap. The stored fields are replaced by the passed instance. The list is saved only when save
     * is true, using the same isExist key choice as addRecentRecord.
     */
    public void moveRecordToFront(List<DrugLibEntity.RecordsDTO> sourceRecords, DrugLibEntity.RecordsDTO record,
                                  boolean save, boolean isExist, int type) {
        Iterator<DrugLibEntity.RecordsDTO> iterator = sourceRecords.iterator();// 迭代器返回第一条数据判断新数据是否在集合
        while (iterator.hasNext()) {
            DrugLibEntity.RecordsDTO next = iterator.next();
            if (next.getId().equals(record.getId())) {
                iterator.remove(); // 安全移除当前元素
                break; // 确保只移除第一个匹配项
            }
        }
        sourceRecords.add(0, record); // 第一个位置添加新数据

        if (save) {
            UserPreferences.of(cacheKey).putString(isExist ? buildRecentCacheKey(type) : buildCacheKey(type), GsonUtils2.toJson(sourceRecords));
        }
    }
}
