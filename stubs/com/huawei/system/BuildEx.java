// Stand-in for Huawei's system class BuildEx (present only on Huawei phones): this machine is no Huawei phone, so it names no OS brand.
package com.huawei.system;

public class BuildEx {

    public static String getOsBrand() {
        return null;
    }
}
