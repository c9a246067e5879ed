// Stand-in for ARouter's ILogger (arouter-api, an AAR): the router's log, only the levels callers use.
package com.alibaba.android.arouter.facade.template;

public interface ILogger {
    void warning(String tag, String message);

    void error(String tag, String message);
}
