// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.IProvider: a service reached through a route.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
