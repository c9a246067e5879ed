package com.qiyukf.nimlib.strings;

/**
 * A database that can be restored from its local backup, and told when that is done.
 */
public interface RestoreCallback {

    boolean canRestore();

    boolean shouldNotify();

    void notifyDone();
}
