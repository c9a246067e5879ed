/*
 * Identifies a keeper by id and names the CallType a dispatcher uses to pick it.
 */
package com.qiyukf.android.extension.servicekeeper.spec;

import androidx.annotation.NonNull;
import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;

public interface ServiceKeeperSpec<ServiceKeeper extends IServiceKeeper> {

  @NonNull
  String getId();

  CallType getType();
}
