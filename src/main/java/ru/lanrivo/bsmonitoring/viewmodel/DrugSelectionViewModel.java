/*
 * Works like the search view model but for a selection screen, and it owns its recent list.
 * fetchRecords loads an unfiltered page of up to 100 library entries into searchResultsLive.
 * loadRecordsCache appends the stored JSON list into recentRecords and posts it on
 * selectedRecordsLive. addRecentRecord and moveRecordToFront reorder recentRecords newest first
 * and save it under one type-dependent key. cacheKey must be assigned before loading or saving,
 * because it opens the preference store.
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

public class DrugSelectionViewModel extends BaseViewModel<ActionRecordViewModel> {
    // XOR-encoded string data
    private static short[] ENCODED = {11099, 11076, 1706, 1713, 50, 36, 35, 49, 9, 62, 63, 37, 9, 37, 51, 58, 51, 53, 34, 63,
            57, 56, 9, 59, 51, 50, 1816, 1806, 1801, 1819, 1827, 1812, 1813, 1807, 1827, 1807, 1817, 1808, 1817, 1823,
            1800, 1813, 1811, 1810, 1827, 1813, 1810, 1807, 1801, 1808, 1813, 1810};
    public MutableEvent<List<DrugLibEntity.RecordsDTO>> selectedRecordsLive = new MutableEvent<>();
    public MutableEvent<List<DrugLibEntity.RecordsDTO>> searchResultsLive = new MutableEvent<>();
    public List<DrugLibEntity.RecordsDTO> recentRecords = new ArrayList<>();
    public String cacheKey;

    /**
     * Same XOR decode as in the search view model, applied over this class's own ENCODED array.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DrugSelectionViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public ActionRecordViewModel createModel() {
        return new ActionRecordViewModel(this);
    }

    /**
     * Passes an empty keyword so the model is not filtered by text, and the medications type picks
     * one module code while any other type picks the second. Only a success with non-null data
     * updates searchResultsLive.
     */
    public void fetchRecords(int pageNum, int type) {
        String module;
        if (type == ActionRecordEnum.MEDICATIONS.getType()) {
            module = decode(0, 2, 11019);
        } else {
            module = decode(2, 4, 1784);
        }
        model.loadDrugLib(module, pageNum, 100, "", new ResultCallback2<DrugLibEntity, Object>() {
            @Override
            public void onSuccess(DrugLibEntity data, String msg) {
                if (data != null) { // 成功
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
     * Appends to recentRecords, so repeated calls duplicate entries. selectedRecordsLive is posted
     * every time, even when nothing was stored.
     */
    public void loadRecordsCache(int type) {
        String json = UserPreferences.of(cacheKey).getString(buildCacheKey(type), "");
        if (NullEmptyUtils.isNotEmpty(json)) {
            List<DrugLibEntity.RecordsDTO> list = new Gson().fromJson(json, new TypeToken<List<DrugLibEntity.RecordsDTO>>() {
            }.getType());
            if (NullEmptyUtils.isNotEmptyList(list)) {
                recentRecords.addAll(list);
            }
        }
        selectedRecordsLive.setValue(recentRecords);
    }

    /**
     * The medications type gets one key and every other type gets the second.
     */
    public final String buildCacheKey(int type) {
        if (type == ActionRecordEnum.MEDICATIONS.getType()) {
            return decode(4, 26, 86);
        } else {
            return decode(26, 52, 1916);
        }
    }

    /**
     * Trace: with [A,B,C,D,E], adding F drops E and gives [F,A,B,C,D]. Adding C to that list moves
     * it to the front and gives [C,F,A,B,D]. The list is saved after every branch. The five-entry
     * cap holds only if the list starts at five or fewer, since each addition drops only one
     * entry.
     */
    public void addRecentRecord(DrugLibEntity.RecordsDTO newItem, int type) {
        if (NullEmptyUtils.isEmpty5(recentRecords)) {
            recentRecords.add(newItem);
        } else {
            boolean exists = false;
            // 遍历集合检查是否存在相同id
            for (DrugLibEntity.RecordsDTO item : recentRecords) {
                if (newItem.getId().equals(item.getId())) {
                    exists = true;
                    break;
                }
            }
            if (exists) {// 新数据已存在
                moveRecordToFront(newItem, false, type);
            } else {// 新数据不存在
                // 判断当前集合数量是否超过最大值
                if (recentRecords.size() >= 5) { // 根据最大集合数最后一条数据
                    recentRecords.remove(recentRecords.size() - 1);
                }
                // 添加新数据到顶部
                recentRecords.add(0, newItem);
            }
        }
        UserPreferences.of(cacheKey).putString(buildCacheKey(type), GsonUtils2.toJson(recentRecords));
    }

    /**
     * Removes the first match by id, then prepends the given instance. With save false only memory
     * changes, so addRecentRecord relies on its own save afterwards.
     */
    public void moveRecordToFront(DrugLibEntity.RecordsDTO record, boolean save, int type) {
        Iterator<DrugLibEntity.RecordsDTO> iterator = recentRecords.iterator();// 迭代器返回第一条数据判断新数据是否在集合
        while (iterator.hasNext()) {
            DrugLibEntity.RecordsDTO next = iterator.next();
            if (next.getId().equals(record.getId())) {
                iterator.remove(); // 安全移除当前元素
                break; // 确保只移除第一个匹配项
            }
        }
        recentRecords.add(0, record); // 第一个位置添加新数据
        if (save) {
            UserPreferences.of(cacheKey).putString(buildCacheKey(type), GsonUtils2.toJson(recentRecords));
        }
    }
}
