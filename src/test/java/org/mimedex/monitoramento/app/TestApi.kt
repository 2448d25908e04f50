package org.mimedex.monitoramento.app

import android.content.Context
import android.os.Looper
import android.widget.ListView
import apistub.ApiStub
import com.google.gson.Gson
import org.mimedex.monitoramento.app.common.data.repository.CommonRepositoryImpl
import org.mimedex.monitoramento.app.common.domain.model.AuthModel
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The API stub, started once for the test JVM with 23 vehicles, the session a login would store,
 * and the app launched on them.
 */
object TestApi {
    const val TOKEN = "T1"

    val stub: ApiStub by lazy { ApiStub(TOKEN, 23).also { System.setProperty("api.url", it.url()) } }

    fun writeSession(token: String = TOKEN) {
        stub // started first, so that api.url is set before the app builds Retrofit
        val session = AuthModel(true, true, false, true, false, emptyList(), false, "", "ana", false,
            token, true, false, emptyList(), "")
        RuntimeEnvironment.getApplication()
            .getSharedPreferences(CommonRepositoryImpl.SESSION_PREFERENCES, Context.MODE_PRIVATE)
            .edit().putString(CommonRepositoryImpl.SESSION_KEY, Gson().toJson(session)).commit()
    }

    /** Writes the session and launches MainActivity, which opens on the home screen. */
    fun launchHome(token: String = TOKEN): MainActivity {
        writeSession(token)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper until the condition holds, for two seconds at most. */
    fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    fun plates(list: ListView) = (0 until list.count).map { (list.getItemAtPosition(it) as VehicleListItemModel).plate }
}
