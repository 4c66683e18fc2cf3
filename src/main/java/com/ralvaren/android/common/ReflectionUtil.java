/*
 * Recreates a fragment from its class by calling a public static no-argument newInstance through
 * reflection; hasNewInstanceMethod checks beforehand that such a method exists and returns a
 * Fragment.
 */
package com.ralvaren.android.common;

import android.support.v4.app.Fragment;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Builds a fragment again through its static no-argument newInstance().
 */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    public static boolean hasNewInstanceMethod(Class<?> type) {
        try {
            Method method = type.getMethod("newInstance");
            // getMethod sees only public methods, inherited ones included, so a non-public factory
            // counts as absent.
            return Modifier.isStatic(method.getModifiers()) && Fragment.class.isAssignableFrom(method.getReturnType());
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public static Fragment newInstance(Class<?> type) {
        try {
            return (Fragment) type.getMethod("newInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Also thrown when newInstance itself throws, as its exception arrives wrapped in
            // InvocationTargetException.
            throw new IllegalArgumentException("No newInstance() in " + type.getName(), e);
        }
    }
}
