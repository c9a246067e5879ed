package ru.lanrivo.http;

/**
 * The server's answer envelope: a code (200 when the call succeeded), a message, the data of a
 * successful call, and the extra data a failed call may carry (read as the failure's data).
 */
public class BaseResponse<T, E> {
    private int code;
    private String msg;
    private T data;
    private E extra;

    public boolean isOk() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public E getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "BaseResponse(code=" + code + ", msg=" + msg + ", data=" + data + ", extra=" + extra + ")";
    }
}
