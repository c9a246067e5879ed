/*
 * Backs a profile-editing screen. loadPersonalInfo fetches the server profile, decrypts it into
 * personalInfo and fills the observable fields that the layout binds to. It then loads one
 * dictionary so that stored treatment-method values can be shown as labels. Each row tap in
 * handleItemClick records which picker is open in pickerType or datePickerType and shows a wheel,
 * date or multi-select popup; the popup calls back into onValue, onDateBound or onSelect, which
 * read that shared type field to decide what to update. submitPersonalInfo validates the fields,
 * copies them into personalInfo, sends an update request and, on success, saves the profile
 * locally, posts a bus event and finishes.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalEditInfoRequestEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.entity.rxbusbean.RxBusUnitChangeBean;
import ru.lanrivo.common.view.popup.BfzOrZlfsPopup;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;
import ru.lanrivo.personalcenter.R;

import unnamed.AnalyticsTracker;
import unnamed.CryptoHelper;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.IntCallback;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.MutableEvent;
import unnamed.PersonalCenterViewModel2;
import unnamed.PopupBuilder;
import unnamed.ResultCallback2;
import unnamed.RxBusManager;
import unnamed.Router;
import unnamed.StringChecker;
import unnamed.TimeFormatter;
import unnamed.AppState;

/**
 * The class implements the three popup callbacks itself, so every popup is given this and its
 * results arrive in onValue, onDateBound or onSelect.
 */
public class DataEditViewModel extends BaseViewModel<PersonalCenterViewModel2> implements IntCallback, DateBinder, BfzOrZlfsPopup.OnSelectListener {

    /**
     * Character table read by decode; each string is a slice start..end combined with a per-call
     * key, so every call site's indices depend on the entries staying where they are.
     */
    private static short[] ENCODED = {1639, 1639, 1639, 1639, 1587, 1619, 1619, 1587, 1658, 1658, 17190, 22886, 32131, 28025,
            28547, 5662, 5662, 5662, 5662, 5706, 5674, 5674, 25956, 27306, 26729, 30636, 16465, -29023, 16486, 29734,
            32587, 19783, 20833, -24687, 20822, 25878, 20768, 30149, 24238, 26578, 20183, -32729, 20192, 31392, 5779,
            5774, 5775, 2614, 2614, 2614, 2614, 2658, 2562, 2562, 2658, 2603, 2603, 4838, 4855, 4855, 4810, 4840, 4835,
            4834, 4843, 4824, 4849, 4838, 4853, 1095, 1112, 1095, 1123, 1102, 1095, 1106, 1128, 1089, 1110, 1093, 1210,
            1195, 1195, 1174, 1204, 1215, 1214, 1207, 1156, 1197, 1210, 1193, 7957, 7938, 7939, 7939, 7960, 7961, 7993,
            7958, 7962, 7954, 7976, 7937, 7958, 7941, 3603, 3605, 3586, 3590, 3603, 3594, 3586, 3593, 3603, 3640, 3594,
            3586, 3603, 3599, 3592, 3587, 10245, 10330, 10319, 10328, 10329, 10309, 10308, 10315, 10310, 10245, 10313,
            10319, 10308, 10334, 10319, 10328, 10245, 10313, 10306, 10315, 10308, 10317, 10319, 10245, 10315, 10332,
            10315, 10334, 10315, 10328, 10969, 10958, 10969, 10956, 10969, 10954, 10983, 10957, 10954, 10964, 31309,
            18497, 32210, 22839, 18893, 19255, 30179, 21770, 31984, 30030, 24254, 31150, 30304, 24769, 31213, 27075,
            21365, 23723, 23728, 20770, 20670, 22013, 28954, 20389, 24874, -30564, -32608, 24466, 28957, 2101, 2728,
            2730, 2730, 2730, 2743, 2730, 2731, 2743, 2730, 2731, 7244, 7244, 7244, 7244, 7192, 7288, 7288, 7192, 7249,
            7249, 4734, 4734, 4734, 4734, 4650, 4682, 4682, 19034, 18429, 25067, 31040, 24684, 28738, 19188, 3630, 7276,
            28654, 24034, 31236, 23277, 29463, 31401, 20825, 19444, 19439, 18045, 18401, 21900, 29035, 20436, 24923,
            -17215, -19203, 27599, 17728};

