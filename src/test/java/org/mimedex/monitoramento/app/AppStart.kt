package org.mimedex.monitoramento.app

import android.widget.ListView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The start: the app on the API stub with a stored session; prints the plates the home screen lists.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val list = TestApi.launchHome().findViewById<ListView>(R.id.vehicleList)
        TestApi.idleUntil { list.count > 0 }

        println("Home screen lists: " + TestApi.plates(list).joinToString(" "))
        assertTrue(list.count > 0)
    }
}
