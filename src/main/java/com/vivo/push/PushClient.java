package com.vivo.push;

/** The vivo push client as the hub hands it out: its status, 0 when the phone's push service has it on. */
public interface PushClient {
    int getStatus();
}
