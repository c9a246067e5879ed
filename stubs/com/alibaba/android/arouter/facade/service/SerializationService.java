// Stand-in for ARouter's com.alibaba.android.arouter.facade.service.SerializationService.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Type;

public interface SerializationService extends IProvider {
    <T> T json2Object(String input, Class<T> clazz);

    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
