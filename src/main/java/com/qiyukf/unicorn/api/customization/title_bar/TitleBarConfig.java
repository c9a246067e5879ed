package com.qiyukf.unicorn.api.customization.title_bar;

import java.io.Serializable;

/**
 * Title bar settings of the chat screen; all defaults.
 */
public class TitleBarConfig implements Serializable {
}
