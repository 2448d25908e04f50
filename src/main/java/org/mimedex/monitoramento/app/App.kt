/*
 * Starts Koin when the application is created, giving appModule the application as its Context.
 */
package org.mimedex.monitoramento.app

import android.app.Application
import org.koin.core.context.startKoin
import org.mimedex.monitoramento.app.di.appModule

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin { modules(appModule(this@App)) }
    }
}