    public ObservableString<String> avatar = new ObservableString<>("");
    public ObservableString<String> userName = new ObservableString<>("");
    public ObservableString<String> nickName = new ObservableString<>("");
    public ObservableString<String> sex = new ObservableString<>("");
    public ObservableString<String> birthday = new ObservableString<>("");
    public ObservableString<String> age = new ObservableString<>("");
    public ObservableString<String> height = new ObservableString<>("");
    public ObservableString<String> weight = new ObservableString<>("");
    public ObservableString<String> drType = new ObservableString<>("");
    public ObservableString<String> courseOfDisease = new ObservableString<>("");
    public ObservableString<String> treatmentMethod = new ObservableString<>("");
    public ObservableString<String> complications = new ObservableString<>("");
    public PersonalInfoEntity personalInfo;
    public MutableEvent<PersonalInfoEntity> personalInfoData = new MutableEvent<>();
    public List<String> sexOptions = new ArrayList<>();
    public List<String> tnbTypeOptions;
    /**
     * Which wheel picker is open: 1 sex, 2 type, 3 labor intensity, 4 smoking, 5 drinking.
     * handleItemClick sets it before showing the wheel and onValue branches on it when an index
     * comes back.
     */
    public int pickerType = 0;
    /**
     * 1 means birthday and 2 means course of disease; both showDatePicker and onDateBound branch
     * on it, so it must be set before the picker opens.
     */
    public int datePickerType = 0;
    public List<String> laborIntensityOptions;
    public List<String> habitOptions;
    public List<DictTypeEntity> complicationDicts = new ArrayList<>();
    /**
     * loadDictionary fills this with addAll, which appends, so loading is limited to one request
     * through needsDictLoad.
     */
    public List<DictTypeEntity> treatmentMethodDicts = new ArrayList<>();
    //劳动强度选项下标和文本
    public ObservableString<Integer> laborIntensityIndex=new ObservableString<>();
    /**
     * Set together with laborIntensityIndex in onValue; on submit only the index is copied into
     * personalInfo, and this text is for display.
     */
    public ObservableString<String> laborIntensityText=new ObservableString<>("");
    //吸烟习惯选项下标和文本
    public ObservableString<Integer> smokingHabitIndex=new ObservableString<>();
    public ObservableString<String> smokingHabitText=new ObservableString<>("");
    //饮酒习惯选项下标和文本
    public ObservableString<Integer> drinkingHabitIndex=new ObservableString<>();
    public ObservableString<String> drinkingHabitText=new ObservableString<>("");

    /**
     * Cleared by loadDictsIfNeeded as soon as the request is issued, not when it succeeds, so a
     * failed dictionary load is not retried.
     */
    public boolean needsDictLoad = true;

    // The same fields under the names the layout's binding (DataEditBinding) reads and writes them by.
    public ObservableString<String> name = nickName;
    public ObservableString<String> id = userName;
    /**
     * phone and email are the very height and weight objects, so a binding that writes phone
     * changes the height that submitPersonalInfo copies into personalInfo.
     */
    public ObservableString<String> phone = height;
    public ObservableString<String> email = weight;
    public ObservableString<String> company = sex;
    public ObservableString<String> address = drType;
    public ObservableString<String> hobby = age;
    public ObservableString<String> postCode = courseOfDisease;
    public ObservableString<String> gender = treatmentMethod;
    public ObservableString<String> signature = laborIntensityText;
    public ObservableString<String> nickname = smokingHabitText;
    public ObservableString<String> remark = drinkingHabitText;

    // Decodes an XOR-obfuscated string from ENCODED.
    private static String decode(int start, int end, int key) {
        // The output has end - start characters, each one the table entry XORed with key and cast
        // to char; for example, decode(10, 11, k) yields a single character.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DataEditViewModel(@NonNull Application application){
        super(application);
    }

    @Override
    public void onDateBound(Date date, View view) {
        // Type 1 is the birthday picker and type 2 the course-of-disease picker; any other value
        // is ignored. A birthday is ignored until personalInfo is loaded, because it is written directly.
        if (datePickerType == 1 && personalInfo != null) {
            String formattedBirthday = TimeFormatter.formatDate(date, decode(0, 10, 1566));
            birthday.set(formattedBirthday);
            // Stored as epoch milliseconds in decimal text, the same form that loadPersonalInfo
            // checks with isNumeric and parses with Long.parseLong.
            personalInfo.setBirthday(date.getTime()+"");
            // The age is a difference of calendar years only, so a birthday still to come later
            // this year counts as a full year.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int patientYear = TimeFormatter.getDateField(date, 1);
            String ageStr = (currentYear - patientYear) + decode(10, 11, 8103);
            age.set(ageStr);
            trackSelectionEvent(decode(11, 15, 2204));
        } else if (datePickerType == 2) {
            // Only the display field changes here; the course text is copied into personalInfo
            // later, in submitPersonalInfo.
            String formattedCourse = TimeFormatter.formatDate(date, decode(15, 22, 5735));
            courseOfDisease.set(formattedCourse);
            trackSelectionEvent(decode(22, 24, 4257));
        }
    }

