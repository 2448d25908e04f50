/*
 * Drives the home screen of MainActivity under Robolectric against the TestApi stub and checks
 * list paging, plate search, retry on a rejected token, navigation from the action buttons and
 * list items, and the vehicle details arguments. Each test launches the activity through launch(),
 * waits with idleUntil for a visible condition, then asserts on the list, the NavController or the
 * HistoryViewModel's LiveData. The stub's recorded request paths are shared across tests, so setUp
 * empties them and listRequests counts only this test's list calls.
 */
package org.mimedex.monitoramento.app.feature.home.presentation

import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.mimedex.monitoramento.app.MainActivity
import org.mimedex.monitoramento.app.R
import org.mimedex.monitoramento.app.TestApi
import org.mimedex.monitoramento.app.TestApi.idleUntil
import org.mimedex.monitoramento.app.TestApi.plates
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel
import org.mimedex.monitoramento.app.common.extensions.ViewState
import org.mimedex.monitoramento.app.feature.history.presentation.history.HistoryViewModel
import org.mimedex.monitoramento.app.feature.vehicle.presentation.details.main.VehicleDetailsFragment
import org.mimedex.monitoramento.app.feature.vehicle.presentation.details.main.VehicleDetailsFragmentArgs
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private lateinit var activity: MainActivity
    private lateinit var list: ListView

    private val navHost get() =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    /**
     * Only valid while the home fragment is the primary navigation fragment; otherwise the
     * ViewModel comes from whatever fragment is on top.
     */
    private fun viewModel() =
        ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!)[HistoryViewModel::class.java]

    private fun listRequests() = TestApi.stub.requests.count { it == "getVehicleList" }

    private fun launch(token: String = TestApi.TOKEN) {
        activity = TestApi.launchHome(token)
        list = activity.findViewById(R.id.vehicleList)
    }

    /**
     * The default predicate never becomes true, so the wait ends only on idleUntil's own limit;
     * that suits clicks expected to change nothing visible.
     */
    private fun click(id: Int, until: () -> Boolean = { false }) {
        activity.findViewById<Button>(id).performClick()
        idleUntil(until)
    }

    @Before
    fun setUp() = TestApi.stub.requests.clear()

    /**
     * Koin's global context is stopped after each test so the next launch can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun vehicleListShowsPagesAndSearchesByPlate() {
        launch()
        idleUntil { list.count == 10 }
        assertEquals((1001..1010).map { "MDX$it" }, plates(list))

        // Pages grow 10, 20, 23, so the third load returns only three vehicles.
        click(R.id.moreButton) { list.count == 20 }
        click(R.id.moreButton) { list.count == 23 }
        assertEquals((1001..1023).map { "MDX$it" }, plates(list))
        // The list is already complete, and the request count of 3 (initial load plus two pages)
        // shows this fourth click sends no request.
        click(R.id.moreButton)
        assertEquals(3, listRequests())

        activity.findViewById<EditText>(R.id.plateField).setText("mdx1015")
        click(R.id.searchButton) { list.count == 1 }
        assertEquals(listOf("MDX1015"), plates(list))

        // "mdx101" matches MDX1010 to MDX1019, exactly one page, so the next page is empty and
        // must still end in Success with the list unchanged.
        activity.findViewById<EditText>(R.id.plateField).setText("mdx101")
        click(R.id.searchButton) { list.count == 10 }
        click(R.id.moreButton) { viewModel().vehicleListNextPageLiveData.value is ViewState.Success }
        assertEquals((1010..1019).map { "MDX$it" }, plates(list))
    }

    @Test
    fun unknownTokenShowsAnErrorAfterOneRetry() {
        launch("unknown")
        // Waits the full idle limit so any further retries would be counted; two requests means
        // exactly one retry before the error state.
        idleUntil { false }

        assertEquals(2, listRequests())
        assertEquals(0, list.count)
        assertTrue(viewModel().vehicleListLiveData.value is ViewState.Error)
    }

    @Test
    fun homeActionsReachTheirDestinations() {
        launch()
        idleUntil { list.count == 10 }
        val navController = navHost.navController
        for ((button, destination) in listOf(
            R.id.notificationButton to R.id.notificationFragment,
            R.id.profileButton to R.id.profileFragment,
            R.id.changePasswordButton to R.id.changePasswordFragment
        )) {
            click(button) { navController.currentDestination?.id == destination }
            assertEquals(destination, navController.currentDestination?.id)
            // Popping back recreates the home fragment's view, so the old list reference goes
            // stale and is looked up again after the loop.
            navController.popBackStack()
            idleUntil { activity.findViewById<ListView>(R.id.vehicleList) != null }
        }
        list = activity.findViewById(R.id.vehicleList)
        assertEquals(10, list.count)

        // Positions are zero-based: position 2 is the third row, MDX1003.
        list.onItemLongClickListener.onItemLongClick(list, null, 2, 0)
        idleUntil { navController.currentBackStackEntry?.arguments != null }

        assertEquals(R.id.historyDetailsFragment, navController.currentDestination?.id)
        val arguments = navController.currentBackStackEntry?.arguments
        assertEquals(VehicleListItemModel("MDX1003", "Vehicle 3"), arguments?.getSerializable("vehicleData"))
        assertEquals(TestApi.TOKEN, arguments?.getString("token"))
    }

    @Test
    fun itemClickOpensVehicleDetailsWithTheSessionsArguments() {
        launch()
        idleUntil { list.count == 10 }

        // Position 4 opens MDX1005.
        list.performItemClick(null, 4, 0)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment?.view != null }

        val details = navHost.childFragmentManager.primaryNavigationFragment as VehicleDetailsFragment
        assertEquals("MDX1005", details.requireView().findViewById<TextView>(R.id.vehiclePlate).text)
        val args = details.args
        assertEquals(
            VehicleDetailsFragmentArgs.Builder(VehicleListItemModel("MDX1005", "Vehicle 5"), "T1",
                true, true, false, true).build(),
            args
        )
        // The arguments must survive a round trip through a Bundle and a SavedStateHandle
        // unchanged.
        assertEquals(args, VehicleDetailsFragmentArgs.fromBundle(args.toBundle()))
        assertEquals(args, VehicleDetailsFragmentArgs.fromSavedStateHandle(args.toSavedStateHandle()))
        // Removing "token" must make fromBundle throw, since the details screen requires it.
        val noToken = args.toBundle().apply { remove("token") }
        assertThrows(IllegalArgumentException::class.java) { VehicleDetailsFragmentArgs.fromBundle(noToken) }
    }
}
