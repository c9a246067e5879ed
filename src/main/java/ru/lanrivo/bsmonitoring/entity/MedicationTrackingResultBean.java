package ru.lanrivo.bsmonitoring.entity;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.http.BaseResponse;

/** The day's drug records and insulin records, answered together. */
public class MedicationTrackingResultBean {
    private final BaseResponse<LifeEventEntity, Object> medicationResponse;
    private final BaseResponse<LifeEventEntity, Object> insulinResponse;

    public MedicationTrackingResultBean(BaseResponse<LifeEventEntity, Object> medicationResponse,
                                        BaseResponse<LifeEventEntity, Object> insulinResponse) {
        this.medicationResponse = medicationResponse;
        this.insulinResponse = insulinResponse;
    }

    public BaseResponse<LifeEventEntity, Object> getMedicationResponse() {
        return medicationResponse;
    }

    public BaseResponse<LifeEventEntity, Object> getInsulinResponse() {
        return insulinResponse;
    }
}
