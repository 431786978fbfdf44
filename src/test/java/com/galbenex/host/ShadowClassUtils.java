/*
 * Replaces ARouter's ClassUtils.getFileNameByPackageName under Robolectric and returns the fully
 * qualified names of the classes that sit directly in one package on the system class path. Each
 * class-path root holding the package is scanned. Directories are scanned by listing their .class
 * files, and jars by walking their entries.
 */
package com.galbenex.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host glue: on a device ARouter lists the APK's dex files to find its generated route classes.
 * Under Robolectric there is no dex file, so this lists the package on the JVM class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        // getResources returns one URL for each class-path root that holds the package directory.
        // A package spread over a directory and a jar is therefore gathered from both.
        Enumeration<URL> roots = ClassLoader.getSystemClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File[] files = new File(root.toURI()).listFiles();
                // listFiles returns null when the path can't be listed; an empty array then makes
                // the loop skip it.
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        classNames.add(packageName + "." + file.getName().replace(".class", ""));
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    // The slash search after the package prefix drops sub-packages: for path a/b,
                    // a/b/C.class is kept but a/b/c/D.class is not.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        classNames.add(name.replace('/', '.').replace(".class", ""));
                    }
                }
            }
        }
        return classNames;
    }
}
