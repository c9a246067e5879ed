package com.qiyukf.nimlib.sdk.msg.model;

public interface IMMessage {
}
