/*
 * Loads a paged vehicle list for the history screen and publishes it through two live-data
 * streams, one for the first page and one for each later page. On construction it fetches the user
 * data, stores its token and then requests the first page. The token and the optional latitude,
 * longitude and speed are sent with every request, including next-page requests, which reuse the
 * plate from the last successful search.
 */
package org.mimedex.monitoramento.app.feature.history.presentation.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import org.koin.core.component.KoinComponent
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel
import org.mimedex.monitoramento.app.common.domain.use_case.GetVehicleListUseCase
import org.mimedex.monitoramento.app.common.extensions.asLiveData
import org.mimedex.monitoramento.app.common.extensions.postError
import org.mimedex.monitoramento.app.common.extensions.postLoading
import org.mimedex.monitoramento.app.common.extensions.postNeutral
import org.mimedex.monitoramento.app.common.extensions.postSuccess
import org.mimedex.monitoramento.app.common.extensions.useCase
import org.mimedex.monitoramento.app.common.extensions.viewState
import org.mimedex.monitoramento.app.feature.vehicle.domain.use_case.GetUserDataUseCase

class HistoryViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {

    private val getUserDataUseCase: GetUserDataUseCase by useCase()

    private val getVehicleListUseCase: GetVehicleListUseCase by useCase()

    private val vehicleListViewState by viewState<List<VehicleListItemModel>>()
    private val vehicleListNextPageViewState by viewState<List<VehicleListItemModel>>()

    val vehicleListLiveData = vehicleListViewState.asLiveData()
    val vehicleListNextPageLiveData = vehicleListNextPageViewState.asLiveData()

    /**
     * Stays null until the user-data call succeeds, so any request made earlier goes out without a
     * token.
     */
    var token: String? = null

    var latitude: Double? = null
    var longitude: Double? = null
    var speed: Float? = null

    /**
     * Offset for the next page request, which grows by 10 with each page loaded.
     */
    private var vehicleListOffset: Int
    private var vehicleList: List<VehicleListItemModel>
    private var vehicleListPlate: String? = null
    /**
     * Marks that a failed first-page request has already been retried once.
     */
    var vehicleListRecusive = false

    init {
        vehicleList = emptyList()
        this.vehicleListOffset = 10
        getUserData()
    }

    private fun getUserData() {
        getUserDataUseCase.invoke(onSuccess = {
            this.token = it.token
            getVehicleList()
        })
    }

    /**
     * A successful call replaces the whole list, records the plate for paging and resets the
     * offset to 10, so paging restarts from the new result.
     */
    fun getVehicleList(licensePlate: String? = null) {
        vehicleListViewState.postLoading()
        getVehicleListUseCase.invoke(
            params = GetVehicleListUseCase.Params(
                token = token,
                plate = licensePlate,
                latitude = latitude,
                longitude = longitude,
                speed = speed
            ),
            onSuccess = {
                vehicleList = it
                vehicleListPlate = licensePlate
                vehicleListOffset = 10
                vehicleListRecusive = false
                vehicleListViewState.postSuccess(it)
            },
            onError = {
                // Retry once; if the retry fails too, reset the flag for the next request and post
                // the error
                if (!vehicleListRecusive) {
                    vehicleListRecusive = true
                    getVehicleList(licensePlate)
                } else {
                    vehicleListRecusive = false
                    vehicleListViewState.postError(it)
                }
            }
        )
    }

    fun getVehicleListNextPage() {
        // Requests more only while the list length equals the offset, meaning every page so far
        // held exactly 10 items; with 10 then 7 items, the count is 17 against an offset of 20, so
        // paging stops.
        if (vehicleList.count() == vehicleListOffset) {
            vehicleListNextPageViewState.postLoading()
            getVehicleListUseCase.invoke(
                GetVehicleListUseCase.Params(
                    token = token,
                    plate = vehicleListPlate,
                    offset = vehicleListOffset,
                    latitude = latitude,
                    longitude = longitude,
                    speed = speed
                ),
                {
                    vehicleList += it
                    vehicleListOffset += 10
                    // Posts only the newly fetched items, not the merged list.
                    vehicleListNextPageViewState.postSuccess(it)
                },
                {
                    vehicleListNextPageViewState.postError(it)
                }
            )
        }
    }

    /**
     * Both streams return to neutral, so observers stop seeing the last result or error.
     */
    fun clearViewStates() {
        vehicleListViewState.postNeutral()
        vehicleListNextPageViewState.postNeutral()
    }
}
