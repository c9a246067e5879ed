package ru.lanrivo.device;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityMyDeviceBindingImpl;
import unnamed.BindNewInjectPenStepFourBindingImpl;
import unnamed.BindNewInjectPenStepThreeBindingImpl;
import unnamed.BindNewInjectPenStepTwoBindingImpl;
import unnamed.MyBloodGlucoseMeterBinding;
import unnamed.DataBindingComponent;
import unnamed.InjectPenStepOneBindingImpl;
import unnamed.FillPenStepFiveBinding;
import unnamed.DeviceMyEcoDeviceListBindingImpl;
import unnamed.MyEcoSensorListBinding;
import unnamed.DeviceFragmentMyEcoEmitterListBinding;
import unnamed.DeviceReplaceBindingImpl;
import unnamed.TabbedTitleBarBinding;
import unnamed.ContentListBinding;
import unnamed.DeviceFragmentEcoHistoryEmitterListBinding;
import unnamed.DataBindingBase2;
import unnamed.InjectPenSettingBindingImpl;
import unnamed.BloodGlucoseMeterDataBindingImpl;
import unnamed.InjectionPenRecordBinding;
import unnamed.bp1;

/**
 * Maps the device module's data-bound layouts to their binding classes; other layouts are left to
 * the mappers of a().
 */
public class DataBinderMapperImpl extends bp1 {
  private static final int LAYOUT_ACTIVITYMYDEVICE = 1;

  private static final int LAYOUT_DEVICEACTIVITYMYBLOODGLUCOSEMETER = 2;

  private static final int LAYOUT_BINDNEWINJECTPENSTEPONE = 3;

  private static final int LAYOUT_BINDNEWINJECTPENSTEPTWO = 4;

  private static final int LAYOUT_BINDNEWINJECTPENSTEPTHREE = 5;

  private static final int LAYOUT_BINDNEWINJECTPENSTEPFOUR = 6;

  private static final int LAYOUT_BINDNEWINJECTPENSTEPFIVE = 7;

  private static final int LAYOUT_DEVICEACTIVITYMYECODEVICELIST = 8;

  private static final int LAYOUT_DEVICEFRAGMENTMYECOSENSORLIST = 9;

  private static final int LAYOUT_DEVICEFRAGMENTMYECOEMITTERLIST = 10;

  private static final int LAYOUT_DEVICEACTIVITYREPLACEDEVICE = 11;

  private static final int LAYOUT_DEVICEACTIVITYECOHISTORYDEVICELIST = 12;

  private static final int LAYOUT_DEVICEFRAGMENTECOHISTORYSENSORLIST = 13;

  private static final int LAYOUT_DEVICEFRAGMENTECOHISTORYEMITTERLIST = 14;

  private static final int LAYOUT_ACTIVITYBLOODGLUCOSEDEVICE = 15;

  private static final int LAYOUT_DEVICEACTIVITYINJECTPENSETTING = 16;

  private static final int LAYOUT_DEVICEACTIVITYBLOODGLUCOSEMETERDATA = 17;

  private static final int LAYOUT_DEVICEACTIVITYINJECTIONPEN = 18;

  private static final int LAYOUT_DEVICEACTIVITYROWINGMACHINE = 19;

  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(17);

  static {
    LAYOUT_IDS.put(R.layout.activity_my_device, LAYOUT_ACTIVITYMYDEVICE);
    LAYOUT_IDS.put(R.layout.device_activity_my_blood_glucose_meter, LAYOUT_DEVICEACTIVITYMYBLOODGLUCOSEMETER);
    LAYOUT_IDS.put(R.layout.device_activity_bind_new_inject_pen_step_one, LAYOUT_BINDNEWINJECTPENSTEPONE);
    LAYOUT_IDS.put(R.layout.device_activity_bind_new_inject_pen_step_two, LAYOUT_BINDNEWINJECTPENSTEPTWO);
    LAYOUT_IDS.put(R.layout.device_activity_bind_new_inject_pen_step_three, LAYOUT_BINDNEWINJECTPENSTEPTHREE);
    LAYOUT_IDS.put(R.layout.device_activity_bind_new_inject_pen_step_four, LAYOUT_BINDNEWINJECTPENSTEPFOUR);
    LAYOUT_IDS.put(R.layout.device_activity_bind_new_inject_pen_step_five, LAYOUT_BINDNEWINJECTPENSTEPFIVE);
    LAYOUT_IDS.put(R.layout.device_activity_my_eco_device_list, LAYOUT_DEVICEACTIVITYMYECODEVICELIST);
    LAYOUT_IDS.put(R.layout.device_fragment_my_eco_sensor_list, LAYOUT_DEVICEFRAGMENTMYECOSENSORLIST);
    LAYOUT_IDS.put(R.layout.device_fragment_my_eco_emitter_list, LAYOUT_DEVICEFRAGMENTMYECOEMITTERLIST);
    LAYOUT_IDS.put(R.layout.device_activity_replace_device, LAYOUT_DEVICEACTIVITYREPLACEDEVICE);
    LAYOUT_IDS.put(R.layout.device_activity_eco_history_device_list, LAYOUT_DEVICEACTIVITYECOHISTORYDEVICELIST);
    LAYOUT_IDS.put(R.layout.device_fragment_eco_history_sensor_list, LAYOUT_DEVICEFRAGMENTECOHISTORYSENSORLIST);
    LAYOUT_IDS.put(R.layout.device_fragment_eco_history_emitter_list, LAYOUT_DEVICEFRAGMENTECOHISTORYEMITTERLIST);
    LAYOUT_IDS.put(R.layout.activity_bloodglucose_device, LAYOUT_ACTIVITYBLOODGLUCOSEDEVICE);
    LAYOUT_IDS.put(R.layout.device_activity_inject_pen_setting, LAYOUT_DEVICEACTIVITYINJECTPENSETTING);
    LAYOUT_IDS.put(R.layout.device_activity_blood_glucose_meter_data, LAYOUT_DEVICEACTIVITYBLOODGLUCOSEMETERDATA);
    LAYOUT_IDS.put(R.layout.device_activity_injection_pen, LAYOUT_DEVICEACTIVITYINJECTIONPEN);
    LAYOUT_IDS.put(R.layout.device_activity_rowing_machine, LAYOUT_DEVICEACTIVITYROWINGMACHINE);
  }

