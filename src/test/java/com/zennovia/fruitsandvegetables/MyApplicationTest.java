package com.zennovia.fruitsandvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void processStartReachesOnMoveToForegroundThroughTheAdapter() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Android creates the manifest's startup provider, which starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class);
        assertEquals(0, ShadowLog.getLogsForTag("MyApplicationTAG").size());

        Robolectric.buildActivity(Activity.class).setup();

        // ProcessLifecycleOwner is one per process: the applications of earlier tests in this JVM
        // may hear the event too.
        assertFalse(ShadowLog.getLogsForTag("MyApplicationTAG").isEmpty());
    }
}
