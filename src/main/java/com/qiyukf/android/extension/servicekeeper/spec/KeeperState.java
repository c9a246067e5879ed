package com.qiyukf.android.extension.servicekeeper.spec;

/**
 * The states of a service id.
 */
final class KeeperState {

    static final int DEFAULT = 0;

    private KeeperState() {
    }
}
