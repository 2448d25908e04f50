/*
 * Sends the fragment it wraps from the home screen to other screens, using the generated home
 * directions. Each method builds one action and passes it to the fragment's navigate extension.
 * The vehicle-details and history-details actions also carry the selected vehicle and the token as
 * arguments.
 */
package org.mimedex.monitoramento.app.feature.home.navigation

import androidx.fragment.app.Fragment
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel
import org.mimedex.monitoramento.app.common.extensions.navigate
import org.mimedex.monitoramento.app.feature.home.presentation.HomeFragmentDirections

class HomeNavigation(private val fragment: Fragment) {

    /**
     * The arguments go into the action in the order received, so callers must keep the three
     * permission flags in their declared order.
     */
    fun navigateToVehicleDetails(
        vehicleData: VehicleListItemModel,
        token: String,
        isCostumer: Boolean,
        hasTempLinkPermission: Boolean,
        hasCommandPermission: Boolean,
        hasVoltagePermission: Boolean
    ) {

        val action = HomeFragmentDirections.actionHomeFragmentToVehicleDetailsFragment(
            vehicleData,
            token,
            isCostumer,
            hasTempLinkPermission,
            hasCommandPermission,
            hasVoltagePermission
        )
        fragment.navigate(action)
    }

    /**
     * The history screen receives only the vehicle and the token, with no permission flags.
     */
    fun navigateToHistoryDetails(vehicleData: VehicleListItemModel, token: String) {

        val action = HomeFragmentDirections.actionHomeFragmentToHistoryDetailsFragment(
            vehicleData,
            token
        )
        fragment.navigate(action)
    }

    fun navigateToNotification() {
        fragment
            .navigate(HomeFragmentDirections.actionHomeFragmentToNotificationFragment())
    }

    fun navigateToProfile() {
        fragment
            .navigate(HomeFragmentDirections.actionHomeFragmentToProfileFragment())
    }

    fun navigateToChangePassword() {
        fragment
            .navigate(HomeFragmentDirections.actionHomeFragmentToChangePasswordFragment())
    }
}
