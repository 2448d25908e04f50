/*
 * Sends NavDirections through this fragment's NavController; it throws if the fragment has no
 * NavController.
 */
package org.mimedex.monitoramento.app.common.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun Fragment.navigate(directions: NavDirections) = findNavController().navigate(directions)
