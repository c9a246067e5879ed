/*
 * Holds a user profile and the nested value types it carries: alarm limits, a target range, meal
 * and sleep times, treatment details, alarm scenes and scene toggles. Every type here can be
 * flattened into an Android Parcel and rebuilt from one. Each type pairs a constructor taking a
 * Parcel with a writeToParcel method, and both must handle the fields in the same order. Each type
 * also exposes a static CREATOR that forwards to that constructor. The outer entity passes its
 * nested objects to their own writeToParcel and CREATOR, so a change to any nested layout also
 * changes the outer layout. Apart from getters and setters, no type here validates, converts or
 * derives a value.
 */
package ru.lanrivo.common.entity.personalcenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A Parcel stores no field names, so the only thing that defines the layout is the order of reads
 * in the Parcel constructor and of writes in writeToParcel. Adding, removing or reordering a field
 * needs the same edit in both places. Otherwise every later field is read from the wrong position.
 * Nullable Integer fields use a one-byte presence marker and booleans use one byte each. Nested
 * objects and lists are handled by their own types.
 */
public class PersonalInfoEntity implements Parcelable {

    /**
     * The platform finds this field by name when unparcelling, so it must stay public, static and
     * named CREATOR. Both methods only forward to the Parcel constructor or allocate an array.
     */
    public static final Creator<PersonalInfoEntity> CREATOR = new Creator<PersonalInfoEntity>() {
        @Override
        public PersonalInfoEntity createFromParcel(Parcel in) {
            // Reads from the parcel's current position, so the parcel must already point at data
            // written by writeToParcel for this type.
            return new PersonalInfoEntity(in);
        }

        @Override
        public PersonalInfoEntity[] newArray(int size) {
            // Returns an array of the requested length with every slot null; nothing is read from
            // a parcel here.
            return new PersonalInfoEntity[size];
        }
    };

    /**
     * Nested value objects are held by reference and may be null. Each one is written and read
     * through its own Parcelable methods, not field by field in this class.
     */
    private AlarmDTO alarm;
    private String avatar;
    private String birthday;
    private String courseOfDisease;
    /**
     * Boxed so that an unknown value can stay null. The parcel format keeps that difference with a
     * presence byte instead of turning null into zero.
     */
    private Integer drType;
    /**
     * Height and weight are kept as text; nothing in this class parses them or checks their range.
     */
    private String height;
    private String id;
    private String loginIp;
    private String loginTime;
    private MealsInfoDTO mealsInfo;
    private String nickName;
    private String phone;
    private String sex;
    private TargetDTO target;
    private TreatmentInfoDTO treatmentInfo;
    private String userAccount;
    private String userName;
    private String weight;
    private WorkRestInfoDTO workRestInfo;
    /**
     * Like drType, this boxed field round-trips null as absent, and zero as a real value.
     */
    private Integer alarmInterval;
    private String cardNo;
    private Integer cardType;
    /**
     * Lists are parcelled element by element through the element type's CREATOR. A null list comes
     * back as null, not as an empty list.
     */
    private List<AlarmScene> alarmSceneList;
    private DefaultAlarmScene defaultAlarmScene;
    private List<SceneToggleEnableDTO> sceneToggleEnableDTOList;
    /**
     * Primitive booleans default to false and have no unset state, unlike the boxed Integer
     * settings further down.
     */
    private boolean enableDataSyncAlarm;
    private boolean enableDeviceAlarm;
    private boolean enableInsulinRecord;

    private boolean enableBgmDataSync;
    private boolean enableAutoDataRefresh;
    /**
     * Each of these boxed settings may be null. A null is written as a single zero byte with no
     * int after it, so a reader cannot mistake it for a stored value of 0.
     */
    private Integer autoDataRefreshFrequency;
    private Integer dataSyncNoticeRate;
    private Integer laborHabit;
    private Integer smokingHabit;
    private Integer drinkingHabit;
    private String language;
    private String phoneAreaCode;

