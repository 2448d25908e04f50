/*
 * Lists vehicles on the home screen from a HistoryViewModel and reads the user data once, when the
 * fragment is created. First-page states replace the rows and next-page states append to them.
 * Item taps navigate through HomeNavigation with that user data, so until it arrives taps and long
 * presses do nothing.
 */
package org.mimedex.monitoramento.app.feature.home.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.mimedex.monitoramento.app.R
import org.mimedex.monitoramento.app.common.domain.model.UserDataHomeModel
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel
import org.mimedex.monitoramento.app.common.extensions.ViewState
import org.mimedex.monitoramento.app.feature.history.presentation.history.HistoryViewModel
import org.mimedex.monitoramento.app.feature.home.navigation.HomeNavigation
import org.mimedex.monitoramento.app.feature.vehicle.domain.use_case.GetUserDataUseCase

/**
 * The vehicle list: a plate search, the first page and the next ones, and the ways out of home.
 */
class HomeFragment : Fragment(R.layout.fragment_home), KoinComponent {

    /**
     * viewModels() scopes this view model to the fragment, so its state outlives view recreation.
     */
    private val viewModel: HistoryViewModel by viewModels()

    private val navigation = HomeNavigation(this)

    /**
     * Created with the fragment's lifecycleScope, so the session read is cancelled when the
     * fragment is destroyed.
     */
    private val getUserDataUseCase: GetUserDataUseCase by inject { parametersOf(lifecycleScope) }

    /**
     * Null until the use case succeeds; it stays null with no stored session, because onError is
     * left as the default no-op.
     */
    private var userData: UserDataHomeModel? = null

    // Kept with the fragment, not its view, so the list survives a trip to another destination;
    // clearViewStates keeps a re-attached observer from adding a page twice.
    private val vehicles by lazy {
        object : ArrayAdapter<VehicleListItemModel>(
            requireContext(), android.R.layout.simple_list_item_1
        ) {
            /**
             * Shows only the plate in each row; the default ArrayAdapter row would show the
             * model's toString.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    text = getItem(position)?.plate
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not per view, so returning from another destination
        // does not read the session again.
        getUserDataUseCase(onSuccess = { userData = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vehicleList = view.findViewById<ListView>(R.id.vehicleList)
        vehicleList.adapter = vehicles

        // A search's Success clears the rows first, so a new plate query replaces the list instead
        // of extending it.
        viewModel.vehicleListLiveData.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.Success) {
                vehicles.clear()
                vehicles.addAll(state.data)
            }
        }
        // Next-page results are appended; Loading, Error and Neutral states are ignored here.
        viewModel.vehicleListNextPageLiveData.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.Success) vehicles.addAll(state.data)
        }

        // A blank plate field becomes null, which requests the unfiltered list.
        view.findViewById<Button>(R.id.searchButton).setOnClickListener {
            viewModel.getVehicleList(
                view.findViewById<EditText>(R.id.plateField).text.toString().ifBlank { null }
            )
        }
        view.findViewById<Button>(R.id.moreButton).setOnClickListener {
            viewModel.getVehicleListNextPage()
        }
        // getItem with !! relies on position coming from this adapter's own rows.
        vehicleList.setOnItemClickListener { _, _, position, _ ->
            userData?.run {
                navigation.navigateToVehicleDetails(
                    vehicles.getItem(position)!!,
                    token,
                    isCostumer,
                    hasTempLinkPermission,
                    hasCommandPermission,
                    hasVoltagePermission
                )
            }
        }
        vehicleList.setOnItemLongClickListener { _, _, position, _ ->
            userData?.run { navigation.navigateToHistoryDetails(vehicles.getItem(position)!!, token) }
            // Returning true consumes the long press, so the normal item click does not also fire.
            true
        }
        view.findViewById<Button>(R.id.notificationButton).setOnClickListener {
            navigation.navigateToNotification()
        }
        view.findViewById<Button>(R.id.profileButton).setOnClickListener {
            navigation.navigateToProfile()
        }
        view.findViewById<Button>(R.id.changePasswordButton).setOnClickListener {
            navigation.navigateToChangePassword()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearViewStates()
    }
}
