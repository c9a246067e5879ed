package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "device", from the @Route paths of its screens (the generated table waits in
 * pending/: it names BindNewInjectPenStepFiveActivity, which the sources lack). A screen whose
 * class is not built is left out of the atlas.
 */
public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.MyDeviceActivity", "/device/my_device", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.BloodGlucoseDeviceActivity", "/device/blood_sugar_device", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.MyBloodGlucoseMeterActivity", "/device/blood/glucose/meter", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.BloodGlucoseMeterDataActivity", "/device/blood/glucose/meter/data", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.MyEcoDeviceListActivity", "/device/eco/my_device_list", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.EcoHistoryDeviceListActivity", "/device/eco/history_device_list", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.ReplaceEcoDeviceActivity", "/device/eco/replace_device", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.InjectionPenActivity", "/device/injection/pen", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.InjectPennSettingActivity", "/device/inject/pen/setting", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.BindNewInjectPenStepOneActivity", "/device/bind/new/inject/pen/step/one", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.BindNewInjectPenStepTwoActivity", "/device/bind/new/inject/pen/step/two", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.BindNewInjectPenStepThreeActivity", "/device/bind/new/inject/pen/step/three", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.BindNewInjectPenStepFourActivity", "/device/bind/new/inject/pen/step/four", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.BindNewInjectPenStepFiveActivity", "/device/bind/new/inject/pen/step/five", "device");
    RouteTables.put(atlas, RouteType.ACTIVITY, "ru.lanrivo.device.RowingMachineActivity", "/device/rowing/machine", "device");
  }
}
