package org.mimedex.monitoramento.app

import android.content.Context
import apistub.ApiStub
import com.google.gson.Gson
import org.mimedex.monitoramento.app.common.data.repository.CommonRepositoryImpl
import org.mimedex.monitoramento.app.common.domain.model.AuthModel
import org.robolectric.RuntimeEnvironment

/**
 * The API stub, started once for the test JVM with 23 vehicles, and the session a login would store.
 */
object TestApi {
    const val TOKEN = "T1"

    val stub: ApiStub by lazy { ApiStub(TOKEN, 23).also { System.setProperty("api.url", it.url()) } }

    fun writeSession(token: String = TOKEN) {
        stub
        val session = AuthModel(true, true, false, true, false, emptyList(), false, "", "ana", false,
            token, true, false, emptyList(), "")
        RuntimeEnvironment.getApplication()
            .getSharedPreferences(CommonRepositoryImpl.SESSION_PREFERENCES, Context.MODE_PRIVATE)
            .edit().putString(CommonRepositoryImpl.SESSION_KEY, Gson().toJson(session)).commit()
    }
}
