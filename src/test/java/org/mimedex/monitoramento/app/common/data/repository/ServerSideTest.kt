/*
 * Runs the use cases from the Koin module against the API stub and checks what reaches their
 * callbacks. Each use case gets a runBlocking scope, so its launched coroutine finishes before the
 * result is read. pushTokens is cleared before each test and Koin is stopped after it, so every
 * test starts fresh.
 */
package org.mimedex.monitoramento.app.common.data.repository

import android.util.Base64
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.mimedex.monitoramento.app.TestApi
import org.mimedex.monitoramento.app.common.domain.model.UserDataHomeModel
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel
import org.mimedex.monitoramento.app.common.domain.use_case.GetVehicleListUseCase
import org.mimedex.monitoramento.app.common.domain.use_case.SetPushNotificationTokenUseCase
import org.mimedex.monitoramento.app.common.exceptions.EmptyFieldException
import org.mimedex.monitoramento.app.common.exceptions.MissingParamsException
import org.mimedex.monitoramento.app.common.utils.use_case.UseCase
import org.mimedex.monitoramento.app.feature.authentication.data.remote.mapper.AuthRemoteMapper
import org.mimedex.monitoramento.app.feature.authentication.data.remote.model.AuthResponse
import org.mimedex.monitoramento.app.feature.vehicle.domain.use_case.GetUserDataUseCase
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerSideTest : KoinComponent {

    @Before
    fun setUp() = TestApi.stub.pushTokens.clear()

    @After
    fun tearDown() = stopKoin()

    /** Runs the use case that the Koin module creates and gives back what reached onSuccess or onError. */
    private inline fun <reified U : UseCase<T, P>, T, P> runUseCase(params: P?): Result<T> {
        // Set by the callbacks; the !! fails the test if neither ran.
        var result: Result<T>? = null
        runBlocking {
            // this is the runBlocking scope, so runBlocking waits for the coroutine that invoke
            // launches.
            get<U> { parametersOf(this) }.invoke(params, { result = Result.success(it) }, { result = Result.failure(it) })
        }
        return result!!
    }

    @Test
    fun pushTokenReachesTheApiAndBadParamsReachOnError() {
        // Speed goes in as the Float 40f and is expected at the API as 40.0.
        val params = SetPushNotificationTokenUseCase.Params(TestApi.TOKEN, "abc", -23.5, -46.6, 40f)

        assertTrue(runUseCase<SetPushNotificationTokenUseCase, Unit, _>(params).isSuccess)
        // The stub records form fields as strings; the push token abc is expected to arrive as
        // firebase2:abc.
        assertEquals(
            listOf(mapOf("token" to "T1", "tokenPush" to "firebase2:abc", "latitude" to "-23.5",
                "longitude" to "-46.6", "velocidade" to "40.0")),
            TestApi.stub.pushTokens
        )
        // Null params, a blank user token and a null push token must each fail before any request
        // is sent.
        assertTrue(runUseCase<SetPushNotificationTokenUseCase, Unit, _>(null).exceptionOrNull() is MissingParamsException)
        assertTrue(runUseCase<SetPushNotificationTokenUseCase, Unit, _>(params.copy(userToken = " "))
            .exceptionOrNull() is EmptyFieldException)
        assertTrue(runUseCase<SetPushNotificationTokenUseCase, Unit, _>(params.copy(pushToken = null))
            .exceptionOrNull() is EmptyFieldException)
        // Still one entry, so none of the three invalid calls reached the stub.
        assertEquals(1, TestApi.stub.pushTokens.size)
    }

    @Test
    fun loginLogoIsTheApisPngAndEmptyForAnUnknownToken() {
        // Builds a login response with only the token and the last field set, and returns the
        // mapped logo.
        fun logo(token: String) = AuthRemoteMapper.toDomain(
            AuthResponse(null, null, null, null, null, null, null, null, null, null, token, null,
                null, null, null, null, true)
        ).logoBase64

        // Decodes the Base64 logo as an image; the stub's image is 8 by 4 pixels.
        val image = ImageIO.read(ByteArrayInputStream(Base64.decode(logo(TestApi.TOKEN), Base64.DEFAULT)))

        assertEquals(listOf(8, 4), listOf(image.width, image.height))
        // An unknown token gives an empty logo instead of an error.
        assertEquals("", logo("unknown"))
    }

    @Test
    fun vehicleListIsFilteredByPlateAndPagedByOffset() {
        fun plates(plate: String?, offset: Int) = runUseCase<GetVehicleListUseCase, List<VehicleListItemModel>, _>(
            GetVehicleListUseCase.Params(TestApi.TOKEN, plate, offset, null, null, null)
        ).getOrThrow().map { it.plate }

        // The plate filter ignores case: mdx1012 matches only MDX1012.
        assertEquals(listOf("MDX1012"), plates("mdx1012", 0))
        // Offset 10 returns the 11th to 20th of the 23 vehicles, MDX1011 to MDX1020, so this page
        // holds 10.
        assertEquals((1011..1020).map { "MDX$it" }, plates(null, 10))
        // A null token fails validation with EmptyFieldException.
        assertTrue(runUseCase<GetVehicleListUseCase, List<VehicleListItemModel>, _>(
            GetVehicleListUseCase.Params(null, null, 0, null, null, null)
        ).exceptionOrNull() is EmptyFieldException)
    }

    @Test
    fun userDataComesFromTheStoredSession() {
        // No session has been written yet in this test, so getUserData fails.
        assertTrue(runUseCase<GetUserDataUseCase, UserDataHomeModel, Unit>(null).isFailure)

        TestApi.writeSession()

        // Matches what TestApi.writeSession stores: token T1, user ana and its flags.
        assertEquals(
            UserDataHomeModel("T1", "ana", true, true, false, true, ""),
            runUseCase<GetUserDataUseCase, UserDataHomeModel, Unit>(null).getOrThrow()
        )
    }
}