    /**
     * Leaves every reference and boxed field null and every boolean false. writeToParcel accepts
     * that state, because each Integer is guarded by its presence byte and nested objects, strings
     * and lists are written through Parcel methods that take null.
     */
    public PersonalInfoEntity() {
    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them. The layout has no version
     * marker, so correct decoding depends entirely on both sides keeping that order.
     */
    public PersonalInfoEntity(Parcel in) {
        // readParcelable needs a class loader that can find the nested type named in the stream.
        // Using the nested class's own loader makes sure the name recorded by writeParcelable can
        // be resolved. A null written on the other side comes back as null.
        alarm = in.readParcelable(AlarmDTO.class.getClassLoader());
        avatar = in.readString();
        birthday = in.readString();
        courseOfDisease = in.readString();
        // A zero marker means the sender held null and no int follows. Any other marker means an
        // int comes next. Reading the int without checking the marker would consume data that
        // belongs to height and shift every field after it.
        if (in.readByte() == 0) {
            drType = null;
        } else {
            drType = in.readInt();
        }
        height = in.readString();
        id = in.readString();
        loginIp = in.readString();
        loginTime = in.readString();
        // Every readParcelable call here must line up with a writeParcelable call at the same
        // position in writeToParcel; the types are not interchangeable.
        mealsInfo = in.readParcelable(MealsInfoDTO.class.getClassLoader());
        nickName = in.readString();
        phone = in.readString();
        sex = in.readString();
        target = in.readParcelable(TargetDTO.class.getClassLoader());
        treatmentInfo = in.readParcelable(TreatmentInfoDTO.class.getClassLoader());
        userAccount = in.readString();
        userName = in.readString();
        weight = in.readString();
        workRestInfo = in.readParcelable(WorkRestInfoDTO.class.getClassLoader());
        // Same presence-byte pattern as drType; the marker is read even when the value turns out
        // to be absent.
        if (in.readByte() == 0) {
            alarmInterval = null;
        } else {
            alarmInterval = in.readInt();
        }
        cardNo = in.readString();
        if (in.readByte() == 0) {
            cardType = null;
        } else {
            cardType = in.readInt();
        }
        // Rebuilds the list through AlarmScene.CREATOR, with no class name per element, to match
        // writeTypedList on the write side. The negative length written for a null list yields
        // null here.
        alarmSceneList = in.createTypedArrayList(AlarmScene.CREATOR);
        // The single default scene sits between the two scene lists, so moving it on either side
        // shifts the second list and every field after it.
        defaultAlarmScene = in.readParcelable(DefaultAlarmScene.class.getClassLoader());
        sceneToggleEnableDTOList = in.createTypedArrayList(SceneToggleEnableDTO.CREATOR);
        // Each boolean takes one byte, and any non-zero byte reads as true. Only the position of
        // these five bytes matters, not the exact non-zero value.
        enableDataSyncAlarm = in.readByte() != 0;
        enableDeviceAlarm = in.readByte() != 0;
        enableInsulinRecord = in.readByte() != 0;
        enableBgmDataSync = in.readByte() != 0;
        enableAutoDataRefresh = in.readByte() != 0;
        // Example: with autoDataRefreshFrequency 30 and dataSyncNoticeRate null, the stream holds
        // byte 1, int 30, byte 0. This branch reads the 1 and the 30, and the next one reads the 0
        // as null without consuming an int.
        if (in.readByte() == 0) {
            autoDataRefreshFrequency = null;
        } else {
            autoDataRefreshFrequency = in.readInt();
        }
        if (in.readByte() == 0) {
            dataSyncNoticeRate = null;
        } else {
            dataSyncNoticeRate = in.readInt();
        }
        // The three habit values follow the same marker-then-int pattern. Each one is independent,
        // so any of them can be null while the others are present.
        if (in.readByte() == 0) {
            laborHabit = null;
        } else {
            laborHabit = in.readInt();
        }
        if (in.readByte() == 0) {
            smokingHabit = null;
        } else {
            smokingHabit = in.readInt();
        }
        if (in.readByte() == 0) {
            drinkingHabit = null;
        } else {
            drinkingHabit = in.readInt();
        }
        // These two strings are the last fields in the layout. Anything appended to writeToParcel
        // after phoneAreaCode must be read after this line.
        language = in.readString();
        phoneAreaCode = in.readString();
    }

    /**
     * Zero means the flattened data holds no file descriptors; none of the fields in this type
     * carry one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public AlarmDTO getAlarm() {
        return alarm;
    }

    public Integer getAlarmInterval() {
        return alarmInterval;
    }

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this entity and by
     * the next writeToParcel.
     */
    public List<AlarmScene> getAlarmSceneList() {
        return alarmSceneList;
    }

    public Integer getAutoDataRefreshFrequency() {
        return autoDataRefreshFrequency;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardNo() {
        return cardNo;
    }

    public Integer getCardType() {
        return cardType;
    }

    public String getCourseOfDisease() {
        return courseOfDisease;
    }

    public Integer getDataSyncNoticeRate() {
        return dataSyncNoticeRate;
    }

    public DefaultAlarmScene getDefaultAlarmScene() {
        return defaultAlarmScene;
    }

    public Integer getDrType() {
        return drType;
    }

    public Integer getDrinkingHabit() {
        return drinkingHabit;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public Integer getLaborHabit() {
        return laborHabit;
    }

    public String getLanguage() {
        return language;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public MealsInfoDTO getMealsInfo() {
        return mealsInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    /**
     * Hands out the same list reference that the setter stored; the caller and the entity share
     * it.
     */
    public List<SceneToggleEnableDTO> getSceneToggleEnableDTOList() {
        return sceneToggleEnableDTOList;
    }

    public String getSex() {
        return sex;
    }

    public Integer getSmokingHabit() {
        return smokingHabit;
    }

    public TargetDTO getTarget() {
        return target;
    }

    public TreatmentInfoDTO getTreatmentInfo() {
        return treatmentInfo;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public String getWeight() {
        return weight;
    }

    public WorkRestInfoDTO getWorkRestInfo() {
        return workRestInfo;
    }

    public boolean isEnableAutoDataRefresh() {
        return enableAutoDataRefresh;
    }

    public boolean isEnableBgmDataSync() {
        return enableBgmDataSync;
    }

    public boolean isEnableDataSyncAlarm() {
        return enableDataSyncAlarm;
    }

    public boolean isEnableDeviceAlarm() {
        return enableDeviceAlarm;
    }

    public boolean isEnableInsulinRecord() {
        return enableInsulinRecord;
    }

    public void setAlarm(AlarmDTO alarm) {
        this.alarm = alarm;
    }

    /**
     * Null is accepted and is parcelled as an absent value, not as zero.
     */
    public void setAlarmInterval(Integer alarmInterval) {
        this.alarmInterval = alarmInterval;
    }

    /**
     * Stores the given list by reference without copying. Null is allowed and is parcelled as a
     * null list.
     */
    public void setAlarmSceneList(List<AlarmScene> alarmSceneList) {
        this.alarmSceneList = alarmSceneList;
    }

    public void setAutoDataRefreshFrequency(Integer autoDataRefreshFrequency) {
        this.autoDataRefreshFrequency = autoDataRefreshFrequency;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public void setCourseOfDisease(String courseOfDisease) {
        this.courseOfDisease = courseOfDisease;
    }

    public void setDataSyncNoticeRate(Integer dataSyncNoticeRate) {
        this.dataSyncNoticeRate = dataSyncNoticeRate;
    }

    public void setDefaultAlarmScene(DefaultAlarmScene defaultAlarmScene) {
        this.defaultAlarmScene = defaultAlarmScene;
    }

    /**
     * Null is accepted here too; it survives a parcel round trip as null.
     */
    public void setDrType(Integer drType) {
        this.drType = drType;
    }

    public void setDrinkingHabit(Integer drinkingHabit) {
        this.drinkingHabit = drinkingHabit;
    }

    public void setEnableAutoDataRefresh(boolean enableAutoDataRefresh) {
        this.enableAutoDataRefresh = enableAutoDataRefresh;
    }

    public void setEnableBgmDataSync(boolean enableBgmDataSync) {
        this.enableBgmDataSync = enableBgmDataSync;
    }

    public void setEnableDataSyncAlarm(boolean enableDataSyncAlarm) {
        this.enableDataSyncAlarm = enableDataSyncAlarm;
    }

    public void setEnableDeviceAlarm(boolean enableDeviceAlarm) {
        this.enableDeviceAlarm = enableDeviceAlarm;
    }

    public void setEnableInsulinRecord(boolean enableInsulinRecord) {
        this.enableInsulinRecord = enableInsulinRecord;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLaborHabit(Integer laborHabit) {
        this.laborHabit = laborHabit;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setMealsInfo(MealsInfoDTO mealsInfo) {
        this.mealsInfo = mealsInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    /**
     * Elements added later through the shared reference are still written by writeToParcel,
     * because the list is read at write time.
     */
    public void setSceneToggleEnableDTOList(List<SceneToggleEnableDTO> sceneToggleEnableDTOList) {
        this.sceneToggleEnableDTOList = sceneToggleEnableDTOList;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSmokingHabit(Integer smokingHabit) {
        this.smokingHabit = smokingHabit;
    }

    public void setTarget(TargetDTO target) {
        this.target = target;
    }

    public void setTreatmentInfo(TreatmentInfoDTO treatmentInfo) {
        this.treatmentInfo = treatmentInfo;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWorkRestInfo(WorkRestInfoDTO workRestInfo) {
        this.workRestInfo = workRestInfo;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them. The flags argument is
     * passed on to the nested writeParcelable calls, so nested objects get the same write context
     * as the outer one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class name before its contents, and the
        // reader resolves that name with the class loader it is given. A null is written as a
        // marker and read back as null.
        dest.writeParcelable(alarm, flags);
        dest.writeString(avatar);
        dest.writeString(birthday);
        dest.writeString(courseOfDisease);
        // Example: a null drType writes one byte 0, while a drType of 2 writes byte 1 and then int
        // 2. Unboxing for writeInt happens only in the non-null branch, so a null value never
        // reaches it.
        if (drType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(drType);
        }
        dest.writeString(height);
        dest.writeString(id);
        dest.writeString(loginIp);
        dest.writeString(loginTime);
        // The order of these nested writes (alarm, mealsInfo, target, treatmentInfo, workRestInfo)
        // must match the readParcelable order in the constructor, with the strings between them
        // left in place.
        dest.writeParcelable(mealsInfo, flags);
        dest.writeString(nickName);
        dest.writeString(phone);
        dest.writeString(sex);
        dest.writeParcelable(target, flags);
        dest.writeParcelable(treatmentInfo, flags);
        dest.writeString(userAccount);
        dest.writeString(userName);
        dest.writeString(weight);
        dest.writeParcelable(workRestInfo, flags);
        if (alarmInterval == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(alarmInterval);
        }
        dest.writeString(cardNo);
        if (cardType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cardType);
        }
        // writeTypedList writes the list size and then each element through its own writeToParcel,
        // with no class names. Every element is therefore rebuilt by AlarmScene.CREATOR on the
        // read side. A null list is written as size -1.
        dest.writeTypedList(alarmSceneList);
        dest.writeParcelable(defaultAlarmScene, flags);
        dest.writeTypedList(sceneToggleEnableDTOList);
        // The ternary maps true to 1 and false to 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (enableDataSyncAlarm ? 1 : 0));
        dest.writeByte((byte) (enableDeviceAlarm ? 1 : 0));
        dest.writeByte((byte) (enableInsulinRecord ? 1 : 0));
        dest.writeByte((byte) (enableBgmDataSync ? 1 : 0));
        dest.writeByte((byte) (enableAutoDataRefresh ? 1 : 0));
        // Every boxed Integer from here on writes its marker first and its int only when present.
        // This mirrors the branches in the constructor one for one.
        if (autoDataRefreshFrequency == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(autoDataRefreshFrequency);
        }
        if (dataSyncNoticeRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dataSyncNoticeRate);
        }
        if (laborHabit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(laborHabit);
        }
        if (smokingHabit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(smokingHabit);
        }
        if (drinkingHabit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(drinkingHabit);
        }
        dest.writeString(language);
        dest.writeString(phoneAreaCode);
    }

    /**
     * Holds the sleepTime and wakeUpTime strings. Its parcel layout is exactly two strings, with
     * sleepTime first.
     */
    public static class WorkRestInfoDTO implements Parcelable {
        public static final Creator<WorkRestInfoDTO> CREATOR = new Creator<WorkRestInfoDTO>() {
            @Override
            public WorkRestInfoDTO createFromParcel(Parcel in) {
                return new WorkRestInfoDTO(in);
            }

            @Override
            public WorkRestInfoDTO[] newArray(int size) {
                return new WorkRestInfoDTO[size];
            }
        };

        private String sleepTime;
        private String wakeUpTime;

        public WorkRestInfoDTO() {
        }

        /**
         * Reads sleepTime before wakeUpTime, to match writeToParcel. Both fields are strings, so
         * reordering only one side would silently swap the two values instead of failing.
         */
        public WorkRestInfoDTO(Parcel in) {
            sleepTime = in.readString();
            wakeUpTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getSleepTime() {
            return sleepTime;
        }

        public String getWakeUpTime() {
            return wakeUpTime;
        }

        public void setSleepTime(String sleepTime) {
            this.sleepTime = sleepTime;
        }

        public void setWakeUpTime(String wakeUpTime) {
            this.wakeUpTime = wakeUpTime;
        }

        /**
         * Either string may be null; writeString accepts null, and readString returns it as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sleepTime);
            dest.writeString(wakeUpTime);
        }
    }

    /**
     * Two strings, complications and then treatmentMethod. As with the other string-only types,
     * reordering one side swaps the values without any error.
     */
    public static class TreatmentInfoDTO implements Parcelable {
        public static final Creator<TreatmentInfoDTO> CREATOR = new Creator<TreatmentInfoDTO>() {
            @Override
            public TreatmentInfoDTO createFromParcel(Parcel in) {
                return new TreatmentInfoDTO(in);
            }

            @Override
            public TreatmentInfoDTO[] newArray(int size) {
                return new TreatmentInfoDTO[size];
            }
        };
        private String complications;
        private String treatmentMethod;

        public TreatmentInfoDTO() {
        }

        public TreatmentInfoDTO(Parcel in) {
            complications = in.readString();
            treatmentMethod = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getComplications() {
            return complications;
        }

        public String getTreatmentMethod() {
            return treatmentMethod;
        }

        public void setComplications(String complications) {
            this.complications = complications;
        }

        public void setTreatmentMethod(String treatmentMethod) {
            this.treatmentMethod = treatmentMethod;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(complications);
            dest.writeString(treatmentMethod);
        }
    }

    /**
     * Four primitive floats with no null state. A new instance holds 0.0 in each, and nothing here
     * requires a lower value to be below its upper counterpart.
     */
    public static class TargetDTO implements Parcelable {
        public static final Creator<TargetDTO> CREATOR = new Creator<TargetDTO>() {
            @Override
            public TargetDTO createFromParcel(Parcel in) {
                return new TargetDTO(in);
            }

            @Override
            public TargetDTO[] newArray(int size) {
                return new TargetDTO[size];
            }
        };
        private float lower_1;
        private float lower_2;
        private float upper_1;
        private float upper_2;

        public TargetDTO() {
        }

        /**
         * Reads lower_1, lower_2, upper_1 and upper_2 in that order, to match writeToParcel. All
         * four share a type, so a reordering would go unnoticed.
         */
        public TargetDTO(Parcel in) {
            lower_1 = in.readFloat();
            lower_2 = in.readFloat();
            upper_1 = in.readFloat();
            upper_2 = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public float getLower_1() {
            return lower_1;
        }

        public float getLower_2() {
            return lower_2;
        }

        public float getUpper_1() {
            return upper_1;
        }

        public float getUpper_2() {
            return upper_2;
        }

        public void setLower_1(float lower_1) {
            this.lower_1 = lower_1;
        }

        public void setLower_2(float lower_2) {
            this.lower_2 = lower_2;
        }

        public void setUpper_1(float upper_1) {
            this.upper_1 = upper_1;
        }

        public void setUpper_2(float upper_2) {
            this.upper_2 = upper_2;
        }

        /**
         * With no optional fields, this type always writes the same four values, so its part of
         * the outer layout has a fixed shape.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(lower_1);
            dest.writeFloat(lower_2);
            dest.writeFloat(upper_1);
            dest.writeFloat(upper_2);
        }
    }

    /**
     * Three time strings. The parcel layout is breakfastTime, dinnerTime, lunchTime, which is not
     * the order of the day, so edits must follow this listing rather than meal order.
     */
    public static class MealsInfoDTO implements Parcelable {
        public static final Creator<MealsInfoDTO> CREATOR = new Creator<MealsInfoDTO>() {
            @Override
            public MealsInfoDTO createFromParcel(Parcel in) {
                return new MealsInfoDTO(in);
            }

            @Override
            public MealsInfoDTO[] newArray(int size) {
                return new MealsInfoDTO[size];
            }
        };

        private String breakfastTime;
        private String dinnerTime;
        private String lunchTime;

        public MealsInfoDTO() {
        }

        /**
         * Dinner is read second, matching the write order below, even though lunch comes earlier
         * in a day.
         */
        public MealsInfoDTO(Parcel in) {
            breakfastTime = in.readString();
            dinnerTime = in.readString();
            lunchTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getBreakfastTime() {
            return breakfastTime;
        }

        public String getDinnerTime() {
            return dinnerTime;
        }

        public String getLunchTime() {
            return lunchTime;
        }

        public void setBreakfastTime(String breakfastTime) {
            this.breakfastTime = breakfastTime;
        }

        public void setDinnerTime(String dinnerTime) {
            this.dinnerTime = dinnerTime;
        }

        public void setLunchTime(String lunchTime) {
            this.lunchTime = lunchTime;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(breakfastTime);
            dest.writeString(dinnerTime);
            dest.writeString(lunchTime);
        }
    }

    /**
     * Six strings, embedded through writeParcelable in the outer entity and in both scene types.
     * Changing its layout changes how all three are parcelled.
     */
    public static class AlarmDTO implements Parcelable {
        public static final Creator<AlarmDTO> CREATOR = new Creator<AlarmDTO>() {
            @Override
            public AlarmDTO createFromParcel(Parcel in) {
                return new AlarmDTO(in);
            }

            @Override
            public AlarmDTO[] newArray(int size) {
                return new AlarmDTO[size];
            }
        };

        private String lower_h;
        private String lower_l;
        private String lower_m;

        private String upper_h;
        private String upper_l;
        private String upper_m;

        public AlarmDTO() {
        }

        /**
         * Reads all three lower_ values (h, l, m) and then all three upper_ values in the same
         * suffix order, to match writeToParcel.
         */
        public AlarmDTO(Parcel in) {
            lower_h = in.readString();
            lower_l = in.readString();
            lower_m = in.readString();
            upper_h = in.readString();
            upper_l = in.readString();
            upper_m = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getLower_h() {
            return lower_h;
        }

        public String getLower_l() {
            return lower_l;
        }

        public String getLower_m() {
            return lower_m;
        }

        public String getUpper_h() {
            return upper_h;
        }

        public String getUpper_l() {
            return upper_l;
        }

        public String getUpper_m() {
            return upper_m;
        }

        public void setLower_h(String lower_h) {
            this.lower_h = lower_h;
        }

        public void setLower_l(String lower_l) {
            this.lower_l = lower_l;
        }

        public void setLower_m(String lower_m) {
            this.lower_m = lower_m;
        }

        public void setUpper_h(String upper_h) {
            this.upper_h = upper_h;
        }

        public void setUpper_l(String upper_l) {
            this.upper_l = upper_l;
        }

        public void setUpper_m(String upper_m) {
            this.upper_m = upper_m;
        }

        /**
         * Every field is a string that may be null; writeString handles null, so an empty instance
         * can be parcelled.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lower_h);
            dest.writeString(lower_l);
            dest.writeString(lower_m);
            dest.writeString(upper_h);
            dest.writeString(upper_l);
            dest.writeString(upper_m);
        }
    }

    /**
     * Pairs an id string with an enabled flag. It is parcelled as one flag byte followed by the
     * id.
     */
    public static class SceneToggleEnableDTO implements Parcelable {
        public static final Creator<SceneToggleEnableDTO> CREATOR = new Creator<SceneToggleEnableDTO>() {
            @Override
            public SceneToggleEnableDTO createFromParcel(Parcel in) {
                return new SceneToggleEnableDTO(in);
            }

            @Override
            public SceneToggleEnableDTO[] newArray(int size) {
                return new SceneToggleEnableDTO[size];
            }
        };
        private boolean enableStatus;
        private String id;

        public SceneToggleEnableDTO() {
        }

        /**
         * The flag byte comes first. Reading in any other order would misalign both fields,
         * because this read must follow the write in writeToParcel step for step.
         */
        public SceneToggleEnableDTO(Parcel in) {
            enableStatus = in.readByte() != 0;
            id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getId() {
            return id;
        }

        public boolean isEnableStatus() {
            return enableStatus;
        }

        public void setEnableStatus(boolean enableStatus) {
            this.enableStatus = enableStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (enableStatus ? 1 : 0));
            dest.writeString(id);
        }
    }

    /**
     * Carries the same fields as AlarmScene except enableErrorBroadcast. Its parcel layout is
     * therefore one byte shorter after enableAlarmShock, and the two types cannot read each
     * other's parcels.
     */
    public static class DefaultAlarmScene implements Parcelable {
        public static final Creator<DefaultAlarmScene> CREATOR = new Creator<DefaultAlarmScene>() {
            @Override
            public DefaultAlarmScene createFromParcel(Parcel in) {
                return new DefaultAlarmScene(in);
            }

            @Override
            public DefaultAlarmScene[] newArray(int size) {
                return new DefaultAlarmScene[size];
            }
        };
        /**
         * The nested alarm may be null and is written first, through writeParcelable, before any
         * scene field.
         */
        private AlarmDTO alarm;
        private String createBy;
        private String createTime;
        /**
         * These primitive longs default to 0 when unset and are written without a null marker.
         * Nothing here checks that the end time comes after the start time.
         */
        private long effectiveEndTime;
        private long effectiveStartTime;
        private boolean enableStatus;
        private boolean enableAlarmShock;
        private String id;
        private String remark;
        private Integer retryNum;
        private String ringtone;
        private String sceneName;
        private Integer sceneType;
        private String updateBy;
        private String updateTime;
        private String userId;

        public DefaultAlarmScene() {
        }

        /**
         * Mirrors writeToParcel field for field. The nested alarm is resolved with AlarmDTO's
         * class loader, just as in the outer entity.
         */
        public DefaultAlarmScene(Parcel in) {
            alarm = in.readParcelable(AlarmDTO.class.getClassLoader());
            createBy = in.readString();
            createTime = in.readString();
            // effectiveEndTime is read before effectiveStartTime, to mirror writeToParcel. Both
            // are longs, so swapping only one side would silently exchange the two times.
            effectiveEndTime = in.readLong();
            effectiveStartTime = in.readLong();
            // enableStatus comes before enableAlarmShock. Both are single bytes where any non-zero
            // value reads as true.
            enableStatus = in.readByte() != 0;
            enableAlarmShock = in.readByte() != 0;
            id = in.readString();
            remark = in.readString();
            // Example: a retryNum of 3 is read as marker 1 and then int 3. A null retryNum is a
            // lone 0 marker, after which ringtone is read at once.
            if (in.readByte() == 0) {
                retryNum = null;
            } else {
                retryNum = in.readInt();
            }
            ringtone = in.readString();
            sceneName = in.readString();
            if (in.readByte() == 0) {
                sceneType = null;
            } else {
                sceneType = in.readInt();
            }
            updateBy = in.readString();
            updateTime = in.readString();
            userId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public AlarmDTO getAlarm() {
            return alarm;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public long getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getRetryNum() {
            return retryNum;
        }

        public String getRingtone() {
            return ringtone;
        }

        public String getSceneName() {
            return sceneName;
        }

        public Integer getSceneType() {
            return sceneType;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isEnableAlarmShock() {
            return enableAlarmShock;
        }

        public boolean isEnableStatus() {
            return enableStatus;
        }

        public void setAlarm(AlarmDTO alarm) {
            this.alarm = alarm;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Stores the value as given; no ordering against effectiveStartTime is applied.
         */
        public void setEffectiveEndTime(long effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public void setEffectiveStartTime(long effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public void setEnableAlarmShock(boolean enableAlarmShock) {
            this.enableAlarmShock = enableAlarmShock;
        }

        public void setEnableStatus(boolean enableStatus) {
            this.enableStatus = enableStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Null is allowed and is parcelled as a single zero marker.
         */
        public void setRetryNum(Integer retryNum) {
            this.retryNum = retryNum;
        }

        public void setRingtone(String ringtone) {
            this.ringtone = ringtone;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public void setSceneType(Integer sceneType) {
            this.sceneType = sceneType;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Writes in the same order the Parcel constructor reads. This order differs from
         * AlarmScene's only by the missing error-broadcast byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(alarm, flags);
            dest.writeString(createBy);
            dest.writeString(createTime);
            // End time is written before start time; the constructor relies on this order.
            dest.writeLong(effectiveEndTime);
            dest.writeLong(effectiveStartTime);
            dest.writeByte((byte) (enableStatus ? 1 : 0));
            dest.writeByte((byte) (enableAlarmShock ? 1 : 0));
            dest.writeString(id);
            dest.writeString(remark);
            // The presence byte is written in both branches. The reader can therefore always
            // consume exactly one marker before deciding whether an int follows.
            if (retryNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(retryNum);
            }
            dest.writeString(ringtone);
            dest.writeString(sceneName);
            // sceneType uses the same marker-then-int encoding. Its marker sits after sceneName,
            // so both strings before it must stay in place.
            if (sceneType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(sceneType);
            }
            dest.writeString(updateBy);
            dest.writeString(updateTime);
            dest.writeString(userId);
        }
    }

    /**
     * A scene entry as stored in the outer entity's list. It is parcelled only through
     * writeTypedList and AlarmScene.CREATOR, never through writeParcelable.
     */
    public static class AlarmScene implements Parcelable {
        public static final Creator<AlarmScene> CREATOR = new Creator<AlarmScene>() {
            @Override
            public AlarmScene createFromParcel(Parcel in) {
                return new AlarmScene(in);
            }

            @Override
            public AlarmScene[] newArray(int size) {
                return new AlarmScene[size];
            }
        };
        private AlarmDTO alarm;
        private String createBy;
        private String createTime;
        private long effectiveEndTime;
        private long effectiveStartTime;
        private boolean enableStatus;
        private boolean enableAlarmShock;
        /**
         * Present only in this scene type. It sits between enableAlarmShock and id in the parcel
         * layout.
         */
        private boolean enableErrorBroadcast;
        private String id;
        private String remark;
        private Integer retryNum;
        private String ringtone;
        private String sceneName;
        private Integer sceneType;
        private String updateBy;
        private String updateTime;
        private String userId;

        public AlarmScene() {
        }

        /**
         * Mirrors writeToParcel field for field. It differs from DefaultAlarmScene's reader only
         * by the extra byte for enableErrorBroadcast.
         */
        public AlarmScene(Parcel in) {
            alarm = in.readParcelable(AlarmDTO.class.getClassLoader());
            createBy = in.readString();
            createTime = in.readString();
            effectiveEndTime = in.readLong();
            effectiveStartTime = in.readLong();
            enableStatus = in.readByte() != 0;
            enableAlarmShock = in.readByte() != 0;
            // This extra byte is what makes the layout differ from DefaultAlarmScene's. It must
            // stay right after enableAlarmShock to match writeToParcel.
            enableErrorBroadcast = in.readByte() != 0;
            id = in.readString();
            remark = in.readString();
            // Example: for a null retryNum, this reads one 0 byte and moves on to ringtone. For a
            // retryNum of 5, it reads 1 and then 5.
            if (in.readByte() == 0) {
                retryNum = null;
            } else {
                retryNum = in.readInt();
            }
            ringtone = in.readString();
            sceneName = in.readString();
            if (in.readByte() == 0) {
                sceneType = null;
            } else {
                sceneType = in.readInt();
            }
            updateBy = in.readString();
            updateTime = in.readString();
            userId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public AlarmDTO getAlarm() {
            return alarm;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public long getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getRetryNum() {
            return retryNum;
        }

        public String getRingtone() {
            return ringtone;
        }

        public String getSceneName() {
            return sceneName;
        }

        public Integer getSceneType() {
            return sceneType;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isEnableAlarmShock() {
            return enableAlarmShock;
        }

        public boolean isEnableErrorBroadcast() {
            return enableErrorBroadcast;
        }

        public boolean isEnableStatus() {
            return enableStatus;
        }

        public void setAlarm(AlarmDTO alarm) {
            this.alarm = alarm;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEffectiveEndTime(long effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public void setEffectiveStartTime(long effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public void setEnableAlarmShock(boolean enableAlarmShock) {
            this.enableAlarmShock = enableAlarmShock;
        }

        public void setEnableErrorBroadcast(boolean enableErrorBroadcast) {
            this.enableErrorBroadcast = enableErrorBroadcast;
        }

        public void setEnableStatus(boolean enableStatus) {
            this.enableStatus = enableStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRetryNum(Integer retryNum) {
            this.retryNum = retryNum;
        }

        public void setRingtone(String ringtone) {
            this.ringtone = ringtone;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public void setSceneType(Integer sceneType) {
            this.sceneType = sceneType;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Element writer used by the outer entity's writeTypedList. Each scene must produce
         * exactly the bytes its Parcel constructor consumes, or the next element in the list is
         * misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(alarm, flags);
            dest.writeString(createBy);
            dest.writeString(createTime);
            dest.writeLong(effectiveEndTime);
            dest.writeLong(effectiveStartTime);
            dest.writeByte((byte) (enableStatus ? 1 : 0));
            dest.writeByte((byte) (enableAlarmShock ? 1 : 0));
            // Written after enableAlarmShock and before id, in line with the constructor's read
            // order.
            dest.writeByte((byte) (enableErrorBroadcast ? 1 : 0));
            dest.writeString(id);
            dest.writeString(remark);
            if (retryNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(retryNum);
            }
            dest.writeString(ringtone);
            dest.writeString(sceneName);
            // Both branches write the marker, so the sceneType slot is one byte when null and a
            // marker plus an int when present.
            if (sceneType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(sceneType);
            }
            dest.writeString(updateBy);
            dest.writeString(updateTime);
            // userId is the last field of each scene. In a list, the next element's alarm starts
            // right after it.
            dest.writeString(userId);
        }
    }
}
