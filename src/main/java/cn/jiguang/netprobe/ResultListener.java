package cn.jiguang.netprobe;

/** Told the result of each task a TaskRunner finishes. */
public interface ResultListener<T> {
    void onResult(T result);
}
