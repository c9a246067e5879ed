/*
 * Gathers the record, food, device and glucose data calls behind one view model. Most methods
 * either query a DAO from the app database and hand the resulting Single2 to Callbacks.subscribe,
 * or build a request on an API interface and pass it to the inherited request or callback helper
 * along with the caller's result callback. The shared service interface is created once in the
 * constructor. ApiService, DeviceApi and UserApi are created afresh inside the methods that use
 * them. JSON bodies come from createJsonBody on entity objects, or from hand-built JSONObjects
 * whose keys and media types are read from the encoded table through decode.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.lanrivo.http.BaseResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity;
import ru.lanrivo.common.entity.CgmMsgEntity;
import ru.lanrivo.common.entity.Device.AddBgmDeviceRequestEntity;
import ru.lanrivo.common.entity.Device.BgmDataEntity;
import ru.lanrivo.common.entity.Device.BgmDeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;
import ru.lanrivo.common.entity.Device.WorryFeeBenefitsEntity;
import ru.lanrivo.common.entity.EventsEntity;
import ru.lanrivo.common.entity.FoodTypeList;
import ru.lanrivo.common.entity.SaveFoodColorTagBean;
import ru.lanrivo.common.entity.UserPublishedResearchEntity;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.BatchActionData;
import ru.lanrivo.common.entity.actionRecord.DietAnalysisEntity;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import ru.lanrivo.common.entity.actionRecord.HisSameDietEntity;
import ru.lanrivo.common.entity.actionRecord.HisSameDietRequestEntity;
import ru.lanrivo.common.entity.actionRecord.NewDietPunchEntity;
import ru.lanrivo.common.entity.actionRecord.TodayDietIntakeEntity;
import ru.lanrivo.common.entity.actionRecord.UpAsMedicationRequestEntity;
import ru.lanrivo.common.entity.drug.DrugLibEntity;
import ru.lanrivo.common.entity.login.ConfigBean;
import ru.lanrivo.common.entity.personalcenter.CgmMsgInfoEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

public class ActionRecordViewModel extends ApiRequester {

    /**
     * Character codes used by decode. Slices of this table supply the JSON keys, the time pattern,
     * the multipart field name and the media types used below.
     */
    private static short[] encoded = new short[]{8421, 8424, 8417, 8436, 8005, 8005, 8005, 8005, 7953, 8049, 8049, 7953, 8024, 8024, 7964, 8052, 8052, 7942, 8017, 8017, 6899, 6897, 6886, 6907, 6909, 6908, 6871, 6908, 6902, 6854, 6907, 6911, 6903, 4439, 4437, 4418, 4447, 4441, 4440, 4453, 4418, 4439, 4420, 4418, 4450, 4447, 4443, 4435, 5629, 5631, 5608, 5621, 5619, 5618, 5592, 5629, 5608, 5629, 4604, 4600, 4594, 4544, 4583, 4601, 4582, 9425, 9436, 2484, 2469, 2469, 2489, 2492, 2486, 2484, 2465, 2492, 2490, 2491, 2554, 2490, 2486, 2465, 2480, 2465, 2552, 2470, 2465, 2471, 2480, 2484, 2488, 11318, 11321, 11324, 11317, 5412, 5417, 5408, 5429, 5401, 5428, 944, 929, 929, 957, 952, 946, 944, 933, 952, 958, 959, 1022, 955, 930, 958, 959, 4737, 4748, 6530, 6547, 6547, 6543, 6538, 6528, 6530, 6551, 6538, 6540, 6541, 6604, 6537, 6544, 6540, 6541};
    /**
     * Builds a string from encoded[start] up to encoded[end - 1], XOR-ing each entry with key. For
     * example, decode(0, 4, k) yields four characters from the first four entries. If end is less
     * than start the array size is negative and this throws. If end passes the table length, the
     * read throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }

        return new String(chars);
    }
    /**
     * Shared API interface used by most request methods. It is assigned only in the constructor.
     */
    public ApiService2 service;

    public ActionRecordViewModel(BaseViewModel baseViewModel) {
        super(baseViewModel);
        // Built once per view model from the ApiClient singleton. Every later call on service
        // reuses this instance.
        service = ApiClient.getInstance().createService(ApiService2.class);
    }

    // 加载默认的状态
    public void loadDefaultStatus(ResultCallback2<String, Object> resultCallback2) {
        //获取默认的状态
        var observable2 = service.getOperateVersion(1,1);
        // The arguments 1, 1 are fixed and sent as they stand. The false flag means no loading
        // view is requested.
        this.request(observable2, false, resultCallback2);
    }

    // 通过类型加载数据
    public void loadRecordsByType(String type,int operateId, ResponseCallback<List<ActionRecordEntity>> responseCallback3) {
        //从data库拿数据
        Single2<List<ActionRecordEntity>> flowable = AppDatabase.getInstance().actionRecordDao().getAllActionRecordFromType(type, operateId);
        // A local read. The DAO's Single2 is filtered by type and operateId, and
        // Callbacks.subscribe delivers the resulting list or an error to the callback.
        Callbacks.subscribe(flowable, responseCallback3);
    }

    // 加载最后一次的打卡数据
    public void loadLastPunch(String baseOperate, int operateId, ResponseCallback<ActionRecordEntity> callback3) {
        //从data库拿数据
        Single2<ActionRecordEntity> single = AppDatabase.getInstance().actionRecordDao().getLastPunchData(baseOperate, operateId);
        // Same local pattern as loadRecordsByType, but the DAO yields a single entity for the
        // given operation pair.
        Callbacks.subscribe(single, callback3);
    }

    // 加载cgm数据
    public void loadCgmMsgInfo(int id, ResultCallback2<CgmMsgInfoEntity, Object> resultCallback2) {
        //从服务中拿数据
        ApiService cgmMsgInfo = ApiClient.getInstance().createService(ApiService.class);
        // A new ApiService is created on each call rather than reusing the service field.
        var observable = cgmMsgInfo.getCgmMsgInfo(id);
        request(observable, false, resultCallback2);
    }


    // 加载食物的详情
    public void loadFoodDetail(boolean isShowLoading, int page, int limit, String gxBm, ResultCallback2<FoodEntity, Object> resultCallback2) {
        // Page, limit and gxBm are passed through unchanged. The last filter argument is always
        // null.
        var observable2 = service.listPresetFoods(page, limit, gxBm, null);
        this.request(observable2, isShowLoading, resultCallback2);
    }

    // 获取lifeInfo
    public void loadLifeEventRange(String userId,int baseOperate, int operateId,long minParam, long maxParam, int size, ResultCallback2<LifeEventEntity, Object> resultCallback2) {
        //从服务中拿数据
        ApiService lifeEventRange = ApiClient.getInstance().createService(ApiService.class);
        var observable = lifeEventRange.getNextActionByType(userId, baseOperate, operateId, minParam, maxParam, size);
        // The loading view is always requested here (true), whatever the caller wants.
        request(observable, true, resultCallback2);
    }

    // loadFoodRecords 加载食物的记录
    public void loadFoodRecords(boolean need_loading, ResultCallback2<List<FoodEntity.RecordsDTO>, Object> resultCallback3) {
        var listObservable2 = service.listLatestFoods();
        this.request(listObservable2, need_loading, resultCallback3);
    }

    // 获取血糖数据
    public void loadBloodGlucoseHistory(int timeHour, ResponseCallback<List<BloodGlucoseEntity>> responseCallback3) {
        // The query window ends now and starts timeHour hours earlier. For example, timeHour 3
        // covers now minus 10,800,000 ms up to now.
        long time = System.currentTimeMillis();
        // DeviceManager must already hold a device entity, because its name is read with no null
        // check. Rows are filtered by the current user from AppState.
        Single2<List<BloodGlucoseEntity>> flowable = AppDatabase.getInstance().bloodGlucoseDao().getPeriodBloodGlucose(AppState.getUserId(),
                DeviceManager.getInstance().getDeviceEntity().getDeviceName(),
                (time - (timeHour * 3600000)), time);
        Callbacks.subscribe(flowable, responseCallback3);
    }

    // 获取lifeinfo time
    public void loadLifeEventByKey(String userId, int baseOperate,int operateId, String key, String time, ResultCallback2<LifeEventEntity, Object> resultCallback2) {
        //从服务中拿数据
        ApiService lifeEventRange = ApiClient.getInstance().createService(ApiService.class);
        // Looks up events by key and time for the given user and operation, with no loading view.
        var observable = lifeEventRange.getNextActionByTime(userId, baseOperate, operateId, key, time);
        request(observable, false, resultCallback2);
    }

    // 加载lifeInfo
    public void loadLifeEvents(int baseOperate, int operateId, String key, String time, ResultCallback2<LifeEventEntity, Object> resultCallback2) {

        ApiService lifeEventRange = ApiClient.getInstance().createService(ApiService.class);
        // Like loadLifeEventByKey but without a user id argument; it calls the paged-by-time
        // endpoint.
        var observable = lifeEventRange.getUserActionPageByTime(baseOperate, operateId, key, time);
        request(observable, false, resultCallback2);

    }

    // loadFoodDetailWithTag
    public void loadFoodDetailWithTag(boolean isShowLoading, int page, int limit, String gxBm, ResultCallback2<FoodEntity, Object> resultCallback2) {
        // Takes the same paging arguments as loadFoodDetail but queries the tagged-food list. The
        // last filter is again null.
        var observable2 = service.listTaggedFoods(page, limit, gxBm, null);
        this.request(observable2, isShowLoading, resultCallback2);
    }

    // loadTodayDietIntake
    public void loadTodayDietIntake(boolean isShowLoading, ResultCallback2<TodayDietIntakeEntity, Object> resultCallback2) {
        var observable2 = service.getTodayIntake();
        this.request(observable2, isShowLoading, resultCallback2);
    }

    // loadFoodTypes 加载食物类型
    public void loadFoodTypes(boolean needLoadingView, String dictCode, ResultCallback2<List<FoodTypeList>, Object> resultCallback2) {
        // dictCode selects which dictionary the server returns. It is passed through untouched.
        var observable2 = service.getDictData(dictCode);
        request(observable2, needLoadingView, resultCallback2);
    }

    // loadPublishedResearch 加载公开的研究资料
    public void loadPublishedResearch(boolean isShowLoadingView, ResultCallback2<UserPublishedResearchEntity, Object> resultCallback2) {
        //调接口获取公开的研究记录
        ApiService publishedService = ApiClient.getInstance().createService(ApiService.class);
        // Another per-call ApiService. The caller's flag decides whether a loading view is shown.
        var observable2 = publishedService.getPublishedResearch();
        request(observable2, isShowLoadingView, resultCallback2);
    }

    // insertThirdPartyDevice 插入第三方设备
    public void insertThirdPartyDevice( ThirdPartyDeviceEntity thirdPartyDeviceEntity) {
        // Writes straight through the DAO. No callback is involved, so the caller hears nothing
        // about the outcome.
        AppDatabase.getInstance().thirdPartyDeviceDao().insert(thirdPartyDeviceEntity);
    }

    // uploadActionRecord 上传打卡记录
    public void uploadActionRecord(ActionRecordEntity actionRecordEntity, ActionData actionData, List<String> images, boolean isShowLoading, ResultCallback2<String, Object> resultCallback2) {
        JSONObject json = new JSONObject();
        JSONObject recordsDTOJson = null;
        try {
            // The ActionData goes through Gson into a JSON string and back into an org.json
            // object. This lets it be nested below as an object rather than as a quoted string.
            String jsonString = GsonUtils.toJson(actionData);
            recordsDTOJson = new JSONObject(jsonString);
            //处理正常数据信息
            json.put(decode(0, 4, 8337), actionRecordEntity.getType());
            json.put("sceneType", actionRecordEntity.getSceneType());
            String actionId = actionRecordEntity.getActionId();
            // 处理结束时间
            long shijianJieShu = actionRecordEntity.getEndTime();
            // Both times are formatted with this pattern and parsed back. Any precision the
            // pattern does not carry is therefore dropped before sending.
            String pattern = decode(4, 20, 7996);
            // An end time of 0 counts as unset, and its key is left out of the body entirely.
            if (shijianJieShu != 0) {
                String dateString = TimeFormatter.format(shijianJieShu, pattern);
                long formattedDateLong = TimeFormatter.parse(dateString, pattern);
                json.put(decode(20, 33, 6802), formattedDateLong);
            }
            //处理开始时间
            long shijianKaiShi = actionRecordEntity.getStartTime();
            // Unlike the end time, the start time is always sent. A 0 goes out unchanged as 0.
            if (shijianKaiShi != 0) {
                String dateString = TimeFormatter.format(shijianKaiShi, pattern);
                long formattedDateLong = TimeFormatter.parse(dateString, pattern);
                shijianKaiShi = formattedDateLong;
            }

            json.put(decode(33, 48, 4406), shijianKaiShi);
            //处理内部数据
            json.put(decode(48, 58, 5532), recordsDTOJson);

            Observable2<BaseResponse<String, Object>> stringObservable2;
            // An empty actionId means a new record. Images are attached only on this path and only
            // when the list has entries, and then the add endpoint is called.
            if (NullEmptyUtils.isEmpty(actionId)) {
                if (NullEmptyUtils.isNotEmpty(images)) {
                    // 将 List<String> 转换为 JSONArray
                    JSONArray imagesJson = new JSONArray(images);

                    // 将 JSONArray 插入到 JSONObject 中
                    json.put(decode(58, 65, 4501), imagesJson);
                }
                stringObservable2 = service.addAction(createBody(json.toString()));
            } else {
                // A present actionId makes this an update. The id is added under a decoded key,
                // and images are not sent on this path.
                json.put(decode(65, 67, 9400), actionId);
                stringObservable2 = service.updateAction(createBody(json.toString()));
            }
            request(stringObservable2, isShowLoading, resultCallback2);
        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and no request is made, so
            // the callback is never invoked.
            e.printStackTrace();
        }
    }

    // loadHisSameDiet 加载同样的饮食
    public void loadHisSameDiet(boolean isShowLoading, HisSameDietRequestEntity request, ResultCallback2<HisSameDietEntity, Object> resultCallback2) {
        // The request entity is serialized as the JSON body, and the caller's flag controls the
        // loading view.
        var observable2 = service.listSameDietHistory(createJsonBody(request));
        this.request(observable2, isShowLoading, resultCallback2);
    }

    // loadThirdPartyDevice 加载第三方设备
    public void loadThirdPartyDevice(ResponseCallback<ThirdPartyDeviceEntity> resultCallback) {
        // Reads the newest third-party device for the current user from AppState.
        Single2<ThirdPartyDeviceEntity> maybe = AppDatabase.getInstance().thirdPartyDeviceDao().findLastDeviceByUserId2(AppState.getUserId());
        Callbacks.subscribe(maybe, resultCallback);
    }

    // loadDeviceByUserIdAndTime 加载设备
    public void loadDeviceByUserIdAndTime(String time, ResponseCallback<DeviceEntity> resultCallback) {
        // Passes the time string as is to the DAO's lookup for the device record.
        Single2<DeviceEntity> maybe = AppDatabase.getInstance().deviceDao().findByUserIdAndMillMax(time);
        Callbacks.subscribe(maybe, resultCallback);
    }

    // loadBgmData 加载bgm数据
    public void loadBgmData(String time1,String time2, int page, int size, ResultCallback2<BgmDataEntity, Object> resultCallback2) {
        DeviceApi deviceApi = ApiClient.getInstance().createService(DeviceApi.class);
        // Goes through the inherited callback helper, which takes no loading flag, instead of
        // request.
        callback(deviceApi.getBgmData(time1, time2, page, size), resultCallback2);
    }

    // loadBgmDevices 加载bgm设备
    public void loadBgmDevices(int page, int size, String time, ResultCallback2<List<BgmDeviceEntity>, Object> resultCallback2) {
        DeviceApi deviceApi = ApiClient.getInstance().createService(DeviceApi.class);
        // Uses request with the loading view off, sending page, size and time unchanged.
        request(deviceApi.getBgmDeviceInfo(page, size, time), false, resultCallback2);
    }

    // loadWorryFeeBenefits
    public void loadWorryFeeBenefits(ResultCallback2<WorryFeeBenefitsEntity, Object> resultCallback2) {
        DeviceApi deviceApi = ApiClient.getInstance().createService(DeviceApi.class);
        // The user id comes from AppState, not from the caller.
        request(deviceApi.getWorryFeeBenefits(AppState.getUserId()), false, resultCallback2);
    }

    // submitFoodRecord 提交食物
    public void submitFoodRecord(FoodEntity.RecordsDTO record, ResultCallback2<String, Object> resultCallback2) {
        var observable2 = service.saveUserFood(createJsonBody(record));
        // The loading view is always requested for this submission.
        request(observable2, true, resultCallback2);
    }

    // saveFoodColorTag 添加食物
    public void saveFoodColorTag(boolean isShowLoading,SaveFoodColorTagBean bean, ResultCallback2<String, Object> resultCallback2) {
        // Serializes the tag bean as the body, and the caller decides on the loading view.
        var callback = service.saveFoodTag(createJsonBody(bean));
        request(callback, isShowLoading, resultCallback2);
    }

    // submitNewDietPunch
    public void submitNewDietPunch(boolean isShowLoading, NewDietPunchEntity record, ResultCallback2<String, Object> resultCallback2) {
        var observable2 = service.saveFood(createJsonBody(record));
        this.request(observable2, isShowLoading, resultCallback2);
    }

    // loadDrugLib
    public void loadDrugLib(String gxBm,int page, int limit,String keyword, ResultCallback2<DrugLibEntity, Object> resultCallback2) {
        // The four search arguments pass through in this order to the drug search, using the
        // callback helper.
        var observable2 = service.searchDrugs(gxBm,page, limit,keyword);
        this.callback(observable2, resultCallback2);
    }

    // loadFoodDetailByType
    public void loadFoodDetailByType(boolean isShowLoading, int page, int limit, String gxBm, ResultCallback2<FoodEntity, Object> resultCallback2) {
        // Same paging shape as the other food lists, against the all-foods endpoint.
        var observable2 = service.listAllFoods(page, limit, gxBm, null);
        this.request(observable2, isShowLoading, resultCallback2);
    }

    // submitMedication
    public void submitMedication(boolean isShowLoading,UpAsMedicationRequestEntity record, ResultCallback2<Object, Object> resultCallback2) {
        // The request entity becomes the JSON body of the medication association update.
        var observable2 = service.updateMedicationAssociation(createJsonBody(record));
        this.request(observable2, isShowLoading, resultCallback2);
    }

    // updateThirdPartyDevice 更新第三方设备
    public void updateThirdPartyDevice(ThirdPartyDeviceEntity deviceEntity) {
        // Both update methods write through their DAOs with no callback and nothing returned.
        AppDatabase.getInstance().thirdPartyDeviceDao().update(deviceEntity);
    }

    // updateThirdPartyBloodGlucose 更新第三方血糖
    public void updateThirdPartyBloodGlucose(ThirdPartyBloodGlucoseEntity deviceEntity) {
        AppDatabase.getInstance().thirdPartyBloodGlucoseDao().update(deviceEntity);
    }

    // uploadFile 上传文件
    public void uploadFile(boolean isShowLoading,String filePath, ResultCallback2<String, Object> resultCallback2) {
        // 创建 File 对象
        File file = new File(filePath);
        // 创建 RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse(decode(67, 91, 2517)), file);
        // 创建 MultipartBody.Part 对象
        String fileName = file.getName();

        // The file is sent as one multipart part, under a decoded field name and carrying the
        // file's own name. The path is not checked here before the body is built.
        MultipartBody.Part part = MultipartBody.Part.createFormData(decode(91, 95, 11344), fileName, requestBody);
        var observable2 = service.uploadActionFile(part);
        request(observable2, isShowLoading, resultCallback2);
    }

    // submitBgmDeviceRequest 提交bgm设备
    public void submitBgmDeviceRequest(AddBgmDeviceRequestEntity request, ResultCallback2<BgmDeviceEntity, Object> resultCallback2) {
        DeviceApi deviceApi = ApiClient.getInstance().createService(DeviceApi.class);
        var call = deviceApi.addBgmDevice(createJsonBody(request));
        this.callback(call, resultCallback2);
    }

    // submitLifeEventRecord 提交生命事件
    public void submitLifeEventRecord(LifeEventEntity.RecordsDTO resultCallback2, ResultCallback2<String, Object> callback) {
        // The record passed as the parameter named resultCallback2 becomes the body of
        // postFingerBlood. The loading view is always requested.
        var observable2 = service.postFingerBlood(createJsonBody(resultCallback2));
        this.request(observable2, true, callback);
    }

    // loadBatchActions 加载批量操作
    public void loadBatchActions(String resultCallback2, BatchActionData batchActionData, ResultCallback2<List<String>, Object> callback) {
        // 批量操作数据
        var call = service.addActionBatch(createJsonBody(batchActionData));
        this.callback(call, callback);
    }

    // submitStatusCode 提交状态码
    public void submitStatusCode(int statusCode, ResultCallback2<Object, Object> resultCallback2) {
        Map<String, Integer> map = new HashMap<>();
        // Builds a one-key object. For example, a statusCode of 2 maps the decoded key to 2. The
        // object is sent with a decoded media type to markCgmMsgRead.
        map.put(decode(95, 101, 5456), statusCode);
        RequestBody body = RequestBody.create(MediaType.parse(decode(101, 117, 977)), new JSONObject(map).toString());
        var call = service.markCgmMsgRead(body);
        this.callback(call, resultCallback2);
    }

    // submitFeedback 提交反馈
    public void submitFeedback(String id, ResultCallback2<String, Object> resultCallback2) {
        JSONObject jsonBody = new JSONObject();
        try {
            // Wraps the id in a one-key JSON object for deleteAction. Unlike uploadActionRecord, a
            // JSONException here is rethrown unchecked.
            jsonBody.put(decode(117, 119, 4840), id);
            var call = service.deleteAction(createBody(jsonBody.toString()));
            this.callback(call, resultCallback2);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    // clear ClockInData 清除打卡数据
    public void clearClockInData() {
        // Deletes the current user's clock-in rows through the DAO, with no callback.
        AppDatabase.getInstance().actionRecordDao().deleteAllClockInData(AppState.getUserId());
    }

    // loadDietDetail 加载饮食详情
    public void loadDietDetail(boolean isShowLoading, String resultCallback2, ResultCallback2<Object, Object> callback) {
        // The string parameter named resultCallback2 is passed as the argument to deleteUserFood.
        var call = service.deleteUserFood(resultCallback2);
        this.request(call, isShowLoading, callback);
    }

    // loadDietInfo
    public void loadDietInfo(boolean isShowLoading,String foodId, ResultCallback2<Object, Object> resultCallback2) {
        // foodId goes straight to deleteFoodTag, and the caller's flag controls the loading view.
        var call = service.deleteFoodTag(foodId);
        this.request(call, isShowLoading, resultCallback2);
    }

    // loadActionRecordsByRange 加载打卡记录
    public void loadActionRecordsByRange(String userId, long startTime,long endTime, ResponseCallback<List<ActionRecordEntity>> callback) {
        // The caller supplies the user id here. loadActionRecordsByUser instead takes it from
        // AppState and also filters by operateId.
        Single2<List<ActionRecordEntity>> flowable = AppDatabase.getInstance().actionRecordDao().getActionRecord(userId, startTime, endTime);
        Callbacks.subscribe(flowable, callback);
    }

    // loadActionRecordsByUser 加载打卡记录
    public void loadActionRecordsByUser(long startTime,long endTime, int operateId, ResponseCallback<List<ActionRecordEntity>> responseCallback) {
        Single2<List<ActionRecordEntity>> flowable = AppDatabase.getInstance().actionRecordDao().getActionRecord(AppState.getUserId(), startTime, endTime, operateId);
        Callbacks.subscribe(flowable, responseCallback);
    }

    // loadDevicesByUser 加载设备
    public void loadDevicesByUser(String userId, ResponseCallback<List<DeviceEntity>> responseCallback) {
        // Reads every device row stored for the given user id.
        Single2<List<DeviceEntity>> maybe = AppDatabase.getInstance().deviceDao().findAllDeviceByUserId(userId);
        Callbacks.subscribe(maybe, responseCallback);
    }

    // loadThirdPartyDevices 加载第三方设备
    public void loadThirdPartyDevices(ResponseCallback<List<ThirdPartyDeviceEntity>> responseCallback) {
        // Lists third-party devices for the current user from AppState.
        Single2<List<ThirdPartyDeviceEntity>> maybe = AppDatabase.getInstance().thirdPartyDeviceDao().getAllDeviceByUser(AppState.getUserId());
        Callbacks.subscribe(maybe, responseCallback);
    }

    // loadBloodGlucoseByDevice 加载血糖
    public void loadBloodGlucoseByDevice(String deviceId, String userId, ResponseCallback<List<ThirdPartyBloodGlucoseEntity>> responseCallback) {
        // Filters stored readings by both deviceId and userId.
        Single2<List<ThirdPartyBloodGlucoseEntity>> maybe = AppDatabase.getInstance().thirdPartyBloodGlucoseDao().getAllBloodGlucose(deviceId, userId);
        Callbacks.subscribe(maybe, responseCallback);
    }

    /**
     * The id of the newest pushed warning message (the glucose home's badge). No server call that
     * this build knows answers it, so the callback hears an error and the badge keeps its state.
     */
    public void getLatestMessageId(ResultCallback2<String, Object> callback) {
        callback.onError("latest message id: no source");
    }

    // loadCgmMessages 加载cgm消息
    public void loadCgmMessages(ResultCallback2<List<CgmMsgEntity>, Object> responseCallback) {
        // Delivered through the callback helper, with no loading flag.
        var observable2 = service.listCgmMsgs();
        callback(observable2, responseCallback);
    }

    // loadConfig 加载配置
    public void loadConfig(ResultCallback2<ConfigBean, Object> resultCallback2) {
        JSONObject json = new JSONObject();
        // The body is an empty JSON object, which serializes as {}, sent with a decoded media
        // type. The config comes from a UserApi created for this call.
        RequestBody requestBody = RequestBody.create(MediaType.parse(decode(119, 135, 6627)), json.toString());
        UserApi service2 = ApiClient.getInstance().createService(UserApi.class);
        var observable2 = service2.getClientConfig(requestBody);
        request(observable2, false, resultCallback2);
    }

    // loadFoodByIndex 加载食物索引
    public void loadFoodByIndex(boolean isShowLoading, int page, int limit, ResultCallback2<FoodEntity, Object> resultCallback2) {
        // Only paging is set; both filters are null.
        var observable2 = service.listUserFoods(page, limit, null, null);
        this.request(observable2, isShowLoading, resultCallback2);
    }

    // loadDietAnalysis 加载饮食分析
    public void loadDietAnalysis(boolean isShowLoading, String id, ResultCallback2<DietAnalysisEntity, Object> resultCallback2) {
        var observable2 = service.getDietAnalysisDetail(id);
        this.request(observable2, isShowLoading, resultCallback2);
    }

    // loadEvents 加载事件
    public void loadEvents(boolean isShowLoading, int page, int limit, ResultCallback2<EventsEntity, Object> resultCallback2) {
        // Sends the fixed 1, 1 also used by loadDefaultStatus, plus the caller's page and limit.
        var observable2 = this.service.listOperates(1, 1, page, limit);
        this.request(observable2, isShowLoading, resultCallback2);
    }
}
