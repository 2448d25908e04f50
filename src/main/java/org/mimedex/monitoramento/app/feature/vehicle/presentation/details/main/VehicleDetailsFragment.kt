/*
 * Shows the plate of the vehicle passed as a navigation argument; navArgs reads the Bundle lazily
 * on the first access of args.
 */
package org.mimedex.monitoramento.app.feature.vehicle.presentation.details.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import org.mimedex.monitoramento.app.R

class VehicleDetailsFragment : Fragment(R.layout.fragment_vehicle_details) {

    val args: VehicleDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.vehiclePlate).text = args.vehicleData.plate
    }
}
