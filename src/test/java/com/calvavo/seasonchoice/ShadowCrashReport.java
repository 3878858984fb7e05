package com.calvavo.seasonchoice;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Tencent Bugly, the crash-report service, in the tests (robolectric.properties).
 * The real SDK keeps its SQLite database open on its own threads from one test to the next,
 * while Robolectric deletes each test's data folder; the native SQLite under it can then abort
 * the whole test JVM. Here initCrashReport does nothing: no crash leaves the machine anyway.
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
