package ru.lanrivo.personalcenter;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import unnamed.AboutWidgetBinding;
import unnamed.AccountSafeBinding;
import unnamed.ActivityAddFollowBindingImpl;
import unnamed.ActivityAddReminderBinding;
import unnamed.VibratorSettingBinding;
import unnamed.VoiceListBinding;
import unnamed.AppModeToggleBinding;
import unnamed.ApplyManageBinding;
import unnamed.ActivityCountryRegionSelectionBindingImpl;
import unnamed.ActivityHealthRecordsBindingImpl;
import unnamed.ActivityLifeEventsBinding;
import unnamed.ActivityLivingHabitsBindingImpl;
import unnamed.ChangeAvatarFinishBinding;
import unnamed.AddAlarmClockBinding2;
import unnamed.AddShareFriendsBinding;
import unnamed.PersonalCenterTitleBarBinding;
import unnamed.TitleBarBinding;
import unnamed.BsParamBindingImpl;
import unnamed.BsManagementBindingImpl;
import unnamed.BloodSugarSharingActivityBindingImpl;
import unnamed.LifeEventsBinding;
import unnamed.AlarmSettingBinding;
import unnamed.ViewBloodGlucoseDataBindingImpl;
import unnamed.CancelAccountBindingImpl;
import unnamed.CancelAccountConfirmBindingImpl;
import unnamed.ClockAlarmBindingImpl;
import unnamed.ConnectSensorFailBinding;
import unnamed.DataBindingComponent;
import unnamed.DataEditBinding;
import unnamed.FeedbackBinding2;
import unnamed.ActivityMyDoctorBindingImpl;
import unnamed.FillPersonalInfoBinding;
import unnamed.MyQrCodeBindingImpl;
import unnamed.FillPersonalInfoBinding3;
import unnamed.FillPersonalInfoBinding4;
import unnamed.ActivityChangeAvatarBinding;
import unnamed.HelpCenterBinding;
import unnamed.HelpCenterCategoriesDetailBinding;
import unnamed.HelpCenterMoreCategoriesBindingImpl;
import unnamed.MyLikeBindingImpl;
import unnamed.UserNameBinding;
import unnamed.MyWatchBindingImpl;
import unnamed.MyRightsBinding;
import unnamed.ActivityPingAnInfoConfirmBinding;
import unnamed.PingAnAuthorizeInfoBindingImpl;
import unnamed.BaseRecyclerBinding;
import unnamed.MySensorsBinding;
import unnamed.SportDeviceBinding;
import unnamed.HealthFileBinding2;
import unnamed.FriendReportBindingImpl;
import unnamed.ActivityMyReportBindingImpl;
import unnamed.EventsRecordBinding;
import unnamed.MyReportDynamicFragmentBindingImpl;
import unnamed.PersonalTabBinding;
import unnamed.AlarmRecordBinding;
import unnamed.FriendBsReminderRingSettingBinding2;
import unnamed.PdfConfigBinding;
import unnamed.PersonalCenterBinding3;
import unnamed.PersonalInfoCollectionListBinding;
import unnamed.ReportActivityBinding;
import unnamed.SettingBinding;
import unnamed.SugarControlProgramBindingImpl;
import unnamed.SugarControlProgramDetailBinding;
import unnamed.VipCenterBindingImpl;
import unnamed.VerifiedBinding;
import unnamed.VideoConfigBinding;
import unnamed.FriendsDailyBsBinding2;
import unnamed.FriendsFingerBloodBindingImpl;
import unnamed.FriendsRealTimeBsBinding;
import unnamed.RelativesAndFriendsDetailBinding5Impl;
import unnamed.bp1;

/**
 * The personal-centre module's data-binding mapper: the binding of each of its layouts, found by
 * layout id and checked against the layout's root tag (layout/<name>_0).
 */
public class DataBinderMapperImpl extends bp1 {

    private static final class Entry {
        final String tag;
        final BiFunction<DataBindingComponent, View, ViewDataBinding> factory;

        Entry(String name, BiFunction<DataBindingComponent, View, ViewDataBinding> factory) {
            this.tag = "layout/" + name + "_0";
            this.factory = factory;
        }
    }

    private static final SparseArray<Entry> LAYOUTS = new SparseArray<>();

