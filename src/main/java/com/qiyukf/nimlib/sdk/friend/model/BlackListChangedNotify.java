package com.qiyukf.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The accounts that were put on the blacklist and those taken off it.
 */
public class BlackListChangedNotify implements Serializable {

    private final List<String> addedAccounts;

    private final List<String> removedAccounts;

    public BlackListChangedNotify(List<String> addedAccounts, List<String> removedAccounts) {
        this.addedAccounts = addedAccounts == null ? new ArrayList<>() : addedAccounts;
        this.removedAccounts = removedAccounts == null ? new ArrayList<>() : removedAccounts;
    }

    /** One account put on (added) or taken off (removed) the list; the other is null. */
    public BlackListChangedNotify(String added, String removed) {
        this(added == null ? null : Collections.singletonList(added), removed == null ? null : Collections.singletonList(removed));
    }
}
