/*
 * Subclass of JPush's JCommonService with no added members.
 */
package ru.lanrivo.common.jpush;

import cn.jpush.android.service.JCommonService;

public class CgmPushService extends JCommonService {
}
