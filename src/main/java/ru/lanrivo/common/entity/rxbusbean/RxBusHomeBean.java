package ru.lanrivo.common.entity.rxbusbean;

import ru.lanrivo.common.entity.BsShareContentEntity;
import ru.lanrivo.common.entity.RedDotBean;

/**
 * Event for the home screen (MainActivity): the type says what to do; the share content or the red
 * dot carry what the type needs.
 */
public class RxBusHomeBean {
    private RxBusHomeType rxBusType;
    private BsShareContentEntity bsShareContentEntity;
    private RedDotBean redDotBean;

    public RxBusHomeType getRxBusType() {
        return rxBusType;
    }

    public void setRxBusType(RxBusHomeType rxBusType) {
        this.rxBusType = rxBusType;
    }

    public BsShareContentEntity getBsShareContentEntity() {
        return bsShareContentEntity;
    }

    public void setBsShareContentEntity(BsShareContentEntity bsShareContentEntity) {
        this.bsShareContentEntity = bsShareContentEntity;
    }

    public RedDotBean getRedDotBean() {
        return redDotBean;
    }

    public void setRedDotBean(RedDotBean redDotBean) {
        this.redDotBean = redDotBean;
    }
}
