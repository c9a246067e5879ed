// Stand-in for utilcode's AppUtils under its obfuscated class name b (the same members as AppUtils).
package com.blankj.utilcode.util;

public final class b extends AppUtils {
    private b() {
    }
}
