package com.qiyukf.android.extension.servicekeeper.spec;

import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;

import unnamed.NonNull3;

/**
 * The dispatcher looks keepers up by getType; getId must not return null.
 */
public interface ServiceKeeperSpec<ServiceKeeper extends IServiceKeeper> {

  @NonNull3
  String getId();

  CallType getType();
}