  @Override
  public List<bp1> a() {
    ArrayList<bp1> result = new ArrayList<>(2);
    result.add(new ru.lanrivo.base.DataBinderMapperImpl());
    result.add(new ru.lanrivo.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String b(int id) {
    return null;
  }

  @Override
  public ViewDataBinding c(DataBindingComponent component, View view, int layoutId) {
    int localId = LAYOUT_IDS.get(layoutId);
    if (localId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch (localId) {
      case LAYOUT_ACTIVITYMYDEVICE:
        if ("layout/activity_my_device_0".equals(tag)) {
          return new ActivityMyDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_device is invalid. Received: " + tag);
      case LAYOUT_DEVICEACTIVITYMYBLOODGLUCOSEMETER:
        if ("layout/device_activity_my_blood_glucose_meter_0".equals(tag)) {
          return new MyBloodGlucoseMeterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_my_blood_glucose_meter is invalid. Received: " + tag);
      case LAYOUT_BINDNEWINJECTPENSTEPONE:
        if ("layout/device_activity_bind_new_inject_pen_step_one_0".equals(tag)) {
          return new InjectPenStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_bind_new_inject_pen_step_one is invalid. Received: " + tag);
      case LAYOUT_BINDNEWINJECTPENSTEPTWO:
        if ("layout/device_activity_bind_new_inject_pen_step_two_0".equals(tag)) {
          return new BindNewInjectPenStepTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_bind_new_inject_pen_step_two is invalid. Received: " + tag);
      case LAYOUT_BINDNEWINJECTPENSTEPTHREE:
        if ("layout/device_activity_bind_new_inject_pen_step_three_0".equals(tag)) {
          return new BindNewInjectPenStepThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_bind_new_inject_pen_step_three is invalid. Received: " + tag);
      case LAYOUT_BINDNEWINJECTPENSTEPFOUR:
        if ("layout/device_activity_bind_new_inject_pen_step_four_0".equals(tag)) {
          return new BindNewInjectPenStepFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_bind_new_inject_pen_step_four is invalid. Received: " + tag);
      case LAYOUT_BINDNEWINJECTPENSTEPFIVE:
        if ("layout/device_activity_bind_new_inject_pen_step_five_0".equals(tag)) {
          return new FillPenStepFiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_bind_new_inject_pen_step_five is invalid. Received: " + tag);
      case LAYOUT_DEVICEACTIVITYMYECODEVICELIST:
        if ("layout/device_activity_my_eco_device_list_0".equals(tag)) {
          return new DeviceMyEcoDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_my_eco_device_list is invalid. Received: " + tag);
      case LAYOUT_DEVICEFRAGMENTMYECOSENSORLIST:
        if ("layout/device_fragment_my_eco_sensor_list_0".equals(tag)) {
          return new MyEcoSensorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_fragment_my_eco_sensor_list is invalid. Received: " + tag);
      case LAYOUT_DEVICEFRAGMENTMYECOEMITTERLIST:
        if ("layout/device_fragment_my_eco_emitter_list_0".equals(tag)) {
          return new DeviceFragmentMyEcoEmitterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_fragment_my_eco_emitter_list is invalid. Received: " + tag);
      case LAYOUT_DEVICEACTIVITYREPLACEDEVICE:
        if ("layout/device_activity_replace_device_0".equals(tag)) {
          return new DeviceReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_replace_device is invalid. Received: " + tag);
      case LAYOUT_DEVICEACTIVITYECOHISTORYDEVICELIST:
        if ("layout/device_activity_eco_history_device_list_0".equals(tag)) {
          return new TabbedTitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_eco_history_device_list is invalid. Received: " + tag);
      case LAYOUT_DEVICEFRAGMENTECOHISTORYSENSORLIST:
        if ("layout/device_fragment_eco_history_sensor_list_0".equals(tag)) {
          return new ContentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_fragment_eco_history_sensor_list is invalid. Received: " + tag);
      case LAYOUT_DEVICEFRAGMENTECOHISTORYEMITTERLIST:
        if ("layout/device_fragment_eco_history_emitter_list_0".equals(tag)) {
          return new DeviceFragmentEcoHistoryEmitterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_fragment_eco_history_emitter_list is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYBLOODGLUCOSEDEVICE:
        if ("layout/activity_bloodglucose_device_0".equals(tag)) {
          return new DataBindingBase2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bloodglucose_device is invalid. Received: " + tag);
      case LAYOUT_DEVICEACTIVITYINJECTPENSETTING:
        if ("layout/device_activity_inject_pen_setting_0".equals(tag)) {
          return new InjectPenSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_inject_pen_setting is invalid. Received: " + tag);
      case LAYOUT_DEVICEACTIVITYBLOODGLUCOSEMETERDATA:
        if ("layout/device_activity_blood_glucose_meter_data_0".equals(tag)) {
          return new BloodGlucoseMeterDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_blood_glucose_meter_data is invalid. Received: " + tag);
      case LAYOUT_DEVICEACTIVITYINJECTIONPEN:
        if ("layout/device_activity_injection_pen_0".equals(tag)) {
          return new InjectionPenRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_injection_pen is invalid. Received: " + tag);
      case LAYOUT_DEVICEACTIVITYROWINGMACHINE:
        if ("layout/device_activity_rowing_machine_0".equals(tag)) {
          return new unnamed.RowingMachineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_rowing_machine is invalid. Received: " + tag);
      default:
        return null;
    }
  }

  @Override
  public ViewDataBinding d(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int e(String tag) {
    if ("layout/activity_my_device_0".equals(tag)) {
      return R.layout.activity_my_device;
    }
    if ("layout/device_activity_my_blood_glucose_meter_0".equals(tag)) {
      return R.layout.device_activity_my_blood_glucose_meter;
    }
    if ("layout/device_activity_bind_new_inject_pen_step_one_0".equals(tag)) {
      return R.layout.device_activity_bind_new_inject_pen_step_one;
    }
    if ("layout/device_activity_bind_new_inject_pen_step_two_0".equals(tag)) {
      return R.layout.device_activity_bind_new_inject_pen_step_two;
    }
    if ("layout/device_activity_bind_new_inject_pen_step_three_0".equals(tag)) {
      return R.layout.device_activity_bind_new_inject_pen_step_three;
    }
    if ("layout/device_activity_bind_new_inject_pen_step_four_0".equals(tag)) {
      return R.layout.device_activity_bind_new_inject_pen_step_four;
    }
    if ("layout/device_activity_bind_new_inject_pen_step_five_0".equals(tag)) {
      return R.layout.device_activity_bind_new_inject_pen_step_five;
    }
    if ("layout/device_activity_my_eco_device_list_0".equals(tag)) {
      return R.layout.device_activity_my_eco_device_list;
    }
    if ("layout/device_fragment_my_eco_sensor_list_0".equals(tag)) {
      return R.layout.device_fragment_my_eco_sensor_list;
    }
    if ("layout/device_fragment_my_eco_emitter_list_0".equals(tag)) {
      return R.layout.device_fragment_my_eco_emitter_list;
    }
    if ("layout/device_activity_replace_device_0".equals(tag)) {
      return R.layout.device_activity_replace_device;
    }
    if ("layout/device_activity_eco_history_device_list_0".equals(tag)) {
      return R.layout.device_activity_eco_history_device_list;
    }
    if ("layout/device_fragment_eco_history_sensor_list_0".equals(tag)) {
      return R.layout.device_fragment_eco_history_sensor_list;
    }
    if ("layout/device_fragment_eco_history_emitter_list_0".equals(tag)) {
      return R.layout.device_fragment_eco_history_emitter_list;
    }
    if ("layout/activity_bloodglucose_device_0".equals(tag)) {
      return R.layout.activity_bloodglucose_device;
    }
    if ("layout/device_activity_inject_pen_setting_0".equals(tag)) {
      return R.layout.device_activity_inject_pen_setting;
    }
    if ("layout/device_activity_blood_glucose_meter_data_0".equals(tag)) {
      return R.layout.device_activity_blood_glucose_meter_data;
    }
    if ("layout/device_activity_injection_pen_0".equals(tag)) {
      return R.layout.device_activity_injection_pen;
    }
    if ("layout/device_activity_rowing_machine_0".equals(tag)) {
      return R.layout.device_activity_rowing_machine;
    }
    return 0;
  }
}
