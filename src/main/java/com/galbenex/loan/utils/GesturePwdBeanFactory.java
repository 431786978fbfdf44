/*
 * Creates implementation objects by name, using a properties file loaded once from the classpath
 * that maps a type's simple name to an implementation class name. getImpl(Class) looks up
 * Foo.class under key Foo and instantiates the mapped class through its no-argument constructor.
 * getImpl(String) loads a class by its full name. Both return null when lookup, loading or
 * instantiation fails.
 */
package com.galbenex.loan.utils;

import android.util.Log;

import java.io.IOException;
import java.util.Properties;

public class GesturePwdBeanFactory {

    private static Properties properties = new Properties();

    static {
        try {
            properties.load(GesturePwdBeanFactory.class.getClassLoader().getResourceAsStream("classmap.properties"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static <T> T getImpl(Class<T> clz) {
        T t = null;
        String key = clz.getSimpleName();

        Log.i(GesturePwdBeanFactory.class.getSimpleName(), key);
        String implClzName = properties.getProperty(key);

        try {
            t = (T) Class.forName(implClzName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static Class<?> getImpl(String key) {
        Class<?> clz = null;
        try {
            clz = Class.forName(key);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clz;
    }
}
