package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "personal", from the @Route paths of its screens (this group's generated table was
 * missing). A screen whose class is not built is left out of the atlas.
 */
public class ARouter$$Group$$personal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.AppModeToggleActivity", "/personal/center/App/mode/toggle", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.BloodSugarSharingActivity", "/personal/center/Blood/Sugar/Sharing", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.FriendsRelativesBsAlarmSettingActivity", "/personal/center/Friends/Relatives/Bs/Alarm/Setting", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.RelativesAndFriendsDetailActivity", "/personal/center/Relatives/And/Friends/Detail", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.VerifiedActivity", "/personal/center/Verified", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.AccountSafeActivity", "/personal/center/account/safe", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.AddAlarmClockActivity", "/personal/center/add/alarm/clock", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.AddFollowActivity", "/personal/center/add/follow", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.AddReminderActivity", "/personal/center/add/reminder", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.AddShareFriendsActivity", "/personal/center/add/share/friends", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.AlarmClockReminderActivity", "/personal/center/alarm/clock/reminder", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.BloodGlucoseAlarmRecordActivity", "/personal/center/alarm/events", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.BsAlarmVoiceSettingActivity", "/personal/center/alarm/voice/setting", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.ApplyManageActivity", "/personal/center/apply/manage", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.BsManagementActivity", "/personal/center/bs/management", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.BsParamActivity", "/personal/center/bs/param/setting", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.CancelAccountActivity", "/personal/center/cancel/account", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.CancelAccountConfirmActivity", "/personal/center/cancel/account/confirm", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.ChangeAvatarActivity", "/personal/center/change/avatar", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.ChangeAvatarFinishActivity", "/personal/center/change/avatar/finish", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.ClockAlarmActivity", "/personal/center/clock/alarm", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.CountryAndRegionSelectionActivity", "/personal/center/country/and/region/selection", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.DataAuthorizeManageActivity", "/personal/center/data/authorize/manage", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.EventsRecordActivity", "/personal/center/events/record", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.FeedbackActivity", "/personal/center/feedback", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.FillPersonalInfoActivity", "/personal/center/fill/personal/info", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.FriendBsReminderRingSettingActivity", "/personal/center/friend/bs/reminder/ring/setting", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.FriendReportActivity", "/personal/center/friend/reports", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.HealthFileActivity", "/personal/center/health/file", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.HealthRecordsActivity", "/personal/center/health/record", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.HelpCenterActivity", "/personal/center/help/center", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.HelpCenterCategoriesDetailActivity", "/personal/center/help/center/categories/detail", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.HelpCenterMoreCategoriesActivity", "/personal/center/help/center/more/categories", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.LifeEventsActivity", "/personal/center/life/events", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.LifeEventsNewActivity", "/personal/center/life/events/new", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.LivingHabitsActivity", "/personal/center/living/habits", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.MyDoctorActivity", "/personal/center/my/doctor", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.MyLikeActivity", "/personal/center/my/like", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.MyQrCodeActivity", "/personal/center/my/qrcode", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.MyReportActivity", "/personal/center/my/report", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.MyRightsActivity", "/personal/center/my/rights", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.MySensorsActivity", "/personal/center/my/sensors", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.PDFConfigActivity", "/personal/center/pdf/view/config", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.BgRunPermissionSettingActivity", "/personal/center/permission/setting/guide", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.PingAnAuthorizeInfoActivity", "/personal/center/ping/an/authorize/info", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.PingAnInfoConfirmActivity", "/personal/center/ping/an/info/confirm", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.PersonalDataEditActivity", "/personal/center/profile/edit", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.BsReminderMediaSettingActivity", "/personal/center/reminder/media/setting", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.ConnectSensorFailActivity", "/personal/center/sensor/connect/fail", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.SettingActivity", "/personal/center/setting", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.SportsDeviceActivity", "/personal/center/sport/device", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.SugarControlProgramActivity", "/personal/center/sugar/control/program", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.VideoConfigActivity", "/personal/center/video/config", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.ViewBloodGlucoseDataActivity", "/personal/center/view/blood/glucose/data", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.ViewReportActivity", "/personal/center/view/report", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.VipCenterActivity", "/personal/center/vip/center", "personal");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.personalcenter.activity.PersonalInfoCollectionListActivity", "/personal/centerpersonal/info/collection/list", "personal");
  }
}
