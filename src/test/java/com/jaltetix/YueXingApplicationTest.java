/*
 * Checks what the application's start-up leaves behind: the base address from resources stored in
 * preferences and in Constants, the advert flag set to "true", and the image loader initialised.
 */
package com.jaltetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltetix.manager.ShareManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YueXingApplicationTest {

    @Test
    public void startStoresTheBaseAddressSetting() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YueXingApplication);
        String setting = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        assertEquals(setting, ShareManager.getString(Constants.PREF_BASEURL));
        // The stored setting and the live constant must both hold the resource's value.
        assertEquals(setting, Constants.BASE_URL);
        assertEquals("true", ShareManager.getString(Constants.SM_AD_TAG));
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
