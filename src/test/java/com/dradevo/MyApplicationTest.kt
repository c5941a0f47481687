/*
 * Checks the process-level behaviour of the application under Robolectric. The running Application
 * must be the same object as MyApplication.instance, and HyperLog must write device logs from the
 * start. MyApplication.isInBackground must follow an activity being stopped and resumed, and a
 * connectivity broadcast delivered to the receivers registered at run time must yield one sync
 * request. Lifecycle changes reach the flag only once the main looper has run what they post, so
 * each step idles the looper before reading the flag.
 */
package com.dradevo

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.dradevo.sync_adapter.account_n_authenticator.AccountGeneral
import com.dradevo.sync_adapter.provider_n_contract_class.Dradevo_ContractProvider
import com.hypertrack.hyperlog.HyperLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun startsWithItsLoggerAndFollowsTheProcessToTheBackgroundAndBack() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, MyApplication.instance)

        HyperLog.d("Start", "app started")
        // Only the prefix is compared; whatever HyperLog appends after the last separator is not
        // checked.
        assertTrue(HyperLog.getDeviceLogsAsStringList().last().startsWith("Start : DEBUG/3 : app started : "))

        // a device creates the manifest's providers at process start; Robolectric does so on first use
        app.contentResolver.acquireContentProviderClient("com.dradevo.lifecycle-process")!!.close()
        // setup() takes the activity through create, start and resume, so the process counts as
        // being in the foreground.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MyApplication.isInBackground)

        screen.pause().stop()
        // idleFor advances the looper clock by one second, so messages posted with a delay of up
        // to that run too before the flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(MyApplication.isInBackground)

        screen.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MyApplication.isInBackground)
    }

    @Test
    fun theConnectionComingBackAsksForASyncOfWhatChangedOffline() {
        val app = RuntimeEnvironment.getApplication()
        val back = Intent(ConnectivityManager.CONNECTIVITY_ACTION)
        // Robolectric registers the manifest's receivers first, before the application starts; from Android 7 the
        // system gives CONNECTIVITY_ACTION to receivers registered at run time only
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(back.action) }.drop(1)
            .forEach { it.broadcastReceiver.onReceive(it.context, back) }
        // Exactly one request is expected for this account and authority, so the delivery above
        // must not start more than one sync.
        assertEquals(1, ShadowContentResolver.getStatus(AccountGeneral.getAccount(), Dradevo_ContractProvider.CONTENT_AUTHORITY)?.syncRequests)
    }
}
