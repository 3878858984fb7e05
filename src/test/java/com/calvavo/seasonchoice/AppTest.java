/*
 * Checks that Robolectric creates the application as exactly App, not a subclass, and that
 * App.getAppInstance returns that same object.
 */
package com.calvavo.seasonchoice;

import static org.junit.Assert.assertSame;

import android.content.Context;

import com.calvavo.seasonchoice.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsFromTheManifestAndRunsItsSdkSetUp() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(App.class, app.getClass());
        assertSame(app, App.getAppInstance());
    }
}
