package com.tencent.smtt.export.external.interfaces;

import android.os.Bundle;

/** Extra settings of the X5 web core; there is one only while the X5 core runs. */
public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
