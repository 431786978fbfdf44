/*
 * Robolectric test that the application starts as the program does. The running Application must
 * be the singleton, and its version info must match the manifest version. Start-up must leave
 * ARouter routes, the data set service, the analytics tracker and the analytics SDK ready.
 */
package com.galbenex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.base.GaHelper;
import com.galbenex.opensource.service.DataSetService;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MpApplicationTest {

    @Test
    public void applicationStartsWithTheManifestVersion() throws Exception {
        // The cast also holds when a subclass of MpApplication runs in its place.
        MpApplication app = (MpApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MpApplication.getInstance());
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("1.0.0", versionName);
        assertEquals(versionName, app.getVersionInfo().getString("VersionName"));
        assertEquals(versionName, app.getVersionName());

        // the live program's set-up: routes, the data set (version, channel, user agent), analytics
        DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        assertEquals(versionName, dataSetService.getVersionName());
        // The app channel must equal the default channel, as expected when the package carries no
        // channel.
        assertEquals(dataSetService.getDefaultChannel(), dataSetService.getAppChannel());
        // The user agent must end with the version, for example " lenderapp/1.0.0".
        assertTrue(dataSetService.getUserAgent().endsWith(" lenderapp/" + versionName));
        assertNotNull(GaHelper.getInstance().getTracker(app));
        assertTrue(UMConfigure.isInit());
    }
}
