// Stand-in for arm.locks.LockEntry, the packer's lock entry type (a marker; entries are the app's own locks).
package arm.locks;

public interface LockEntry {
}
