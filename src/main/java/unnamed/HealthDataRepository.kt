package unnamed

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.BgmDeviceEntity
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity
import ru.lanrivo.common.entity.Device.WorryFeeBenefitsEntity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.personalcenter.CgmMsgInfoEntity
import ru.lanrivo.common.entity.personalcenter.FingerBloodDataEntity
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity

/**
 * 健康数据仓库类
 * 该类负责处理本地数据库查询和API调用
 *
 * @param viewModel 基础View模型
 */
class HealthDataRepository(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel) {
    /**
     * 通过API服务客户端创建的API接口实例
     */
    @JvmField
    val dataService: ApiService2

    /**
     * This runs after viewModel is handed to the ApiRequester constructor, so dataService is set
     * before any method here is called.
     */
    init {
        // Only fetchDeviceSummary uses this field. The other requests build a fresh ApiService or
        // DeviceApi on each call.
        dataService = ApiClient.getInstance().createService(ApiService2::class.java)
    }

    /**
     * 查询所有关联的三方设备
     * 此方法通过用户ID从数据库中检索所有与该用户关联的三方设备信息
     * @param consumer 结果消费者，用于处理查询结果列表
     */
    fun queryThirdPartyDevices(consumer: ResponseCallback<MutableList<ThirdPartyDeviceEntity>?>) {
        // The user guid is read from AppState at call time, so each query follows whichever user
        // AppState holds then.
        Callbacks.subscribe(AppDatabase.getInstance().thirdPartyDeviceDao().getAllDeviceByUser(AppState.getUserGuid()), consumer)
    }

    /**
     * 获取操作版本信息
     *
     * @param jq 一个用于处理请求响应的回调对象
     */
    fun fetchDeviceSummary(jq: ResultCallback2<String?, Any?>) {
        // 调用dataService的getOperateVersion方法获取操作版本
        val service = dataService.getOperateVersion(1, 1)
        // The second argument is false here, as in most requests. fetchBgmDevices passes its
        // useCache flag in this slot, and fetchLifeEvents always passes true.
        request(service, false, jq)
    }

    /**
     * 获取指端血糖数据
     * @param pageIndex 页码
     * @param pageSize 页大小
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param glucoseSource 血糖的来源
     * @param glucoseSourceType 血糖来源的类型
     * @param jq 回调
     */
    fun fetchFingerBloodData(pageIndex: Int, pageSize: Int, startDate: String?, endDate: String?, glucoseSource: String?, glucoseSourceType: String?, jq: ResultCallback2<FingerBloodDataEntity?, Any?>?) {
        // jq is nullable and goes to request unchanged. The call uses ApiService, not dataService.
        request(ApiClient.getInstance().createService(ApiService::class.java).getFingerBloodRecords(pageIndex, pageSize, startDate, endDate, glucoseSource, glucoseSourceType), false, jq)
    }

    /**
     * 获取CgmMsgInfo数据
     *
     * @param jq 回调函数，用于处理CgmMsgInfoEntity数据的响应结果
     */
    fun fetchCgmMsgInfo(type: Int, jq: ResultCallback2<CgmMsgInfoEntity?, Any?>) {
        // 调用API服务获取CgmMsgInfoEntity数据
        request(ApiClient.getInstance().createService(ApiService::class.java).getCgmMsgInfo(type), false, jq)
    }

    /**
     * 获取生活事件数据
     *
     * @param guid 唯一标识
     * @param type 事件类型
     * @param offset 偏移量
     * @param beginTime 起始时间
     * @param endTime 结束时间
     * @param size 数据条数
     * @param jq 回调函数
     */
    fun fetchLifeEvents(guid: String?, type: Int, offset: Int, beginTime: Long, endTime: Long, size: Int, jq: ResultCallback2<LifeEventEntity?, Any?>) {
        // 通过API服务获取生活事件数据
        request(ApiClient.getInstance().createService(ApiService::class.java).getNextActionByType(guid, type, offset, beginTime, endTime, size), true, jq)
    }

    /**
     * 获取生活事件列表
     * @param guid 全局唯一标识符
     * @param offset 分页偏移量
     * @param size 分页大小
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @param jq 响应回调，用于处理获取到的生活事件列表数据
     */
    fun fetchLifeEventList(guid: String?, offset: Int, size: Int, startDate: String?, endDate: String?, jq: ResultCallback2<LifeEventEntity?, Any?>) {
        // 通过API服务获取生活事件列表
        request(ApiClient.getInstance().createService(ApiService::class.java).getNextActionByTime(guid, offset, size, startDate, endDate), false, jq)
    }

    /**
     * 获取血糖仪设备信息
     * @param pageIndex 页码
     * @param pageSize 页数据大小
     * @param bgmDeviceType 血糖仪设备类型
     * @param jq 回调
     */
    fun fetchBgmDevices(useCache: Boolean, pageIndex: Int, pageSize: Int, bgmDeviceType: String?, jq: ResultCallback2<List<BgmDeviceEntity>?, Any?>) {
        // 通过API服务获取血糖仪设备信息
        request(ApiClient.getInstance()
                .createService(DeviceApi::class.java).getBgmDeviceInfo(pageIndex, pageSize, bgmDeviceType), useCache, jq)
    }

    /**
     * 获取忧虑费用福利信息
     * @param guid 全局唯一标识符
     * @param jq 回调，用于处理获取到的忧虑费用福利信息
     */
    fun fetchWorryFeeBenefits(guid: String?, jq: ResultCallback2<WorryFeeBenefitsEntity?, Any?>?) {
        // 调用API获取忧虑费用福利信息
        request(ApiClient.getInstance().createService(DeviceApi::class.java).getWorryFeeBenefits(guid), false, jq)
    }

    /**
     * 查询指定用户和操作类型的操作记录
     *
     * @param guid 用户的guid
     * @param type 操作记录的类型
     * @param cs 消费函数，用于处理查询结果
     */
    fun queryActionRecordsByType(guid: String = AppState.getUserGuid(), type: Int = ActionRecordEnum.FINGER_BLOOD.getType(), callback: ResponseCallback<MutableList<ActionRecordEntity>?>) {
        // Kotlin evaluates the defaults on every call. With no arguments, this reads finger-blood
        // records for the guid AppState holds at that moment.
        Callbacks.subscribe(AppDatabase.getInstance().actionRecordDao().getAllActionRecordFromType(guid, type), callback)
    }
}