    static {
        LAYOUTS.put(R.layout.personalcenter_activity_setting,
                new Entry("personalcenter_activity_setting", SettingBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_about_widget,
                new Entry("personalcenter_activity_about_widget", AboutWidgetBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_country_and_region_selection,
                new Entry("personalcenter_activity_country_and_region_selection", ActivityCountryRegionSelectionBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_personal_info_collection_list,
                new Entry("personalcenter_activity_personal_info_collection_list", PersonalInfoCollectionListBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_app_mode_toggle,
                new Entry("personalcenter_activity_app_mode_toggle", AppModeToggleBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_sugar_control_program,
                new Entry("personalcenter_activity_sugar_control_program", SugarControlProgramBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_sugar_control_program_detail,
                new Entry("personalcenter_activity_sugar_control_program_detail", SugarControlProgramDetailBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_feedback,
                new Entry("personalcenter_activity_feedback", FeedbackBinding2::new));
        LAYOUTS.put(R.layout.personalcenter_activity_fill_personal_info,
                new Entry("personalcenter_activity_fill_personal_info", FillPersonalInfoBinding::new));
        LAYOUTS.put(R.layout.personalcenter_view_fill_personal_info1,
                new Entry("personalcenter_view_fill_personal_info1", FillPersonalInfoBinding3::new));
        LAYOUTS.put(R.layout.personalcenter_view_fill_personal_info2,
                new Entry("personalcenter_view_fill_personal_info2", FillPersonalInfoBinding4::new));
        LAYOUTS.put(R.layout.personalcenter_activity_my_doctor,
                new Entry("personalcenter_activity_my_doctor", ActivityMyDoctorBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_my_qrcode,
                new Entry("personalcenter_activity_my_qrcode", MyQrCodeBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_bs_alarm_voice_setting,
                new Entry("personalcenter_activity_bs_alarm_voice_setting", VoiceListBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_bs_reminder_media_setting,
                new Entry("personalcenter_activity_bs_reminder_media_setting", VibratorSettingBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_cancel_account_confirm,
                new Entry("personalcenter_activity_cancel_account_confirm", CancelAccountConfirmBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_data_authorize_manage,
                new Entry("personalcenter_activity_data_authorize_manage", BaseRecyclerBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_ping_an_authorize_info,
                new Entry("personalcenter_activity_ping_an_authorize_info", PingAnAuthorizeInfoBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_ping_an_info_confirm,
                new Entry("personalcenter_activity_ping_an_info_confirm", ActivityPingAnInfoConfirmBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_my_rights,
                new Entry("personalcenter_activity_my_rights", MyRightsBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_apply_manage,
                new Entry("personalcenter_activity_apply_manage", ApplyManageBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_add_follow,
                new Entry("personalcenter_activity_add_follow", ActivityAddFollowBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_view_report,
                new Entry("personalcenter_activity_view_report", ReportActivityBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_vip_center,
                new Entry("personalcenter_activity_vip_center", VipCenterBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_my_sensors,
                new Entry("personalcenter_activity_my_sensors", MySensorsBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_video_config,
                new Entry("personalcenter_activity_video_config", VideoConfigBinding::new));
        LAYOUTS.put(R.layout.personalcenter_fragment_my,
                new Entry("personalcenter_fragment_my", PersonalCenterBinding3::new));
        LAYOUTS.put(R.layout.personalcenter_activity_add_alarm_clock,
                new Entry("personalcenter_activity_add_alarm_clock", AddAlarmClockBinding2::new));
        LAYOUTS.put(R.layout.personalcenter_activity_alarm_clock_reminder,
                new Entry("personalcenter_activity_alarm_clock_reminder", PersonalCenterTitleBarBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_life_events,
                new Entry("personalcenter_activity_life_events", ActivityLifeEventsBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_pdf_config,
                new Entry("personalcenter_activity_pdf_config", PdfConfigBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_add_share_friends,
                new Entry("personalcenter_activity_add_share_friends", AddShareFriendsBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_connect_sensor_fail,
                new Entry("personalcenter_activity_connect_sensor_fail", ConnectSensorFailBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_living_habits,
                new Entry("personalcenter_activity_living_habits", ActivityLivingHabitsBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_friend_bs_reminder_ring_setting,
                new Entry("personalcenter_activity_friend_bs_reminder_ring_setting", FriendBsReminderRingSettingBinding2::new));
        LAYOUTS.put(R.layout.personalcenter_activity_health_records,
                new Entry("personalcenter_activity_health_records", ActivityHealthRecordsBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_clock_alarm,
                new Entry("personalcenter_activity_clock_alarm", ClockAlarmBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_account_safe,
                new Entry("personalcenter_activity_account_safe", AccountSafeBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_bgrun_permission_setting,
                new Entry("personalcenter_activity_bgrun_permission_setting", TitleBarBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_cancel_account,
                new Entry("personalcenter_activity_cancel_account", CancelAccountBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_change_avatar_finish,
                new Entry("personalcenter_activity_change_avatar_finish", ChangeAvatarFinishBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_data_edit,
                new Entry("personalcenter_activity_data_edit", DataEditBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_verified,
                new Entry("personalcenter_activity_verified", VerifiedBinding::new));
        // psc4
        LAYOUTS.put(R.layout.personalcenter_activity_sports_device,
                new Entry("personalcenter_activity_sports_device", SportDeviceBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_health_file,
                new Entry("personalcenter_activity_health_file", HealthFileBinding2::new));
        LAYOUTS.put(R.layout.personalcenter_activity_events_record,
                new Entry("personalcenter_activity_events_record", EventsRecordBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_my_report,
                new Entry("personalcenter_activity_my_report", ActivityMyReportBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_fragment_my_report_dynamic_report,
                new Entry("personalcenter_fragment_my_report_dynamic_report", MyReportDynamicFragmentBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_friend_report,
                new Entry("personalcenter_activity_friend_report", FriendReportBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_blood_glucose_alarm_record,
                new Entry("personalcenter_activity_blood_glucose_alarm_record", PersonalTabBinding::new));
        LAYOUTS.put(R.layout.personalcenter_fragment_alarm_record,
                new Entry("personalcenter_fragment_alarm_record", AlarmRecordBinding::new));
        // psc8
        LAYOUTS.put(R.layout.personalcenter_activity_bs_param,
                new Entry("personalcenter_activity_bs_param", BsParamBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_add_reminder,
                new Entry("personalcenter_activity_add_reminder", ActivityAddReminderBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_bs_management,
                new Entry("personalcenter_activity_bs_management", BsManagementBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_relatives_and_friends_detail,
                new Entry("personalcenter_activity_relatives_and_friends_detail", RelativesAndFriendsDetailBinding5Impl::new));
        LAYOUTS.put(R.layout.personalcenter_fragment_friends_real_time_bs,
                new Entry("personalcenter_fragment_friends_real_time_bs", FriendsRealTimeBsBinding::new));
        LAYOUTS.put(R.layout.personalcenter_fragment_friends_daily_bs,
                new Entry("personalcenter_fragment_friends_daily_bs", FriendsDailyBsBinding2::new));
        LAYOUTS.put(R.layout.personalcenter_fragment_friends_finger_blood,
                new Entry("personalcenter_fragment_friends_finger_blood", FriendsFingerBloodBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_blood_sugar_sharing,
                new Entry("personalcenter_activity_blood_sugar_sharing", BloodSugarSharingActivityBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_life_events_new,
                new Entry("personalcenter_activity_life_events_new", LifeEventsBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_friend_s_relatives_bs_alarm_setting,
                new Entry("personalcenter_activity_friend_s_relatives_bs_alarm_setting", AlarmSettingBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_view_blood_glucose_data,
                new Entry("personalcenter_activity_view_blood_glucose_data", ViewBloodGlucoseDataBindingImpl::new));
        // psc1b
        LAYOUTS.put(R.layout.personalcenter_activity_my_like,
                new Entry("personalcenter_activity_my_like", MyLikeBindingImpl::new));
        LAYOUTS.put(R.layout.personalcenter_activity_change_avatar,
                new Entry("personalcenter_activity_change_avatar", ActivityChangeAvatarBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_help_center,
                new Entry("personalcenter_activity_help_center", HelpCenterBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_help_center_categories_detail,
                new Entry("personalcenter_activity_help_center_categories_detail", HelpCenterCategoriesDetailBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_help_center_more_categories,
                new Entry("personalcenter_activity_help_center_more_categories", HelpCenterMoreCategoriesBindingImpl::new));
        // psc9
        LAYOUTS.put(R.layout.personalcenter_activity_modify_user_name,
                new Entry("personalcenter_activity_modify_user_name", UserNameBinding::new));
        LAYOUTS.put(R.layout.personalcenter_activity_my_watch,
                new Entry("personalcenter_activity_my_watch", MyWatchBindingImpl::new));
    }

    @Override
    public List<bp1> a() {
        ArrayList<bp1> result = new ArrayList<>(1);
        result.add(new ru.lanrivo.base.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String b(int localId) {
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent component, View view, int layoutId) {
        Entry entry = LAYOUTS.get(layoutId);
        if (entry == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!entry.tag.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + entry.tag + " is invalid. Received: " + tag);
        }
        return entry.factory.apply(component, view);
    }

    @Override
    public ViewDataBinding d(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int e(String tag) {
        for (int i = 0; i < LAYOUTS.size(); i++) {
            if (LAYOUTS.valueAt(i).tag.equals(tag)) {
                return LAYOUTS.keyAt(i);
            }
        }
        return 0;
    }
}
