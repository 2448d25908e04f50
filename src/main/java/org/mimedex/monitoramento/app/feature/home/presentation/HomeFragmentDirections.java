/*
 * Builds the NavDirections for home's five exits: vehicle details and history details carry
 * arguments in a Bundle, and the other three carry none. Details arguments are packed by
 * VehicleDetailsFragmentArgs, while history arguments go into the Bundle directly under the keys
 * vehicleData and token.
 */
package org.mimedex.monitoramento.app.feature.home.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.mimedex.monitoramento.app.R;
import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel;
import org.mimedex.monitoramento.app.feature.vehicle.presentation.details.main.VehicleDetailsFragmentArgs;

/**
 * The actions that leave the home destination; their ids are in res/navigation/nav_graph.xml.
 */
public class HomeFragmentDirections {
  /**
   * Private constructor, so the class cannot be instantiated from outside.
   */
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragmentToVehicleDetailsFragment(
      @NonNull VehicleListItemModel vehicleData, @NonNull String token, boolean isCostumer,
      boolean hasTempLinkPermission, boolean hasCommandPermission, boolean hasVoltagePermission) {
    // The Args builder writes the six values into a Bundle, so the keys match what navArgs in
    // VehicleDetailsFragment reads back.
    return new ActionWithArguments(R.id.action_homeFragment_to_vehicleDetailsFragment,
        new VehicleDetailsFragmentArgs.Builder(vehicleData, token, isCostumer,
            hasTempLinkPermission, hasCommandPermission, hasVoltagePermission).build().toBundle());
  }

  @NonNull
  public static NavDirections actionHomeFragmentToHistoryDetailsFragment(
      @NonNull VehicleListItemModel vehicleData, @NonNull String token) {
    Bundle arguments = new Bundle();
    // putSerializable works because VehicleListItemModel implements Serializable; the receiving
    // destination must read these same keys.
    arguments.putSerializable("vehicleData", vehicleData);
    arguments.putString("token", token);
    return new ActionWithArguments(R.id.action_homeFragment_to_historyDetailsFragment, arguments);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToNotificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_notificationFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_profileFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToChangePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_changePasswordFragment);
  }

  /**
   * A fixed action id with its argument Bundle; getArguments returns the same Bundle instance each
   * time, not a copy.
   */
  private static final class ActionWithArguments implements NavDirections {
    private final int actionId;

    private final Bundle arguments;

    private ActionWithArguments(int actionId, Bundle arguments) {
      this.actionId = actionId;
      this.arguments = arguments;
    }

    @Override
    public int getActionId() {
      return actionId;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      return arguments;
    }
  }
}
