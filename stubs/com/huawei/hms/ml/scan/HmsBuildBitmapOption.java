// Stand-in for the Huawei scan kit's HmsBuildBitmapOption: the look of a built code picture
// (callers pass none, so the picture is plain black on white).
package com.huawei.hms.ml.scan;

public class HmsBuildBitmapOption {
}
