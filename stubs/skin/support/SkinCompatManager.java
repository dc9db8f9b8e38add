/*
 * Stand-in for skin-support (skin.support), which is not served. withoutActivity sets the manager
 * up without hooking activity callbacks: screens opt in through SkinAppCompatDelegateImpl. The app
 * loads no skin packages, so the built-in resources stay in use.
 */
package skin.support;

import android.app.Application;
import android.content.Context;

public final class SkinCompatManager {

    private static volatile SkinCompatManager sInstance;

    private final Context mAppContext;

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(application);
                }
            }
        }
        return sInstance;
    }
}
