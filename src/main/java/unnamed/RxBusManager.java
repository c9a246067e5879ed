/*
 * Keeps one shared event bus and, for each event type, one stored subscription handle, so screens
 * can attach a consumer, later detach it, and post events without holding the bus themselves. Each
 * event type has a subscribe method, a dispose method and a post overload that work as a set. The
 * subscribe method subscribes a consumer to rxBus.toObservable for that type's class and stores
 * the returned Disposable3 in its field. The dispose method disposes whatever that field holds,
 * and the post overload forwards an event of that type to rxBus.post. The handle fields are the
 * only state besides the bus, and callers share them through getInstance.
 */
package unnamed;

import ru.lanrivo.common.entity.rxbusbean.RxBindSensorToService;
import ru.lanrivo.common.entity.rxbusbean.RxBusDeviceReactivationBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusFloatWindowBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardShipOpenOrClose;
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusRefreshSensorListBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusShakeBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusUnitChangeBean;

public class RxBusManager {
  /**
   * This field is public and non-final, and getInstance assigns it lazily; a value written here
   * directly replaces the shared instance for every later caller.
   */
  public static RxBusManager instance;

  /**
   * Created once per RxBusManager, so subscribers and posters reach each other only through the
   * same manager instance.
   */
  public final RxEventBus rxBus;

  /**
   * Each handle field stays null until its subscribe method first runs, and no method here clears
   * it afterwards, even after disposal.
   */
  public Disposable3 bindTransmitterSubscription;

  public Disposable3 bindSensorSubscription;

  public Disposable3 bindSensorToServiceSubscription;

  public Disposable3 unitChangeSubscription;

  public Disposable3 closeTransmitterGuideSubscription;

  public Disposable3 closeSensorGuideSubscription;

  public Disposable3 closeTmAndSrGuideSubscription;

  public Disposable3 transmitterStepSubscription;

  public Disposable3 sensorGuideStepSubscription;

  public Disposable3 floatWindowSubscription;

  public Disposable3 foodDealSubscription;

  public Disposable3 guardShipOpenOrCloseSubscription;

  public Disposable3 guardianshipHomeSubscription;

  public Disposable3 homeSubscription;

  public Disposable3 refreshSensorListSubscription;

  public Disposable3 shakeSubscription;

  public Disposable3 uploadBsDataSubscription;

  public Disposable3 deviceReactivationSubscription;

  public RxBusManager() {
    // Constructing a manager directly, rather than through getInstance, yields a separate bus that
    // shares no events with the singleton.
    rxBus = new RxEventBus();
  }

  public static RxBusManager getInstance() {
    // The first call creates the instance and every later call returns that same object.
    if (instance == null) {
      instance = new RxBusManager();
    }
    return instance;
  }

  /**
   * Each subscribe call disposes the previous handle before storing the new one. The subscribe
   * methods below replace the stored handle without disposing the previous one, so the earlier
   * subscription stays active and can no longer be reached through the matching dispose method.
   */
  public void subscribeBindTransmitter(Consumer2<BluetoothPayload> consumer) {
    // This runs before the assignment so that the handle being disposed is the old one; reversing
    // the two lines would dispose the subscription just created.
    disposeBindTransmitter();
    bindTransmitterSubscription = rxBus.toObservable(BluetoothPayload.class).subscribe(consumer);
  }

  public void subscribeBindSensor(Consumer2<BindSensorEvent> consumer) {
    // Pairs with disposeBindSensor and the post(BindSensorEvent) overload; the consumer runs for
    // events that reach the bus stream for BindSensorEvent.
    bindSensorSubscription = rxBus.toObservable(BindSensorEvent.class).subscribe(consumer);
  }

  public void subscribeBindSensorToService(Consumer2<RxBindSensorToService> consumer) {
    bindSensorToServiceSubscription = rxBus.toObservable(RxBindSensorToService.class).subscribe(consumer);
  }

  public void subscribeUnitChange(Consumer2<RxBusUnitChangeBean> consumer) {
    // This method and the following ones up to subscribeUploadBsData have the same shape as
    // subscribeBindSensor, differing only in event class and handle field.
    unitChangeSubscription = rxBus.toObservable(RxBusUnitChangeBean.class).subscribe(consumer);
  }

  public void subscribeCloseTransmitterGuide(Consumer2<CloseTransmitterGuideEvent> consumer) {
    closeTransmitterGuideSubscription = rxBus.toObservable(CloseTransmitterGuideEvent.class).subscribe(consumer);
  }

  public void subscribeCloseSensorGuide(Consumer2<CloseSensorGuideEvent> consumer) {
    closeSensorGuideSubscription = rxBus.toObservable(CloseSensorGuideEvent.class).subscribe(consumer);
  }