    /**
     * Fills the option lists. Their order matters: onValue turns sexOptions index 0 or 1 into
     * personalInfo sex codes, and tnbTypeOptions indices are mapped to and from type codes in
     * onValue and loadPersonalInfo.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sexOptions.add(getAppContext().getString(R.string.personalcenter_male));
        sexOptions.add(getAppContext().getString(R.string.personalcenter_female));
        tnbTypeOptions = Arrays.asList(getAppContext().getResources().getStringArray(R.array.common_tnb_type));
        laborIntensityOptions = Arrays.asList(getAppContext().getResources().getStringArray(R.array.common_labor_intensity));
        habitOptions = Arrays.asList(getAppContext().getResources().getStringArray(R.array.common_habit));
    }

    public void trackSelectionEvent(String selectionValue) {
        // Logs event 30 with two keys, paired by position with the current user id and the
        // selected value.
        AnalyticsTracker.INSTANCE.logEvent(30, new String[]{
                decode(57, 69, 4743),
                decode(69, 80, 1079)
        }, new String[]{AppState.getUserId(), selectionValue});
    }

    public void trackClickEvent(String selectionValue) {
        // Same shape as trackSelectionEvent but with event id 29 and its own two keys, used when a
        // row is tapped rather than when a value is chosen.
        AnalyticsTracker.INSTANCE.logEvent(29, new String[]{
                decode(80, 92, 1243),
                decode(92, 106, 8055)
        }, new String[]{AppState.getUserId(), selectionValue});
    }

    public final void loadDictsIfNeeded() {
        if (needsDictLoad) {
            // Only one dictionary code is requested, and its result feeds treatmentMethodDicts.
            loadDictionary(decode(106, 122, 3687));
            needsDictLoad = false;
        }
    }

    public void loadDictionary(String dictCode) {
        // Failures and errors are ignored, which leaves the treatment-method labels unresolved.
        model.getDictType(dictCode, new ResultCallback2<List<DictTypeEntity>, Object>() {

            @Override
            public void onFailure(int code, String message, Object o) {
            }

            @Override
            public void onSuccess(List<DictTypeEntity> result, String message) {

                // Reads personalInfo, which loadPersonalInfo assigns before it calls
                // loadDictsIfNeeded, so the profile is already set by the time this callback runs.
                PersonalInfoEntity.TreatmentInfoDTO treatmentInfo = personalInfo.getTreatmentInfo();

                if (NullEmptyUtils.isNotEmptyList(result)){

                    treatmentMethodDicts.addAll(result);
                    if (NullEmptyUtils.isNotNull(treatmentInfo)){
                        String treatmentMethodValues=treatmentInfo.getTreatmentMethod();
                        // Turns the stored raw values into labels now that the dictionary is
                        // present; type 2 selects treatmentMethodDicts and the treatmentMethod
                        // field.
                        formatDictLabels(2,treatmentMethodValues);
                    }

                }

            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void loadPersonalInfo() throws Exception {
        // With no repository, no request is made and every field keeps its initial empty text.
        if (NullEmptyUtils.isNull(model)) {
            return;
        }

        model.getServerInfo(true, new ResultCallback2<String, Object>() {

            // A separate table for this callback's own decode; indices used inside the callback
            // refer to this table, not the outer one.
            private static short[] ENCODED = {3849, 28458, 7481, 24432, 8396, 8396, 8396, 8396, 8344, 8440, 8440, 8344, 8401,
                    8401, 23683, 5485, 5485, 5485, 5485, 5433, 5465, 5465};

            // Decodes an XOR-obfuscated string from this callback's ENCODED.
            private static String decode(int start, int end, int key) {
                // Same slice-and-XOR decoding as the outer decode, applied to this callback's
                // table.
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onFailure(int code, String message, Object obj) {
            }

            @Override
            public void onSuccess(String result, String message) {

                // An empty response leaves every field and personalInfo unchanged.
                if (NullEmptyUtils.isNotEmpty(result)) {

                    PersonalInfoEntity info = CryptoHelper.INSTANCE.decryptPersonalInfo(result);

                    // Observers and local storage get the decrypted profile before any display
                    // field is filled from it.
                    personalInfoData.update(info);
                    AppState.saveUserInfo(info);
                    // Assigned before the copies below, which read personalInfo. Each copy sets a
                    // field only when the source is non-empty, so otherwise the field keeps its
                    // earlier text.
                    personalInfo = info;

                    String avatarUrl = info.getAvatar();
                    if (NullEmptyUtils.isNotEmpty(avatarUrl)) {
                        avatar.set(avatarUrl);
                    }

                    String nickNameText = personalInfo.getNickName();
                    if (NullEmptyUtils.isNotEmpty(nickNameText)) {
                        nickName.set(nickNameText);
                    }

                    String userNameText = personalInfo.getUserName();
                    if (NullEmptyUtils.isNotEmpty(userNameText)) {
                        userName.set(userNameText);
                    }

                    String sexText = personalInfo.getSex();
                    if (NullEmptyUtils.isNotEmpty(sexText)) {

                        // Two one-character server codes are mapped to display text; any other
                        // code leaves sex as it was.
                        if (sexText.equals(decode(0, 1, 3896))) {
                            sex.set(decode(1, 2, 6685));
                        } else if (sexText.equals(decode(2, 3, 7435))) {
                            sex.set(decode(3, 4, 1539));
                        }
                    }

                    String birthdayStr = personalInfo.getBirthday();
                    // The birthday is used only when it is numeric millisecond text; anything else
                    // leaves birthday and age blank.
                    if (NullEmptyUtils.isNotEmpty(birthdayStr) && StringChecker.isNumeric(birthdayStr)){
                        long birthTimestamp = Long.parseLong(birthdayStr);
                        String formattedBirthday = TimeFormatter.formatMillis(birthTimestamp, decode(4, 14, 8373));
                        birthday.set(formattedBirthday);
                        // Age comes from yearsBetween on the current time and the birth time,
                        // followed by a one-character suffix.
                        age.set(DateUtils2.yearsBetween(System.currentTimeMillis(), birthTimestamp) + decode(14, 15, 2));
                    }

                    String heightText = personalInfo.getHeight();
                    if (NullEmptyUtils.isNotEmpty(heightText)) {
                        height.set(heightText);
                    }

                    String weightText = personalInfo.getWeight();
                    if (NullEmptyUtils.isNotEmpty(weightText)) {
                        weight.set(weightText);
                    }

                    int drTypeValue = personalInfo.getDrType();
                    // Maps server codes to tnbTypeOptions indices: 0→4, 1 and 5→0, 2 and 6→1, 3→3,
                    // 4→2, 7→5. Any other code leaves the type text unset. onValue maps indices
                    // back the other way, so codes 5 and 6 return as 1 and 2.
                    if (drTypeValue == 0) {
                        drType.set(tnbTypeOptions.get(4));
                    } else if (drTypeValue == 1 || drTypeValue == 5) {
                        drType.set(tnbTypeOptions.get(0));
                    } else if (drTypeValue == 2 || drTypeValue == 6) {
                        drType.set(tnbTypeOptions.get(1));
                    } else if (drTypeValue == 3) {
                        drType.set(tnbTypeOptions.get(3));
                    } else if (drTypeValue == 4) {
                        drType.set(tnbTypeOptions.get(2));
                    } else if (drTypeValue == 7) {
                        drType.set(tnbTypeOptions.get(5));
                    }

                    String courseOfDiseaseText = personalInfo.getCourseOfDisease();
                    // Same numeric-milliseconds rule as the birthday; the formatting pattern here
                    // is a different slice.
                    if (NullEmptyUtils.isNotEmpty(courseOfDiseaseText)&& StringChecker.isNumeric(courseOfDiseaseText)){
                        long courseTimestamp = Long.parseLong(courseOfDiseaseText);
                        String formattedCourse = TimeFormatter.formatMillis(courseTimestamp, decode(15, 22, 5396));
                        courseOfDisease.set(formattedCourse);
                    }

                    // Called only after a non-empty profile has been decoded, so the dictionary
                    // callback finds personalInfo set.
                    loadDictsIfNeeded();
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void handleItemClick(View v) {
        // Every picker row sets pickerType or datePickerType before its popup opens, because the
        // callbacks decide on that field.
        int id = v.getId();
        Context context = v.getContext();

        if (id == R.id.rl_head) {
            // The avatar row opens a routed page and passes the current avatar text as a string
            // extra.
            Postcard postcard=Router.getInstance().build(decode(122, 152, 10282));
            String avatarImage=avatar.get();
            postcard.withString(decode(152, 162, 10936),avatarImage).navigation();
        } else if (id == R.id.rl_sex) {
            pickerType = 1;
            showWheelPicker(context, sexOptions);
            trackClickEvent(decode(162, 164, 6762));
        } else if (id == R.id.rl_birth) {
            datePickerType = 1;
            showDatePicker(context);
            trackClickEvent(decode(164, 168, 11304));
        } else if (id == R.id.rl_tnb_type) {
            pickerType = 2;
            showWheelPicker(context, tnbTypeOptions);
            trackClickEvent(decode(168, 173, 2357));
        } else if (id == R.id.rl_bc) {
            datePickerType = 2;
            showDatePicker(context);
            trackClickEvent(decode(173, 175, 3179));
        } else if (id== R.id.cst_zlfs){
            // The multi-select popup is given type 2, this as listener, the loaded treatment
            // dictionary and the current label text; its choice comes back through onSelect.
            BfzOrZlfsPopup bfzOrZlfsPopup=new BfzOrZlfsPopup(context,2,this,treatmentMethodDicts,treatmentMethod.get());
            new PopupBuilder.Builder(context).asCustom(bfzOrZlfsPopup).show();
            trackClickEvent(decode(175, 179, 3194));
        } else if (id==R.id.rl_labor_intensity){
            pickerType = 3;
            showWheelPicker(context, laborIntensityOptions);
            trackClickEvent(decode(179, 183, 3608));
        } else if (id==R.id.rl_smoking_habit){
            // Smoking and drinking share habitOptions, and only pickerType 4 or 5 tells onValue
            // which field to update.
            pickerType = 4;
            showWheelPicker(context, habitOptions);
            trackClickEvent(decode(183, 187, 453));
        } else if (id==R.id.rl_drinking_habits){
            pickerType = 5;
            showWheelPicker(context, habitOptions);
            trackClickEvent(decode(187, 191, 4594));
        }
    }

    public final void formatDictLabels(int type, String values) {
        // Splits values on a one-character separator, finds each value's label in the dictionary
        // list for type 1 (complications) or any other type (treatment method), and joins the
        // labels with the same separator. For example, values [3, 7] where only 3 has label L
        // gives L plus separator, trimmed to L. Unmatched values are dropped. Empty input clears
        // the field.
        if (NullEmptyUtils.isNotEmpty(values)) {
            String separator=decode(191, 192, 2073);
            String[] valueArray = values.split(separator);
            StringBuffer b = new StringBuffer();
            for (int j = 0; j < valueArray.length; j++) {
                List<DictTypeEntity> currentDicts;
                if (type == 1) {
                    currentDicts = complicationDicts;
                } else {
                    currentDicts = treatmentMethodDicts;
                }

                if (NullEmptyUtils.isNotEmptyList(currentDicts)) {
                    for (DictTypeEntity dictType : currentDicts) {
                        if (valueArray[j].equals(dictType.getDictValue())) {
                            b.append(dictType.getDictLabel());
                            b.append(separator);
                            break;
                        }
                    }
                }
            }
            String formattedLabels = b.toString();
            // When nothing matched, the field keeps its previous text instead of being cleared.
            if (NullEmptyUtils.isNotEmpty(formattedLabels)) {
                if (type == 1) {
                    // Drops the single trailing separator added after the last label.
                    complications.set(formattedLabels.substring(0, formattedLabels.length() - 1));
                } else {
                    treatmentMethod.set(formattedLabels.substring(0, formattedLabels.length() - 1));
                }
            }
        } else if (type == 1) {
            complications.set("");
        } else {
            treatmentMethod.set("");
        }
    }



    public final void showWheelPicker(Context context, List<String> options) {
        // The wheel reports its index to onValue, which relies on the caller having set pickerType
        // first.
        CustomWheelSelectPopup wheelSelectPopup=new CustomWheelSelectPopup(context,options,this::onValue);
        new PopupBuilder.Builder(context).asCustom(wheelSelectPopup).show();
    }

    public final void showDatePicker(Context context) {
        String defaultDateStr = decode(192, 202, 2714);
        String formatPattern = decode(202, 212, 7221);
        // A default timestamp, parsed from a fixed date string, is used when the matching field is
        // empty.
        long defaultTimestamp = TimeFormatter.parseToMillis(defaultDateStr, formatPattern);
        if (datePickerType == 1) {
            long birthTimestamp = defaultTimestamp;
            if (!NullEmptyUtils.isEmpty(birthday.get())) {
                birthTimestamp = TimeFormatter.parseToMillis(birthday.get(), formatPattern);
            }
            // Birthday enables the first three of six picker fields, while course of disease
            // enables two. The birthday picker also passes the value 18 to
            // showDatePickerWithLimit.
            boolean[] showFields = new boolean[]{true, true, true, false, false, false};
            DateUtils2.showDatePickerWithLimit(context, showFields, birthTimestamp,18,this);
        } else {
            long targetTimestamp = defaultTimestamp;
            if (!NullEmptyUtils.isEmpty(courseOfDisease.get())) {
                // The course text is parsed with its own pattern rather than formatPattern,
                // matching the pattern used when it is displayed.
                targetTimestamp = TimeFormatter.parseToMillis(courseOfDisease.get(), decode(212, 219, 4615));
            }
            boolean[] showFields = new boolean[]{true, true, false, false, false, false};
            DateUtils2.showSelectedDatePicker(context, showFields, targetTimestamp, this);
        }
    }

    @Override
    public void onSelect(int type, String values) {
        formatDictLabels(type, values);
        PersonalInfoEntity.TreatmentInfoDTO treatmentInfo = personalInfo.getTreatmentInfo();

        if (treatmentInfo == null) {
            treatmentInfo = new PersonalInfoEntity.TreatmentInfoDTO();
        }

        if (type == 1) {
            treatmentInfo.setComplications(values);
        } else {
            treatmentInfo.setTreatmentMethod(values);
        }

        personalInfo.setTreatmentInfo(treatmentInfo);

        if (type == 1) {
            trackSelectionEvent(decode(219, 222, 5164));
        } else {
            trackSelectionEvent(decode(222, 226, 5627));
        }
    }

    /**
     * Checks run in this order: nickname, sex, birthday, then course of disease and treatment
     * method for types other than 0 and 7. The first failure shows a toast and returns without
     * sending anything.
     */
    public void submitPersonalInfo() {
        if (personalInfo == null) {
            return;
        }

        if (NullEmptyUtils.isEmpty(nickName.get())) {
            ToastUtils.showShort(decode(24, 30, 3676));
            return;
        }
        if (NullEmptyUtils.isEmpty(sex.get())) {
            ToastUtils.showShort(decode(30, 36, 8044));
            return;
        }

        if (NullEmptyUtils.isEmpty(birthday.get())) {
            ToastUtils.showShort(decode(36, 44, 218));
            return;
        }

        if (personalInfo.getDrType() != 0 && personalInfo.getDrType() != 7) {
            if (NullEmptyUtils.isEmpty(courseOfDisease.get())){
                ToastUtils.showShort(getAppContext().getString(R.string.personalcenter_no_courseofdisease_tips));
                return;
            }
            if (NullEmptyUtils.isEmpty(treatmentMethod.get())){
                ToastUtils.showShort(getAppContext().getString(R.string.personalcenter_no_treatmentmethods_tips));
                return;
            }
            // Stores the displayed course text with a fixed suffix; this value is non-numeric, so
            // the request below parses it into milliseconds.
            personalInfo.setCourseOfDisease(courseOfDisease.get()+ decode(44, 47, 5822));
        }

        personalInfo.setHeight(height.get());
        personalInfo.setWeight(weight.get());
        personalInfo.setNickName(nickName.get());
        personalInfo.setUserName(userName.get());
        // The three habit indices are copied as they are, including when no selection was ever
        // made.
        personalInfo.setLaborHabit(laborIntensityIndex.get());
        personalInfo.setSmokingHabit(smokingHabitIndex.get());
        personalInfo.setDrinkingHabit(drinkingHabitIndex.get());

        // The type is read once, so codes 5 and 6 are folded to 1 and 2 before the request,
        // mirroring how loadPersonalInfo displays them.
        int currentDrType = personalInfo.getDrType();
        if (currentDrType == 5) {
            personalInfo.setDrType(1);
        }
        if (currentDrType == 6) {
            personalInfo.setDrType(2);
        }

        PersonalEditInfoRequestEntity updateRequest = new PersonalEditInfoRequestEntity();
        // The birthday is sent only when present; it is millisecond text either from the server or
        // from onDateBound.
        if (NullEmptyUtils.isNotEmpty(personalInfo.getBirthday())){
            updateRequest.setBirthday(personalInfo.getBirthday());
        }
        updateRequest.setSex(personalInfo.getSex());
        updateRequest.setDrType(personalInfo.getDrType());
        updateRequest.setNickName(personalInfo.getNickName());
        PersonalInfoEntity.TreatmentInfoDTO treatmentInfo = personalInfo.getTreatmentInfo();
        if (treatmentInfo != null) {
            updateRequest.setTreatmentMethod(treatmentInfo.getTreatmentMethod());
        }
        String courseOfDiseaseStr=personalInfo.getCourseOfDisease();
        // Numeric text is sent as is; other text is parsed with a date pattern and sent as
        // milliseconds in decimal text.
        if (NullEmptyUtils.isNotEmpty(courseOfDiseaseStr)){
            updateRequest.setCourseOfDisease(StringChecker.isNumeric(courseOfDiseaseStr) ? courseOfDiseaseStr
                    : TimeFormatter.parseToMillis(courseOfDiseaseStr, decode(47, 57, 2639))+"");
        }

        // personalInfo has already been changed above, so after a failure or error the in-memory
        // edits remain and only a toast is shown. Success saves the profile, posts a unit-change
        // event, shows the server message and closes the screen.
        model.updateUserInfo(updateRequest, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object obj, String message) {
                AppState.saveUserInfo(personalInfo);
                RxBusManager.getInstance().post(new RxBusUnitChangeBean());
                ToastUtils.showShort(message);
                finish();
            }

            @Override
            public void onFailure(int resultCode, String message, Object obj) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    @Override
    public void onValue(int selectedIndex) {
        // Sex and type selections are ignored until personalInfo is loaded; labor intensity and
        // habit selections only update this view model's index and text.
        if (pickerType == 1 && personalInfo != null) {
            sex.set(sexOptions.get(selectedIndex));
            // Index 0 stores the first sex code and every other index stores the second.
            if (selectedIndex == 0) {
                personalInfo.setSex(decode(226, 227, 3615));
            } else {
                personalInfo.setSex(decode(227, 228, 7262));
            }
            trackSelectionEvent(decode(228, 230, 4041));
        } else if (pickerType == 2 && personalInfo != null) {
            drType.set(tnbTypeOptions.get(selectedIndex));
            // Reverse of the mapping in loadPersonalInfo: 0→1, 1→2, 2→4, 3→3, 4→0, and any higher
            // index becomes 7.
            if (selectedIndex == 0) {
                personalInfo.setDrType(1);
            } else if (selectedIndex == 1) {
                personalInfo.setDrType(2);
            } else if (selectedIndex == 2) {
                personalInfo.setDrType(4);
            } else if (selectedIndex == 3) {
                personalInfo.setDrType(3);
            } else if (selectedIndex == 4) {
                personalInfo.setDrType(0);
            } else {
                personalInfo.setDrType(7);
            }
            // Republishes personalInfo so that observers see the new type, which also decides
            // whether submit demands course and treatment.
            personalInfoData.update(personalInfo);
            trackSelectionEvent(decode(230, 235, 1746));
        }else if (pickerType==3){
            laborIntensityIndex.set(selectedIndex);
            laborIntensityText.set(laborIntensityOptions.get(selectedIndex));
            trackSelectionEvent(decode(235, 239, 6471));
        }else if (pickerType==4){
            smokingHabitIndex.set(selectedIndex);
            smokingHabitText.set(habitOptions.get(selectedIndex));
            trackSelectionEvent(decode(239, 243, 436));
        }else if (pickerType==5){
            drinkingHabitIndex.set(selectedIndex);
            drinkingHabitText.set(habitOptions.get(selectedIndex));
            trackSelectionEvent(decode(243, 247, 9647));
        }
    }

    @Override
    public PersonalCenterViewModel2 createRepository() {
        // This view model is passed to the repository it creates.
        return new PersonalCenterViewModel2(this);
    }
}
