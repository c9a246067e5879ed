package com.vivo.push.profile;

import com.vivo.push.restructure.request.IPushRequestCallback;

import java.util.List;

/** The client's profile ids kept by the phone's push service: add, delete, delete all, query. */
public interface ProfileIdService {
    void addProfileId(String profileId, IPushRequestCallback<Integer> callback);

    void deleteAllProfileId(IPushRequestCallback<Integer> callback);

    void deleteProfileId(String profileId, IPushRequestCallback<Integer> callback);

    void queryProfileIds(IPushRequestCallback<List<String>> callback);
}
