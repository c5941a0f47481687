package com.dradevo

import android.app.Activity
import android.os.Looper
import com.hypertrack.hyperlog.HyperLog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun startsWithItsLoggerAndFollowsTheProcessToTheBackgroundAndBack() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, MyApplication.instance)

        HyperLog.d("Start", "app started")
        assertTrue(HyperLog.getDeviceLogsAsStringList().last().startsWith("Start : DEBUG/3 : app started : "))

        // a device creates the manifest's providers at process start; Robolectric does so on first use
        app.contentResolver.acquireContentProviderClient("com.dradevo.lifecycle-process")!!.close()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MyApplication.isInBackground)

        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(MyApplication.isInBackground)

        screen.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MyApplication.isInBackground)
    }
}
