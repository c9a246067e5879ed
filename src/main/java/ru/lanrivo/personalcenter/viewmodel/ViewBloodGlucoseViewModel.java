/*
 * Exports one type of the current user's blood glucose records to a CSV file and shares it, or
 * loads only valid records for display. loadBloodGlucose queries the database through
 * Callbacks.query under a loading indicator. An empty result just hides the indicator; otherwise
 * exportRecords writes a header and rows on a cached background thread. Its success callback,
 * delivered on the main thread, hides the indicator and shares the file. loadValidBloodGlucose
 * instead emits non-empty lists of valid records through bloodGlucoseList.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import unnamed.AppState;
import unnamed.Callbacks;
import unnamed.CsvWriter;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ShareUtils;

public class ViewBloodGlucoseViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    /**
     * Masked characters for the loading text shown during the query.
     */
    private static short[] ENCODED = {31909, 16622, 19514, 17980, 6120, 6120, 6120};

    public MutableEvent<List<BloodGlucoseEntity>> bloodGlucoseList = new MutableEvent<>();
    public ObservableString<String> title = new ObservableString<>();

    // Decodes an XOR-masked slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ViewBloodGlucoseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    /**
     * An empty type returns before any loading indicator or query.
     */
    public void loadBloodGlucose(Context context,String type,boolean showHistory){
        if (NullEmptyUtils.isEmpty7(type)) {
            return;
        }

        // Hidden again either when the query returns no records or in onSuccess after the export.
        showLoading(decode(0, 7, 6086));
        // The query is scoped to the user id from AppState and to type. Its result goes to
        // onRecordsLoaded with the original arguments.
        Callbacks.query(AppDatabase.getInstance().bloodGlucoseDao().getAllBloodGlucose(AppState.getUserId(),type),
            list -> onRecordsLoaded(context, type, showHistory, list));

    }

    private void onRecordsLoaded(Context context, String type, boolean showHistory, List<BloodGlucoseEntity> bloodGlucoseEntityListFinish) {

                if (NullEmptyUtils.isEmpty5(bloodGlucoseEntityListFinish)) {

                    dismissLoading();
                } else {
                    // validOnly is passed as false here, so the full twelve-column header is
                    // written.
                    exportRecords(context, type, false, showHistory, bloodGlucoseEntityListFinish);
                }
    }

    public void loadValidBloodGlucose(String type){
        if (NullEmptyUtils.isEmpty7(type)) {
            return;
        }
        // Shows the indicator with blank text for the valid-only query.
        showLoading("");
        Callbacks.query(AppDatabase.getInstance().bloodGlucoseDao().getAllValidBloodGlucose(AppState.getUserId(),type),
            list -> onValidRecordsLoaded(list));

    }


    private void onValidRecordsLoaded(List<BloodGlucoseEntity> bloodGlucoseEntityListValidOnly) {

        // Dismissed first, so the indicator hides even when nothing is emitted.
        dismissLoading();

        if (NullEmptyUtils.isEmpty5(bloodGlucoseEntityListValidOnly)) {
            // An empty result emits nothing, and observers keep their previous list.
            return;
        }
        bloodGlucoseList.emit(bloodGlucoseEntityListValidOnly);

    }


    /**
     * context must be an Activity, because onSuccess casts it to one for sharing; any other
     * Context throws ClassCastException.
     */
    public void exportRecords(Context context, String type, boolean validOnly, boolean showHistory,List<BloodGlucoseEntity>entityList) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
            private static short[] ENCODED = {3581, 3505, 3509, 3519, 3469, 3510, 3507, 3494, 3507, 8219, 8295, 8285, 8295,
                    8273, 8282, 8263, 8285, 8282, 8275, 8311, 8307, 8313, 8217, 4915, 1307, 1357, 1369, 1350, -29512,
                    30766, 24846, -28404, -29837, 32741, 21263, 8680, 8687, 8677, 8676, 8697, 23189, 17649, -32533,
                    29821, 27997, -25249, 28189, 30313, 19220, -27968, 26198, 19132, 27219, 23260, 26443, 25371, 23714,
                    29411, -27111, 29125, 16714, -30872, -27510, 28106, 30142, -32645, -27751, -21574, 24364, -17538,
                    -22372, -24626, 27480, -26107, 17713, -26977, 25097, 27753, 32478};

            // Decodes an XOR-masked slice of ENCODED.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public String doInBackground() throws Throwable {
                // The directory sits under the app-specific external files dir and is created with
                // its parents when absent.
                String roomPathDirectory = context.getExternalFilesDir(null) + decode(0, 9, 3538);
                File fileDirectory = new File(roomPathDirectory);
                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs();
                }
                // The name is a decoded prefix, then type, a decoded separator, the app version
                // name and a decoded suffix. The same type and version therefore always give the
                // same path.
                String fileName = decode(9, 23, 8244) + type + decode(23, 24, 4894) + com.blankj.utilcode.util.AppUtils.getAppVersionName() + decode(24, 28, 1333);
                String filePath =
                    roomPathDirectory + fileName;


                // validOnly picks a two-column header; otherwise twelve columns are written.
                CsvWriter.writeHeader(filePath,
                    validOnly ? new String[]{decode(28, 32, 1272), decode(32, 35, 819)}
                    : new String[]{decode(35, 42, 8577), decode(42, 46, 2219), decode(46, 49, 6952), decode(49, 52, 6784),
                    decode(52, 54, 1146), decode(54, 57, 516), decode(57, 59, 2006), decode(59, 63, 8172), decode(63, 67, 6399),
                    decode(67, 71, 9210), decode(71, 75, 6030), decode(75, 79, 7903)});


                // The same validOnly and showHistory flags go to the row writer so the row layout
                // matches the header chosen above.
                CsvWriter.writeRows(entityList, "", filePath, validOnly, showHistory);
                // The returned path reaches onSuccess as s.
                return filePath;
            }

            @Override
            public void onSuccess(String s) {
                //加载完成
                dismissLoading();
                // Shares the file at the path produced by doInBackground.
                ShareUtils.shareFile((android.app.Activity) context, new File(s));

            }
        });

    }

}
