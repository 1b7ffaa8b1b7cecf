/*
 * Supplies the screen width and height and the status and navigation bar heights. Each is measured
 * once through ScreenUtils and stored in ShareManager under a fixed key, so later calls return the
 * stored number. The title container height is instead read from a dimension resource on every
 * call.
 */
package com.jaltetix.manager;

import android.content.Context;

import com.jaltetix.R;
import com.jaltetix.utils.ScreenUtils;

public class SettingManager {
    /**
     * Keys in ShareManager. Renaming one makes the old stored value unreachable and forces a new
     * measurement.
     */
    private static final String SCREENWIDTH = "screenwidth";
    private static final String SCREENHEIGHT = "screenheight";
    private static final String STATUSBARHEIGHT = "statusbarheight";
    private static final String NAVIGATIONBARHEIGHT = "navigationbarheight";

    /**
     * 获取到屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        int screenWidth = ShareManager.getInteger(SCREENWIDTH);
        // Zero counts as not stored, so a size that measures 0 is measured and written again on
        // every call.
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            ShareManager.put(SCREENWIDTH, screenWidth);
        }
        return screenWidth;
    }

    /**
     * 获取到屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        int screenHeight = ShareManager.getInteger(SCREENHEIGHT);
        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight(context);
            ShareManager.put(SCREENHEIGHT, screenHeight);
        }
        return screenHeight;
    }

    /**
     * 获取到StatusBar的高度
     */
    public static int getStatusBarHeight(Context context) {
        int stateBarHeight = ShareManager.getInteger(STATUSBARHEIGHT);
        if (stateBarHeight == 0) {
            stateBarHeight = ScreenUtils.getStatusHeight(context);
            ShareManager.put(STATUSBARHEIGHT, stateBarHeight);
        }
        return stateBarHeight;
    }

    /**
     * 获取到NavigationBar的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = ShareManager.getInteger(NAVIGATIONBARHEIGHT);
        if (navigationBarHeight == 0) {
            navigationBarHeight = ScreenUtils.getNavigationBarHeight(context);
            ShareManager.put(NAVIGATIONBARHEIGHT, navigationBarHeight);
        }
        return navigationBarHeight;
    }

    /**
     * 获取到TitleContainerHeight的高度
     */
    public static int getTitleContainerHeight(Context context) {
        // getDimension gives a float for the current display, and the cast truncates it, so 48.75
        // becomes 48.
        return (int) context.getResources().getDimension(R.dimen.title_container_height);
    }
}
