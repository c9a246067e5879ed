// Stand-in for utilcode's ActivityUtils under its obfuscated class name a (the same members).
package com.blankj.utilcode.util;

public final class a extends ActivityUtils {
    private a() {
    }
}
