package ru.lanrivo.common.entity.rxbusbean;

/**
 * What an {@link RxBusHomeBean} asks the home screen to do.
 */
public enum RxBusHomeType {
    /** Share the glucose picture in bsShareContentEntity. */
    BS_SHARE,
    PING_AN_SKU,
    /** Close the full-screen punch pop-up. */
    DISMISS_FULL_POP,
    /** Open the page the WeChat link launched the app for. */
    WECHAT_LINK_LAUNCH_APP,
    /** Show or hide a tab's red dot, as redDotBean says. */
    RED_DOT
}