  public void subscribeCloseTmAndSrGuide(Consumer2<CloseTmAndSrGuideEvent> consumer) {
    closeTmAndSrGuideSubscription = rxBus.toObservable(CloseTmAndSrGuideEvent.class).subscribe(consumer);
  }

  public void subscribeDeviceReactivation(Consumer2<RxBusDeviceReactivationBean> consumer) {
    deviceReactivationSubscription = rxBus.toObservable(RxBusDeviceReactivationBean.class).subscribe(consumer);
  }

  public void subscribeTransmitterStep(Consumer2<ItemPosition> consumer) {
    // This subscription and post(ItemPosition) both use the ItemPosition class, which is what
    // links transmitterStepSubscription to its events.
    transmitterStepSubscription = rxBus.toObservable(ItemPosition.class).subscribe(consumer);
  }

  public void subscribeFloatWindow(Consumer2<RxBusFloatWindowBean> consumer) {
    floatWindowSubscription = rxBus.toObservable(RxBusFloatWindowBean.class).subscribe(consumer);
  }

  public void subscribeFoodDeal(Consumer2<FoodDealEvent> consumer) {
    foodDealSubscription = rxBus.toObservable(FoodDealEvent.class).subscribe(consumer);
  }

  public void subscribeGuardShipOpenOrClose(Consumer2<RxBusGuardShipOpenOrClose> consumer) {
    guardShipOpenOrCloseSubscription = rxBus.toObservable(RxBusGuardShipOpenOrClose.class).subscribe(consumer);
  }

  public void subscribeGuardianshipHome(Consumer2<RxBusGuardianshipHomeBean> consumer) {
    guardianshipHomeSubscription = rxBus.toObservable(RxBusGuardianshipHomeBean.class).subscribe(consumer);
  }

  public void subscribeHome(Consumer2<RxBusHomeBean> consumer) {
    homeSubscription = rxBus.toObservable(RxBusHomeBean.class).subscribe(consumer);
  }

  public void subscribeRefreshSensorList(Consumer2<RxBusRefreshSensorListBean> consumer) {
    refreshSensorListSubscription = rxBus.toObservable(RxBusRefreshSensorListBean.class).subscribe(consumer);
  }

  public void subscribeSensorGuideStep(Consumer2<CursorPosition> consumer) {
    // In the same way, the CursorPosition class links sensorGuideStepSubscription to
    // post(CursorPosition).
    sensorGuideStepSubscription = rxBus.toObservable(CursorPosition.class).subscribe(consumer);
  }

  public void subscribeShake(Consumer2<RxBusShakeBean> consumer) {
    shakeSubscription = rxBus.toObservable(RxBusShakeBean.class).subscribe(consumer);
  }

  public void subscribeUploadBsData(Consumer2<UploadBsDataEvent> consumer) {
    uploadBsDataSubscription = rxBus.toObservable(UploadBsDataEvent.class).subscribe(consumer);
  }

  public void disposeBindTransmitter() {
    // The null test covers a subscribe method that has never run, and the isDisposed test makes a
    // second call a no-op; every dispose method below repeats both tests.
    if (bindTransmitterSubscription != null && !bindTransmitterSubscription.isDisposed()) {
      bindTransmitterSubscription.dispose();
    }
  }

  public void disposeBindSensor() {
    // Disposing leaves the field pointing at the disposed handle, so a later subscribeBindSensor
    // simply overwrites it.
    if (bindSensorSubscription != null && !bindSensorSubscription.isDisposed()) {
      bindSensorSubscription.dispose();
    }
  }

  public void disposeBindSensorToService() {
    if (bindSensorToServiceSubscription != null && !bindSensorToServiceSubscription.isDisposed()) {
      bindSensorToServiceSubscription.dispose();
    }
  }

  public void disposeUnitChange() {
    if (unitChangeSubscription != null && !unitChangeSubscription.isDisposed()) {
      unitChangeSubscription.dispose();
    }
  }

  public void disposeCloseTransmitterGuide() {
    if (closeTransmitterGuideSubscription != null && !closeTransmitterGuideSubscription.isDisposed()) {
      closeTransmitterGuideSubscription.dispose();
    }
  }

  public void disposeCloseSensorGuide() {
    if (closeSensorGuideSubscription != null && !closeSensorGuideSubscription.isDisposed()) {
      closeSensorGuideSubscription.dispose();
    }
  }

  public void disposeCloseTmAndSrGuide() {
    if (closeTmAndSrGuideSubscription != null && !closeTmAndSrGuideSubscription.isDisposed()) {
      closeTmAndSrGuideSubscription.dispose();
    }
  }

