/*
 * Static slots for one Class and four Method handles, shared by all code that reaches this class.
 */
package app.dispatch2;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
    public static Class targetClass;
    public static Method startMethod;
    public static Method stopMethod;
    public static Method bindMethod;
    public static Method unbindMethod;
}
