package com.galbenex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MpApplicationTest {

    @Test
    public void applicationStartsWithTheManifestVersion() throws Exception {
        MpApplication app = (MpApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MpApplication.getInstance());
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("1.0.0", versionName);
        assertEquals(versionName, app.getVersionInfo().getString("VersionName"));
        assertEquals(versionName, app.getVersionName());
    }
}