  public void disposeDeviceReactivation() {
    if (deviceReactivationSubscription != null && !deviceReactivationSubscription.isDisposed()) {
      deviceReactivationSubscription.dispose();
    }
  }

  public void disposeTransmitterStep() {
    if (transmitterStepSubscription != null && !transmitterStepSubscription.isDisposed()) {
      transmitterStepSubscription.dispose();
    }
  }

  public void disposeFloatWindow() {
    if (floatWindowSubscription != null && !floatWindowSubscription.isDisposed()) {
      floatWindowSubscription.dispose();
    }
  }

  public void disposeFoodDeal() {
    if (foodDealSubscription != null && !foodDealSubscription.isDisposed()) {
      foodDealSubscription.dispose();
    }
  }

  public void disposeGuardShipOpenOrClose() {
    if (guardShipOpenOrCloseSubscription != null && !guardShipOpenOrCloseSubscription.isDisposed()) {
      guardShipOpenOrCloseSubscription.dispose();
    }
  }

  public void disposeGuardianshipHome() {
    if (guardianshipHomeSubscription != null && !guardianshipHomeSubscription.isDisposed()) {
      guardianshipHomeSubscription.dispose();
    }
  }

  public void disposeHome() {
    if (homeSubscription != null && !homeSubscription.isDisposed()) {
      homeSubscription.dispose();
    }
  }

  public void disposeRefreshSensorList() {
    if (refreshSensorListSubscription != null && !refreshSensorListSubscription.isDisposed()) {
      refreshSensorListSubscription.dispose();
    }
  }

  public void disposeSensorGuideStep() {
    if (sensorGuideStepSubscription != null && !sensorGuideStepSubscription.isDisposed()) {
      sensorGuideStepSubscription.dispose();
    }
  }

  public void disposeShake() {
    if (shakeSubscription != null && !shakeSubscription.isDisposed()) {
      shakeSubscription.dispose();
    }
  }

  public void disposeUploadBsData() {
    if (uploadBsDataSubscription != null && !uploadBsDataSubscription.isDisposed()) {
      uploadBsDataSubscription.dispose();
    }
  }

  public void post(RxBusDeviceReactivationBean bean) {
    // Each post overload takes a concrete event type, so posting a type without an overload here
    // fails to compile instead of reaching the bus; RxEventBus.post handles the delivery itself.
    rxBus.post(bean);
  }

  public void post(BluetoothPayload bindTransmitterEvent) {
    // BluetoothPayload is the class that subscribeBindTransmitter listens for, so this overload
    // carries the bind-transmitter events despite the type name.
    rxBus.post(bindTransmitterEvent);
  }

  public void post(BindSensorEvent bindSensorEvent) {
    rxBus.post(bindSensorEvent);
  }

  public void post(RxBindSensorToService bindSensorToService) {
    rxBus.post(bindSensorToService);
  }

  public void post(RxBusUnitChangeBean bean) {
    rxBus.post(bean);
  }

  public void post(CloseTransmitterGuideEvent closeTransmitterGuideEvent) {
    rxBus.post(closeTransmitterGuideEvent);
  }

  public void post(CloseSensorGuideEvent closeSensorGuideEvent) {
    rxBus.post(closeSensorGuideEvent);
  }

  public void post(CloseTmAndSrGuideEvent closeTmAndSrGuideEvent) {
    rxBus.post(closeTmAndSrGuideEvent);
  }

  public void post(ItemPosition transmitterStepEvent) {
    rxBus.post(transmitterStepEvent);
  }

  public void post(RxBusFloatWindowBean bean) {
    rxBus.post(bean);
  }

  public void post(FoodDealEvent foodDealEvent) {
    rxBus.post(foodDealEvent);
  }

  public void post(RxBusGuardShipOpenOrClose bean) {
    rxBus.post(bean);
  }

  public void post(RxBusGuardianshipHomeBean bean) {
    rxBus.post(bean);
  }

  public void post(RxBusHomeBean bean) {
    rxBus.post(bean);
  }

  public void post(RxBusRefreshSensorListBean bean) {
    rxBus.post(bean);
  }

  public void post(CursorPosition sensorGuideStepEvent) {
    rxBus.post(sensorGuideStepEvent);
  }

  public void post(RxBusShakeBean bean) {
    rxBus.post(bean);
  }

  public void post(UploadBsDataEvent uploadBsDataEvent) {
    // A new event type needs a handle field, a subscribe method, a dispose method and an overload
    // here, added together, with the class used in toObservable matching this parameter type.
    rxBus.post(uploadBsDataEvent);
  }
}
