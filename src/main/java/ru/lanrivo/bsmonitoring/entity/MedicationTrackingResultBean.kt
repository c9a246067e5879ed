package ru.lanrivo.bsmonitoring.entity

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.http.BaseResponse

/**
 * The two answers of the medication tracking load, joined: the day's medication records and the
 * day's insulin records.
 */
data class MedicationTrackingResultBean(
    val medicationResponse: BaseResponse<LifeEventEntity, Any>? = null,
    val insulinResponse: BaseResponse<LifeEventEntity, Any>? = null
)
