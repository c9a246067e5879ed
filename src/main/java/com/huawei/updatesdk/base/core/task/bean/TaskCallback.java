package com.huawei.updatesdk.base.core.task.bean;

/**
 * Told the answer of an update check started with TaskRegistry.createTask: a on the check's own
 * thread, then b on the main thread.
 */
public interface TaskCallback {
    void a(TaskParams request, BaseBean answer);

    void b(TaskParams request, BaseBean answer);
}
