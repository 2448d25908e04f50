/*
 * Builds the Koin graph: Gson, Retrofit, CommonService and CommonRepository are singletons shared
 * by the whole app. Each use case is a factory that takes a CoroutineScope at lookup, so it runs
 * in its caller's scope.
 */
package org.mimedex.monitoramento.app.di

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module
import org.mimedex.monitoramento.app.common.data.remote.apiBaseUrl
import org.mimedex.monitoramento.app.common.data.remote.service.CommonService
import org.mimedex.monitoramento.app.common.data.repository.CommonRepositoryImpl
import org.mimedex.monitoramento.app.common.domain.repository.CommonRepository
import org.mimedex.monitoramento.app.common.domain.use_case.GetVehicleListUseCase
import org.mimedex.monitoramento.app.common.domain.use_case.SetPushNotificationTokenUseCase
import org.mimedex.monitoramento.app.feature.vehicle.domain.use_case.GetUserDataUseCase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun appModule(context: Context) = module {
    single { Gson() }
    single {
        // apiBaseUrl is read once, when Retrofit is first requested, so api.url must be set before
        // that.
        Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
    single { get<Retrofit>().create(CommonService::class.java) }
    single<CommonRepository> {
        CommonRepositoryImpl(
            service = get(),
            sessionPreferences = context.getSharedPreferences(
                CommonRepositoryImpl.SESSION_PREFERENCES,
                Context.MODE_PRIVATE
            ),
            gson = get()
        )
    }
    // The scope comes from parametersOf at get or inject time; a lookup without it fails.
    factory { (scope: CoroutineScope) -> SetPushNotificationTokenUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetVehicleListUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetUserDataUseCase(scope, get()) }
}
