/*
 * Backs a screen that edits a user's personal and chronic-disease profile. It loads the profile
 * through the repository, copies its fields into observable strings for binding, and saves the
 * whole profile after every single edit. Clicks go through handleClick to an input popup, a wheel
 * picker or a date picker. Their callbacks (applyInputResult, onValue, onDateBound, onSelect)
 * write into both the observable fields and the shared personalInfo object, then call
 * validateAndSave. pickerType and dateTarget record which field the next wheel or date result
 * belongs to. onCreate must run before any picker opens or any profile arrives, because it fills
 * sexOptions, tnbTypes and context.
 */
package ru.lanrivo.elderly.personalcenter.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.entity.rxbusbean.RxBusUnitChangeBean;
import ru.lanrivo.common.view.popup.BfzOrZlfsPopup;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;
import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.view.InputPopupView;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.CryptoHelper;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.ElderlyPersonalRepository;
import unnamed.IntCallback;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.LocalBroadcastManager;
import unnamed.PopupBuilder;
import unnamed.ResultCallback2;
import unnamed.Router;
import unnamed.RxBusManager;
import unnamed.TimeFormatter;

/**
 * <p>
 * 个人信息修改界面Viewmodel
 */
public class ElderlyDataEditViewModel extends BaseViewModel<ElderlyPersonalRepository>
        implements IntCallback, DateBinder, BfzOrZlfsPopup.OnSelectListener {

    /**
     * Each row's display text starts as an empty string, so validateAndSave rejects a save until
     * the value is loaded from the profile or entered by the user.
     */
    public ObservableString<String> avatar = new ObservableString<>("");
    public ObservableString<String> userName = new ObservableString<>("");
    public ObservableString<String> nickName = new ObservableString<>("");
    public ObservableString<String> sex = new ObservableString<>("");
    public ObservableString<String> birthday = new ObservableString<>("");
    public ObservableString<String> height = new ObservableString<>("");
    public ObservableString<String> weight = new ObservableString<>("");
    public ObservableString<String> tnbType = new ObservableString<>("");
    public ObservableString<String> courseOfDisease = new ObservableString<>("");
    public ObservableString<String> treatmentMethod = new ObservableString<>("");
    public ObservableString<String> complications = new ObservableString<>("");

    /**
     * Receives the decrypted profile after loading, and personalInfo again after a chronic-disease
     * type change, so observers can react to either.
     */
    public MutableEvent<PersonalInfoEntity> personalInfoLiveData = new MutableEvent<>();

    /**
     * Shared entity that every edit callback writes into and that saveInfo sends. It stays null
     * until a loadPersonalInfo callback assigns it, so the edit callbacks depend on that having
     * happened first.
     */
    public PersonalInfoEntity personalInfo;//个人信息对象

    /**
     * Filled in onCreate with male at index 0 and female at index 1. onValue relies on this order
     * when it picks the stored sex code.
     */
    public List<String> sexOptions = new ArrayList<>();
    /**
     * Read from a string array in onCreate. loadPersonalInfo reads indexes 0 to 5, so the array
     * needs at least six entries in the order those mappings assume.
     */
    public List<String> tnbTypes;

    /**
     * Set just before a wheel picker opens. Any value other than 1 or 2 makes onValue do nothing.
     */
    public int pickerType = 0;//弹出选择器类型:1性别; 2慢病类型;
    /**
     * Set just before a date picker opens. onDateBound ignores dates while this holds any value
     * other than 1 or 2.
     */
    public int dateTarget = 0;//目标控件: 1输入项-出生日期; 2输入项-病程;

    public Context context;

    //慢病并发症和治疗方式
    public List<DictTypeEntity> complicationDicts = new ArrayList<>();
    public List<DictTypeEntity> treatmentDicts = new ArrayList<>();

    /**
     * Stays true until loadDictsOnce starts the two dictionary requests. After that, loading the
     * profile again does not fetch the dictionaries again.
     */
    public boolean dictsPending = true;

    public ElderlyDataEditViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ElderlyPersonalRepository createRepository() {
        // The repository is built with this view model, which is how its requests are tied to this
        // screen.
        return new ElderlyPersonalRepository(this);
    }

    /**
     * 记录打开页面/操作面板的埋点事件
     *
     * @param eventName 事件名称
     */
    public void trackOpenEvent(String eventName) {
        // Sends event 29 with two parameter names taken from the constant table. They pair by
        // position with the current user id and the given event name.
        Analytics.INSTANCE.logEvent(29,
                new String[]{decodeString(118, 130, 1116), decodeString(130, 144, 10688)},
                new String[]{AppState.getUserId(), eventName});
    }

    /**
     * 记录保存/切换成功的埋点事件
     *
     * @param eventName 事件名称
     */
    public void trackSaveEvent(String eventName) {
        // Same shape as trackOpenEvent but sends event 30. It is called after a value has been
        // applied, not when a picker opens.
        Analytics.INSTANCE.logEvent(30,
                new String[]{decodeString(144, 156, 2346), decodeString(156, 167, 10320)},
                new String[]{AppState.getUserId(), eventName});
    }

    /**
     * The popup title picks the target field by matching the same string resources showInputPopup
     * was given. A title that matches none of them sets nothing but still triggers a save.
     */
    private void applyInputResult(String title, String value) {
        if (title.equals(getAppContext().getString(R.string.elderly_personalcenter_username))) {
            userName.set(value);
            personalInfo.setUserName(userName.get());
            trackSaveEvent(decodeString(0,2,11437));
        } else if (title.equals(getAppContext().getString(R.string.elderly_personalcenter_nickname))) {
            nickName.set(value);
            personalInfo.setNickName(nickName.get());
            trackSaveEvent(decodeString(2,4,5278));
        } else if (title.equals(getAppContext().getString(R.string.elderly_personalcenter_height))) {
            height.set(value);
            personalInfo.setHeight(height.get());
            trackSaveEvent(decodeString(4,6,4104));
        } else if (title.equals(getAppContext().getString(R.string.elderly_personalcenter_weight))) {
            weight.set(value);
            personalInfo.setWeight(weight.get());
            trackSaveEvent(decodeString(6,8,2264));
        }
        // Runs after every confirmed input, so each popup confirmation attempts a validated save
        // of the whole profile.
        validateAndSave();
    }

    /**
     * 保存个人信息
     */
    public final void validateAndSave() {
        // Checks run in a fixed order and stop at the first failure with a toast, so only one
        // message shows per attempt. Nothing is sent until all six fields are non-empty and both
        // height and weight match the pattern.
        if (NullEmptyUtils.isEmpty(userName.get())) {
            ToastUtils.showShort(decodeString(22,28,3649));
            return;
        }
        if (NullEmptyUtils.isEmpty(nickName.get())) {
            ToastUtils.showShort(decodeString(28,34,245));
            return;
        }
        if (NullEmptyUtils.isEmpty(sex.get())) {
            ToastUtils.showShort(decodeString(34,40,2735));
            return;
        }
        if (NullEmptyUtils.isEmpty(birthday.get())) {
            ToastUtils.showShort(decodeString(40,48,4506));
            return;
        }
        if (NullEmptyUtils.isEmpty(height.get())) {
            ToastUtils.showShort(decodeString(48,54,6625));
            return;
        }
        if (NullEmptyUtils.isEmpty(weight.get())) {
            ToastUtils.showShort(decodeString(54,60,1488));
            return;
        }
        // Height and weight are checked against the same pattern from the constant table, each
        // with its own message.
        if (!Pattern.matches(decodeString(60,88,503), height.get())) {
            ToastUtils.showShort(decodeString(88,103,7546));
            return;
        }
        if (!Pattern.matches(decodeString(60,88,503), weight.get())) {
            ToastUtils.showShort(decodeString(103,118,2804));
            return;
        }

        // Copies the text fields into the entity so values set only on the observables are
        // included in the save.
        personalInfo.setHeight(height.get());
        personalInfo.setWeight(weight.get());
        personalInfo.setNickName(nickName.get());
        personalInfo.setUserName(userName.get());

        //慢病类型 5、6 转换为 1、2
        int drType = personalInfo.getDrType();
        // drType is read once before both checks, so a 5 that becomes 1 is not tested again. The
        // saved values then match what onValue writes for the first two wheel entries.
        if (drType == 5) {
            personalInfo.setDrType(1);
        }
        if (drType == 6) {
            personalInfo.setDrType(2);
        }

        // The callback carries its own string table, so decodeString calls inside it resolve to
        // its own method and not to the outer static one.
        repository.saveInfo(personalInfo, new ResultCallback2<Object, Object>() {

            private final short[] decodeTable = {9240, 9224, 9237, 9243, 9246, 9241, 9243, 9225, 9230, 9253, 9226,
                    9247, 9224, 9225, 9237, 9236, 9243, 9238, 9253, 9235, 9236, 9244, 9237, 9253, 9241, 9234, 9243,
                    9236, 9245, 9247};

            //解码内置字符串表
            private String decodeString(int startIndex, int endIndex, int key) {
                // Builds one char per table entry from startIndex up to, but not including,
                // endIndex, XORed with key. For example, (0,30,key) yields a 30-char string, and
                // endIndex must not exceed this table's 30 entries.
                char[] chars = new char[endIndex - startIndex];
                for (int i = 0; i < endIndex - startIndex; i++) {
                    chars[i] = (char) (decodeTable[startIndex + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(Object o, String s) {
                //保存成功后更新内存里的内容
                AppState.saveUserInfo(personalInfo);

                //通知其他页面更新个人信息
                Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                // An empty change bean is posted on the bus so that listening pages refresh. A
                // local broadcast is also sent, with the top activity as context.
                RxBusUnitChangeBean b = new RxBusUnitChangeBean();
                RxBusManager.getInstance().post(b);

                LocalBroadcastManager.getInstance(activity).send(decodeString(0,30,9338));
                // Shows the message text that came back with the successful save.
                ToastUtils.showShort(s);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object o) {
                // Failure and error only show a toast. personalInfo keeps the edited values, so
                // the next save sends them again.
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    public void onDateBound(Date date, View v) {
        // The chosen date is formatted with the same pattern both for display and for the entity.
        // Only the birthday path logs a save event.
        if (dateTarget == 1) {//输入项/出生日期
            String selectDate = TimeFormatter.formatDate(date, decodeString(8,18,9729));
            birthday.set(TimeFormatter.formatDate(date, decodeString(8,18,9729)));

            personalInfo.setBirthday(selectDate);
            validateAndSave();
            trackSaveEvent(decodeString(18,22,2484));

        } else if (dateTarget == 2) {//输入项/病程

            // The course-of-disease date is stored as formatted text like the birthday, but no
            // analytics event is logged for it.
            String courseOfDiseaseDate = TimeFormatter.formatDate(date, decodeString(8,18,9729));
            courseOfDisease.set(courseOfDiseaseDate);

            personalInfo.setCourseOfDisease(courseOfDiseaseDate);
            validateAndSave();
        }

    }

    /**
     * 查询Repository
     */
    public void loadPersonalInfo() {
        // Returns silently when there is no repository, leaving personalInfo as it was.
        if (NullEmptyUtils.isNull(repository)) return;

        repository.fetchPersonalInfo(true, new ResultCallback2<String, Object>() {

            // Four entries, and each decodeString call below takes one char, giving two sex codes
            // and two display texts.
            private final short[] decodeTable = {5456, 21366, 1872, 17150};

            //解码内置字符串表
            private String decodeString(int startIndex, int endIndex, int key) {
                char[] chars = new char[endIndex - startIndex];
                for (int i = 0; i < endIndex - startIndex; i++) {
                    chars[i] = (char) (decodeTable[startIndex + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object errorData) {
                // On failure, a blank entity is created only if none exists, so later edits have
                // an object to write into. Dictionary loading is not started on this path.
                if (personalInfo == null) {
                    personalInfo = new PersonalInfoEntity();
                }
            }

            @Override
            public void onSuccess(String result, String s2) {
                //获取个人信息
                if (NullEmptyUtils.isEmpty(result)) {
                    // An empty result still gets a blank entity and still starts dictionary
                    // loading.
                    personalInfo = new PersonalInfoEntity();
                    loadDictsOnce();
                } else {
                    // The result is decrypted, published, stored in app state and kept as
                    // personalInfo, in that order, before the fields are copied.
                    PersonalInfoEntity pe = CryptoHelper.INSTANCE.decryptPersonalInfo(result);
                    personalInfoLiveData.setValue(pe);

                    //拉取个人信息后保存
                    AppState.saveUserInfo(pe);

                    //将个人信息赋值给viewModel的对象
                    personalInfo = pe;

                    //赋值
                    if (NullEmptyUtils.isNotEmpty(pe.getAvatar())) {
                        // Each observable is overwritten only when the stored field is non-empty,
                        // so a missing value leaves the observable's current text in place.
                        avatar.set(pe.getAvatar());
                    }
                    if (NullEmptyUtils.isNotEmpty(personalInfo.getNickName())) {
                        nickName.set(personalInfo.getNickName());
                    }
                    if (NullEmptyUtils.isNotEmpty(personalInfo.getUserName())) {
                        userName.set(personalInfo.getUserName());
                    }
                    String s = personalInfo.getSex();
                    if (NullEmptyUtils.isNotEmpty(s)) {
                        // The stored sex code is compared with two one-char codes. Any other code
                        // leaves the sex text unchanged.
                        if (s.equals(decodeString(0,1,5473))) {
                            sex.set(decodeString(1,2,9793));
                        } else if (s.equals(decodeString(2,3,1890))) {
                            sex.set(decodeString(3,4,7053));
                        }
                    }
                    if (NullEmptyUtils.isNotEmpty(personalInfo.getBirthday())) {
                        birthday.set(personalInfo.getBirthday());
                    }
                    if (NullEmptyUtils.isNotEmpty(personalInfo.getHeight())) {
                        height.set(personalInfo.getHeight());
                    }
                    if (NullEmptyUtils.isNotEmpty(personalInfo.getWeight())) {
                        weight.set(personalInfo.getWeight());
                    }

                    //慢病类型
                    int drType = personalInfo.getDrType();
                    // Maps drType to a tnbTypes index: 0 to 4, 1 or 5 to 0, 2 or 6 to 1, 3 to 3, 4
                    // to 2, and 7 to 5. This is the reverse of onValue's mapping, and other values
                    // leave tnbType as it was.
                    if (drType == 0) {
                        tnbType.set(tnbTypes.get(4));
                    } else if (drType == 1 || drType == 5) {
                        tnbType.set(tnbTypes.get(0));
                    } else if (drType == 2 || drType == 6) {
                        tnbType.set(tnbTypes.get(1));
                    } else if (drType == 3) {
                        tnbType.set(tnbTypes.get(3));
                    } else if (drType == 4) {
                        tnbType.set(tnbTypes.get(2));
                    } else if (drType == 7) {
                        tnbType.set(tnbTypes.get(5));
                    }

                    if (NullEmptyUtils.isNotEmpty(personalInfo.getCourseOfDisease())) {
                        courseOfDisease.set(personalInfo.getCourseOfDisease());
                    }

                    //触发标签翻译
                    loadDictsOnce();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On error, as on failure, a blank entity is created only if none exists, and the
                // dictionaries are not loaded.
                if (personalInfo == null) {
                    personalInfo = new PersonalInfoEntity();
                }
            }
        });
    }


    /**
     * 监听点击事件
     *
     * @param view 特定控件
     */
    public void handleClick(View view) {
        // Dispatches on the view id. The sex, birthday and type branches set pickerType or
        // dateTarget before opening, because the shared callbacks read those fields.
        if (view.getId() == R.id.rl_head) {//头像
            //头像处理(我的头像)
            Router.getInstance()
                    .build(decodeString(196,226,11016))
                    .withString(decodeString(226,236,1051), avatar.get())
                    .navigation();

        } else if (view.getId() == R.id.rl_sex) {//性别
            //性别
            pickerType = 1;
            showWheelPicker(sexOptions);

            trackOpenEvent(decodeString(236,238,817));

        } else if (view.getId() == R.id.rl_birth) {//出生日期
            //出生日期
            dateTarget = 1;
            showBirthdayPicker();

            trackOpenEvent(decodeString(238,242,2571));

        } else if (view.getId() == R.id.rl_tnb_type) {//慢病类型
            //疾病类型
            pickerType = 2;
            showWheelPicker(tnbTypes);

            trackOpenEvent(decodeString(242,247,6279));
        } else if (view.getId() == R.id.iv_back) {
            // Closes the screen without saving. Edits have already been saved one by one as they
            // were made.
            finish();
        } else if (view.getId() == R.id.tv_finish) {//完成
            //完成
            validateAndSave();
        } else if (view.getId() == R.id.edt_userName) {//姓名
            // Input type 0 gives a text entry for the names, and 1 gives a numeric entry for
            // height and weight.
            showInputPopup(getAppContext().getString(R.string.elderly_personalcenter_username), 0);

            trackOpenEvent(decodeString(247,249,5992));

        } else if (view.getId() == R.id.edt_nickName) {//昵称
            showInputPopup(getAppContext().getString(R.string.elderly_personalcenter_nickname), 0);

            trackOpenEvent(decodeString(249,251,7571));

        } else if (view.getId() == R.id.edt_height) {//身高
            showInputPopup(getAppContext().getString(R.string.elderly_personalcenter_height), 1);

            trackOpenEvent(decodeString(251,253,4641));

        } else if (view.getId() == R.id.tv_weight) {//体重
            showInputPopup(getAppContext().getString(R.string.elderly_personalcenter_weight), 1);

            trackOpenEvent(decodeString(253,255,10848));
        }
    }

    /**
     * 触发并发症和治疗方式两类字典数据的加载，只执行一次
     */
    public final void loadDictsOnce() {
        // Both dictionary requests start together, and each callback fills its own list
        // independently.
        if (dictsPending) {
            loadDictsByType(decodeString(167,180,5648));
            loadDictsByType(decodeString(180,196,10925));
            dictsPending = false;
        }
    }

    /**
     * 按字典类型加载字典数据
     *
     * @param dictType 字典类型
     */
    public void loadDictsByType(String dictType) {
        // The callback has its own 13-entry table, used only to recognise the complication
        // dictionary type.
        repository.loadDicts(dictType, new ResultCallback2<List<DictTypeEntity>, Object>() {

            private final short[] decodeTable = {4548, 4552, 4554, 4567, 4555, 4558, 4548, 4550, 4563, 4558, 4552,
                    4553, 4564};

            //解码内置字符串表
            private String decodeString(int startIndex, int endIndex, int key) {
                char[] chars = new char[endIndex - startIndex];
                for (int i = 0; i < endIndex - startIndex; i++) {
                    chars[i] = (char) (decodeTable[startIndex + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object errorData) {

            }

            @Override
            public void onSuccess(List<DictTypeEntity> list, String s) {
                // This needs personalInfo to be non-null. It is only called from loadDictsOnce,
                // which runs after personalInfo has been assigned.
                PersonalInfoEntity.TreatmentInfoDTO p = personalInfo.getTreatmentInfo();
                // Any type other than the complication one is treated as the treatment list. An
                // empty list, or missing treatment info, leaves the displayed labels unchanged.
                if (dictType.equals(decodeString(0,13,4519))) {//读并发症列表
                    if (NullEmptyUtils.isNotEmptyList(list)) {
                        // Entries are appended to the list, and stored values are converted right
                        // after, because convertValuesToLabels looks labels up in this list.
                        complicationDicts.addAll(list);
                        if (NullEmptyUtils.isNotNull(p)) {
                            String complication = p.getComplications();
                            convertValuesToLabels(1, complication);
                        }
                    }
                } else {//读治疗方式列表
                    if (NullEmptyUtils.isNotEmptyList(list)) {
                        treatmentDicts.addAll(list);
                        if (NullEmptyUtils.isNotNull(p)) {
                            String treatment = p.getTreatmentMethod();
                            convertValuesToLabels(2, treatment);
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 因多个控件逻辑相同，只是控件功能不同
     * 将分隔符间隔的value值转换成分隔符间隔的label值
     *
     * @param type 1：并发症；2：治疗方式
     * @param originValue 源数据，分隔符间隔的value数据
     */
    public final void convertValuesToLabels(int type, String originValue) {
        // Splits the stored values, appends the label and one separator for the first dictionary
        // entry matching each value, and skips values with no match. For example, if only the
        // first of two values has label L, the buffer holds L plus a separator and the shown text
        // is L.
        String labsStr = "";
        if (NullEmptyUtils.isNotEmpty(originValue)) {
            labsStr = "";
            String cpl = decodeString(255,256,4835);//分隔符
            // split treats the separator as a regular expression, not as a literal string.
            String[] values = originValue.split(cpl);
            StringBuffer labsStrBuffer = new StringBuffer(labsStr);
            for (int j = 0; j < values.length; j++) {
                List<DictTypeEntity> dict = null;
                if (type == 1) {//并发症
                    dict = complicationDicts;
                } else {//治疗方式
                    dict = treatmentDicts;
                }
                if (NullEmptyUtils.isNotEmptyList(dict)) {
                    for (DictTypeEntity dd : dict) {
                        if (values[j].equals(dd.getDictValue())) {
                            labsStrBuffer.append(dd.getDictLabel());//在labStr后方追加lable属性
                            labsStrBuffer.append(cpl);//在labStr后方追加分隔符
                            break;
                        }
                    }
                }
            }
            labsStr = labsStrBuffer.toString();

            // When no value matched, the buffer is empty and the field keeps its old text.
            // Otherwise the final separator is cut off.
            if (NullEmptyUtils.isNotEmpty(labsStr)) {
                if (type == 1) {//并发症
                    complications.set(labsStr.substring(0, labsStr.length() - 1));
                } else {//治疗方式
                    treatmentMethod.set(labsStr.substring(0, labsStr.length() - 1));
                }
            }
        } else if (type == 1) {//并发症
            // An empty or null source clears the displayed field.
            complications.set("");
        } else {//治疗方式
            treatmentMethod.set("");
        }
    }

    /**
     * 设置生日，用于限定生日范围
     */
    public final void showBirthdayPicker() {
        // With no birthday set, the picker starts at a fixed default date from the table.
        // Otherwise it starts at the stored birthday, parsed with a pattern from the table.
        boolean isNoBirthday = NullEmptyUtils.isEmpty(birthday.get());
        long selectTime = TimeFormatter.parseToMillis(
                isNoBirthday ? decodeString(266,276,3235) : birthday.get(), decodeString(256,266,6091));

        // The flags enable only year, month and day. The chosen date comes back to onDateBound
        // through this object, where dateTarget 1 routes it to the birthday.
        DateUtils2.showDatePickerWithLimit(context, new boolean[]{true, true, true, false, false, false}, selectTime, 18, this);
    }

    /**
     * 滚轮选择器
     * @param datas 数据源
     */
    public final void showWheelPicker(List<String> datas) {
        // Hosted on the top activity. The chosen index is sent to onValue, which reads pickerType
        // to decide what it means.
        Activity context = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        CustomWheelSelectPopup customWheelSelectPopup = new CustomWheelSelectPopup(context, datas, this::onValue);
        new PopupBuilder.Builder(context).asCustom(customWheelSelectPopup).show();
    }

    /**
     * 日期选择弹窗
     */
    public final void showDatePicker() {
        // Opens on today and returns the date to onDateBound. dateTarget must already be set, or
        // the date is ignored.
        DateUtils2.showTodayPicker(context,  new boolean[]{true, true, true, false, false, false}, this);
    }

    /**
     * 输入信息
     * @param title 输入框标题
     * @param inputType 输入类型 0：文字 1：数字
     */
    public final void showInputPopup(final String title, int inputType) {
        // The typed text is sent to applyInputResult together with the captured title, which
        // decides the target field.
        final Activity context = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        InputPopupView inputPopup = new InputPopupView(context);
        inputPopup.setTitle(title);
        inputPopup.setInputType(inputType);
        inputPopup.setonConfirmListener(value-> applyInputResult(title, value));
        new PopupBuilder.Builder(context).asCustom(inputPopup).show();
    }

    /**
     * 点选/滑动滚轮选择完成
     */
    @Override
    public void onValue(int value) {
        if (pickerType == 1) { //性别
            sex.set(sexOptions.get(value));
            // Index 0 stores the first sex code and any other index stores the second.
            if (value == 0) {
                personalInfo.setSex(decodeString(276,277,3952));
            } else {
                personalInfo.setSex(decodeString(277,278,2715));
            }
            validateAndSave();

            trackSaveEvent(decodeString(278,280,6063));

        } else if (pickerType == 2) { //慢病类型
            tnbType.set(tnbTypes.get(value));

            // Maps the wheel index to drType: 0 to 1, 1 to 2, 2 to 4, 3 to 3, 4 to 0, and anything
            // else to 7. For example, choosing index 2 stores 4, which loadPersonalInfo shows
            // again as tnbTypes.get(2).
            if (value == 0) {
                personalInfo.setDrType(1);
            } else if (value == 1) {
                personalInfo.setDrType(2);
            } else if (value == 2) {
                personalInfo.setDrType(4);
            } else if (value == 3) {
                personalInfo.setDrType(3);
            } else if (value == 4) {
                personalInfo.setDrType(0);
            } else {
                personalInfo.setDrType(7);
            }

            // The entity is published before validation, so observers see the new type even if the
            // save is rejected.
            personalInfoLiveData.setValue(personalInfo);

            validateAndSave();

            trackSaveEvent(decodeString(280,285,2076));
        }
    }

    /**
     * 获取上下文信息；
     */
    @Override
    public void onCreate() {
        // The top activity at creation is stored as context for the date pickers. sexOptions is
        // appended to, so each extra call adds two more entries.
        super.onCreate();

        context = com.blankj.utilcode.util.ActivityUtils.getTopActivity();

        //性别
        sexOptions.add(getAppContext().getString(R.string.elderly_personal_male));
        sexOptions.add(getAppContext().getString(R.string.elderly_personal_female));
        //慢病类型
        tnbTypes = Arrays.asList(getAppContext().getResources().getStringArray(R.array.common_tnb_type));
    }

    /**
     * 完成并发症和治疗方式的选择
     * @param type 1：并发症；2：治疗方式
     * @param values 选中的字典value，分隔符间隔
     */
    @Override
    public void onSelect(int type, String values) {
        //补齐label
        convertValuesToLabels(type, values);


        //补齐PersonalInfoEntity
        PersonalInfoEntity.TreatmentInfoDTO p = personalInfo.getTreatmentInfo();
        // Creates treatment info when none exists. The raw value string is stored, while the
        // labels are kept only for display.
        if (p == null) {
            p = new PersonalInfoEntity.TreatmentInfoDTO();
        }
        if (type == 1) {//并发症
            p.setComplications(values);
        } else {
            p.setTreatmentMethod(values);//治疗方式
        }
        personalInfo.setTreatmentInfo(p);

        validateAndSave();
    }

    //解码内置字符串表
    private static String decodeString(int startIndex, int endIndex, int key) {
        // Works the same way as the callbacks' decoders but reads the shared static table. Each
        // call's range must stay within it.
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            chars[i] = (char) (decodeTable[startIndex + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Filled once in the static block below. Every range passed to decodeString indexes into it,
     * so inserting entries would shift all later ranges.
     */
    private static final short[] decodeTable;

    static {
        decodeTable = new short[]{30078, 30880, 29355, 28014, -24925, -30000, 18315, -26347, 9848, 9848, 9848, 9848, 9772,
                9804, 9804, 9772, 9829, 9829, 22606, 31915, 27729, 28331, 22418, 23116, 16460, -28996, 16507, 29755, 26304,
                30981, 20216, -32760, 20175, 31375, 27272, 22660, 17570, -30126, 17557, 28885, 16480, 25733, 20462, 30354,
                24471, -28313, 24480, 27616, -26806, -31943, 22508, -26340, 22491, 25499, 19075, -27619, 19421, -31443,
                19434, 32682, 425, 479, 428, 454, 474, 462, 426, 427, 403, 396, 455, 475, 453, 394, 478, 479, 427, 473, 427,
                403, 396, 454, 475, 453, 394, 478, 456, 467, -27695, -30814, 21367, -25209, -28417, -27971, 7497, 21047,
                30734, 30730, -7562, 7496, 21047, 16757, 30730, 17831, -25799, 17657, -30199, -30863, -31437, 2759, 17849,
                28544, 28548, -2568, 2758, 17849, 22267, 28548, 1085, 1068, 1068, 1041, 1075, 1080, 1081, 1072, 1027, 1066,
                1085, 1070, 10658, 10677, 10676, 10676, 10671, 10670, 10638, 10657, 10669, 10661, 10655, 10678, 10657,
                10674, 2379, 2394, 2394, 2407, 2373, 2382, 2383, 2374, 2421, 2396, 2379, 2392, 10272, 10303, 10272, 10244,
                10281, 10272, 10293, 10255, 10278, 10289, 10274, 5747, 5759, 5757, 5728, 5756, 5753, 5747, 5745, 5732, 5753,
                5759, 5758, 5731, 10969, 10975, 10952, 10956, 10969, 10944, 10952, 10947, 10969, 10994, 10944, 10952, 10969,
                10949, 10946, 10953, 11047, 11128, 11117, 11130, 11131, 11111, 11110, 11113, 11108, 11047, 11115, 11117,
                11110, 11132, 11117, 11130, 11047, 11115, 11104, 11113, 11110, 11119, 11117, 11047, 11113, 11134, 11113,
                11132, 11113, 11130, 1146, 1133, 1146, 1135, 1146, 1129, 1092, 1134, 1129, 1143, 25366, 20762, 23537, 32532,
                28654, 27924, 25681, 17592, 27970, 25852, 20236, 20155, 17253, 31654, 25699, -25462, -30471, 25907, -17491,
                4815, 6066, 6066, 6066, 6066, 6118, 6022, 6022, 6118, 6063, 6063, 3217, 3219, 3219, 3219, 3214, 3219, 3218,
                3214, 3219, 3218, 3905, 2729, 30600, 17796, 29898, 21539, 32217, 29799, 24471};
    };

}
