/*
 * Looks up which app answers the home intent on the device.
 */
package com.zenridex.telephony.support.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class AndroidUtil {

    /**
     * 获取默认桌面的包名，没有桌面时返回空字符串
     */
    public static String getLauncherPackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // With flags 0, resolveActivity returns the best match for ACTION_MAIN plus CATEGORY_HOME,
        // or null when nothing resolves; either null case yields an empty string, never null.
        ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
        if (res == null || res.activityInfo == null) {
            return "";
        }
        return res.activityInfo.packageName;
    }
}
