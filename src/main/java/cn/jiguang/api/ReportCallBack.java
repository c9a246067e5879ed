package cn.jiguang.api;

/** Told the result of a report the core sent for a module: 0 sent, otherwise the failure code. */
public interface ReportCallBack {
    void onFinish(int status);
}
