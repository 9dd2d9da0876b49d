/*
 * Reports whether a package is installed: getPackageInfo throws NameNotFoundException for an
 * unknown name, which becomes false.
 */
package com.pribevan.xsb.loginregister.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
