package ru.lanrivo.common.entity.rxbusbean

/** The kinds of home-screen event. */
enum class RxBusHomeType {
    RED_DOT, BS_SHARE, DISMISS_FULL_POP, PING_AN_SKU, WECHAT_LINK_LAUNCH_APP
}
