/*
 * Backs every service proxy. Each interface call is turned into a Request, sent through
 * RequestDispatcher.sendSync, and its result is returned to the caller.
 */
package com.qiyukf.nimlib.dispatch2;

import com.qiyukf.nimlib.annotation.ThreadLevel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

final class ServiceInvocationHandler implements InvocationHandler {
    public ServiceInvocationHandler() {
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // False only for void or Void return types.
        boolean needsResult = (!method.getReturnType().equals(Void.TYPE) && !method.getReturnType().equals(Void.class)) && true;
        // Works out to needsResult && !returnType.isAssignableFrom(Pending.class). A method
        // returning int is thread-bound; a void method or one returning a Pending supertype is
        // not.
        boolean threadBound = (!needsResult || method.getReturnType().isAssignableFrom(Pending.class)) ^ true;
        int level = 0;
        // A @ThreadLevel priority is read only for calls that are not thread-bound; thread-bound
        // calls keep level 0.
        if (!threadBound) {
            ThreadLevel annotation = method.getAnnotation(ThreadLevel.class);
            if (annotation != null) {
                level = annotation.value();
            }
        }
        Request request = new Request();
        request.setArgs(args).setMethod(method).setNeedsResult(needsResult).setThreadBound(threadBound).setLevel(level).captureLooper();
        Object result = RequestDispatcher.sendSync(request);
        // Unboxing null for a primitive return type throws NullPointerException from the proxy, so
        // thread-bound results are passed through DefaultValues.
        return threadBound ? DefaultValues.valueOrDefault(method.getReturnType(), result) : result;
    }

    public static final class DefaultValues {
        private static final Map<Class, Object> defaults;

        // a null result for a primitive return type becomes that type's zero value
        public static Object valueOrDefault(Class cls, Object obj) {
            // Example: a null result for int.class gives 0. For a reference type such as
            // String.class the null is returned as is.
            return (obj != null || !defaults.containsKey(cls)) ? obj : defaults.get(cls);
        }

        static {
            HashMap hashMap = new HashMap(7);
            defaults = hashMap;
            hashMap.put(Integer.TYPE, 0);
            defaults.put(Long.TYPE, 0L);
            defaults.put(Boolean.TYPE, Boolean.FALSE);
            defaults.put(Byte.TYPE, (byte) 0);
            defaults.put(Float.TYPE, Float.valueOf(0.0f));
            defaults.put(Double.TYPE, Double.valueOf(0.0d));
            defaults.put(Character.TYPE, (char) 0);
            defaults.put(Short.TYPE, (short) 0);
        }
    }
}
