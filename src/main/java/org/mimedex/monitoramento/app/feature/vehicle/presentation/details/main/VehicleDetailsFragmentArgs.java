/*
 * Carries the six navigation arguments of a vehicle details screen: a vehicle list item, a token
 * string and four booleans. They are kept in one untyped HashMap, and the class converts them to
 * and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle read the keys in a
 * fixed order and fill the map, throwing IllegalArgumentException at the first key that is absent
 * or at a reference value that is null. The typed getters cast map entries back, while toBundle
 * and toSavedStateHandle write out only the keys the map holds. The nested Builder keeps its own
 * map, seeded from all six values or copied from an existing instance, and build copies that map
 * into a new instance.
 */
package org.mimedex.monitoramento.app.feature.vehicle.presentation.details.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.mimedex.monitoramento.app.common.domain.model.VehicleListItemModel;

public class VehicleDetailsFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names and values are the model, a String or boxed Booleans. Every public
   * way of obtaining an instance puts all six keys here, so the getters' casts find an entry for
   * each name.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static factories, which either fill every key or throw before the
   * instance escapes.
   */
  private VehicleDetailsFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the builder's map, so later setter calls on that
   * builder do not alter an instance already built.
   */
  private VehicleDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VehicleDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VehicleDetailsFragmentArgs __result = new VehicleDetailsFragmentArgs();
    // Lets the Bundle resolve the model class with the application's class loader when it
    // unparcels stored values; without it a custom Parcelable read from a parceled Bundle can fail
    // with ClassNotFoundException.
    bundle.setClassLoader(VehicleDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vehicleData")) {
      // The test looks at the model class, not at the value, so its outcome is the same on every
      // call. If the class implemented neither interface, every call would throw
      // UnsupportedOperationException even with the key present.
      if (Parcelable.class.isAssignableFrom(VehicleListItemModel.class) || Serializable.class.isAssignableFrom(VehicleListItemModel.class)) {
        // Bundle.get returns whatever object is stored; a value of another type fails this cast
        // with ClassCastException instead of the argument exceptions used below.
        VehicleListItemModel vehicleData = (VehicleListItemModel) bundle.get("vehicleData");
        if (vehicleData == null) {
          throw new IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("vehicleData", vehicleData);
      } else {
        throw new UnsupportedOperationException(VehicleListItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue");
    }
    // A present key holding null is rejected like a missing one; any non-null string, whatever its
    // content, is accepted.
    if (bundle.containsKey("token")) {
      String token;
      token = bundle.getString("token");
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("token", token);
    } else {
      throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue");
    }
    // The four boolean keys need only be present, since a primitive cannot be null.
    // Bundle.getBoolean returns false when the stored value is not a Boolean, so a wrongly typed
    // entry reads as false instead of failing.
    if (bundle.containsKey("isCostumer")) {
      boolean isCostumer;
      isCostumer = bundle.getBoolean("isCostumer");
      __result.arguments.put("isCostumer", isCostumer);
    } else {
      throw new IllegalArgumentException("Required argument \"isCostumer\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hasTempLinkPermission")) {
      boolean hasTempLinkPermission;
      hasTempLinkPermission = bundle.getBoolean("hasTempLinkPermission");
      __result.arguments.put("hasTempLinkPermission", hasTempLinkPermission);
    } else {
      throw new IllegalArgumentException("Required argument \"hasTempLinkPermission\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hasCommandPermission")) {
      boolean hasCommandPermission;
      hasCommandPermission = bundle.getBoolean("hasCommandPermission");
      __result.arguments.put("hasCommandPermission", hasCommandPermission);
    } else {
      throw new IllegalArgumentException("Required argument \"hasCommandPermission\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hasVoltagePermission")) {
      boolean hasVoltagePermission;
      hasVoltagePermission = bundle.getBoolean("hasVoltagePermission");
      __result.arguments.put("hasVoltagePermission", hasVoltagePermission);
    } else {
      throw new IllegalArgumentException("Required argument \"hasVoltagePermission\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VehicleDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Unlike fromBundle, this path has no Parcelable or Serializable test, because
    // SavedStateHandle.get hands back the stored object directly and the assignment casts it.
    VehicleDetailsFragmentArgs __result = new VehicleDetailsFragmentArgs();
    if (savedStateHandle.contains("vehicleData")) {
      VehicleListItemModel vehicleData;
      vehicleData = savedStateHandle.get("vehicleData");
      if (vehicleData == null) {
        throw new IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleData", vehicleData);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("token")) {
      String token;
      token = savedStateHandle.get("token");
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("token", token);
    } else {
      throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue");
    }
    // The value is unboxed on assignment, so a key present but holding null ends in
    // NullPointerException here rather than the IllegalArgumentException used for the reference
    // arguments.
    if (savedStateHandle.contains("isCostumer")) {
      boolean isCostumer;
      isCostumer = savedStateHandle.get("isCostumer");
      __result.arguments.put("isCostumer", isCostumer);
    } else {
      throw new IllegalArgumentException("Required argument \"isCostumer\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hasTempLinkPermission")) {
      boolean hasTempLinkPermission;
      hasTempLinkPermission = savedStateHandle.get("hasTempLinkPermission");
      __result.arguments.put("hasTempLinkPermission", hasTempLinkPermission);
    } else {
      throw new IllegalArgumentException("Required argument \"hasTempLinkPermission\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hasCommandPermission")) {
      boolean hasCommandPermission;
      hasCommandPermission = savedStateHandle.get("hasCommandPermission");
      __result.arguments.put("hasCommandPermission", hasCommandPermission);
    } else {
      throw new IllegalArgumentException("Required argument \"hasCommandPermission\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hasVoltagePermission")) {
      boolean hasVoltagePermission;
      hasVoltagePermission = savedStateHandle.get("hasVoltagePermission");
      __result.arguments.put("hasVoltagePermission", hasVoltagePermission);
    } else {
      throw new IllegalArgumentException("Required argument \"hasVoltagePermission\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public VehicleListItemModel getVehicleData() {
    // Returns the map entry as stored, with no copy, so changes made to the returned model object
    // are seen by this instance too.
    return (VehicleListItemModel) arguments.get("vehicleData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getToken() {
    return (String) arguments.get("token");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsCostumer() {
    // The cast unboxes a Boolean; it would throw NullPointerException only if the key were absent,
    // which no construction path allows.
    return (boolean) arguments.get("isCostumer");
  }

  @SuppressWarnings("unchecked")
  public boolean getHasTempLinkPermission() {
    return (boolean) arguments.get("hasTempLinkPermission");
  }

  @SuppressWarnings("unchecked")
  public boolean getHasCommandPermission() {
    return (boolean) arguments.get("hasCommandPermission");
  }

  @SuppressWarnings("unchecked")
  public boolean getHasVoltagePermission() {
    return (boolean) arguments.get("hasVoltagePermission");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes each key only when the map holds it. With every key filled on construction, the
    // result carries all six entries under the same names that fromBundle reads, so the two
    // round-trip.
    Bundle __result = new Bundle();
    if (arguments.containsKey("vehicleData")) {
      VehicleListItemModel vehicleData = (VehicleListItemModel) arguments.get("vehicleData");
      // Parcelable is preferred whenever the model class implements it. A null value also takes
      // this branch, since Class.cast accepts null, and it is stored under the key as null.
      if (Parcelable.class.isAssignableFrom(VehicleListItemModel.class) || vehicleData == null) {
        __result.putParcelable("vehicleData", (Parcelable) Parcelable.class.cast(vehicleData));
      } else if (Serializable.class.isAssignableFrom(VehicleListItemModel.class)) {
        // Reached only when the class is not Parcelable but is Serializable and the value is
        // non-null.
        __result.putSerializable("vehicleData", (Serializable) Serializable.class.cast(vehicleData));
      } else {
        throw new UnsupportedOperationException(VehicleListItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("token")) {
      String token = (String) arguments.get("token");
      // Stored with putString, so fromBundle's getString reads it back under the same key.
      __result.putString("token", token);
    }
    if (arguments.containsKey("isCostumer")) {
      boolean isCostumer = (boolean) arguments.get("isCostumer");
      __result.putBoolean("isCostumer", isCostumer);
    }
    if (arguments.containsKey("hasTempLinkPermission")) {
      boolean hasTempLinkPermission = (boolean) arguments.get("hasTempLinkPermission");
      __result.putBoolean("hasTempLinkPermission", hasTempLinkPermission);
    }
    if (arguments.containsKey("hasCommandPermission")) {
      boolean hasCommandPermission = (boolean) arguments.get("hasCommandPermission");
      __result.putBoolean("hasCommandPermission", hasCommandPermission);
    }
    if (arguments.containsKey("hasVoltagePermission")) {
      boolean hasVoltagePermission = (boolean) arguments.get("hasVoltagePermission");
      __result.putBoolean("hasVoltagePermission", hasVoltagePermission);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but stores into a fresh SavedStateHandle with set, using the same key names
    // that fromSavedStateHandle reads.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vehicleData")) {
      VehicleListItemModel vehicleData = (VehicleListItemModel) arguments.get("vehicleData");
      // Applies the same class-based branch order as toBundle: Parcelable first, then
      // Serializable, else UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(VehicleListItemModel.class) || vehicleData == null) {
        __result.set("vehicleData", (Parcelable) Parcelable.class.cast(vehicleData));
      } else if (Serializable.class.isAssignableFrom(VehicleListItemModel.class)) {
        __result.set("vehicleData", (Serializable) Serializable.class.cast(vehicleData));
      } else {
        throw new UnsupportedOperationException(VehicleListItemModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("token")) {
      String token = (String) arguments.get("token");
      __result.set("token", token);
    }
    if (arguments.containsKey("isCostumer")) {
      boolean isCostumer = (boolean) arguments.get("isCostumer");
      __result.set("isCostumer", isCostumer);
    }
    if (arguments.containsKey("hasTempLinkPermission")) {
      boolean hasTempLinkPermission = (boolean) arguments.get("hasTempLinkPermission");
      __result.set("hasTempLinkPermission", hasTempLinkPermission);
    }
    if (arguments.containsKey("hasCommandPermission")) {
      boolean hasCommandPermission = (boolean) arguments.get("hasCommandPermission");
      __result.set("hasCommandPermission", hasCommandPermission);
    }
    if (arguments.containsKey("hasVoltagePermission")) {
      boolean hasVoltagePermission = (boolean) arguments.get("hasVoltagePermission");
      __result.set("hasVoltagePermission", hasVoltagePermission);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    VehicleDetailsFragmentArgs that = (VehicleDetailsFragmentArgs) object;
    if (arguments.containsKey("vehicleData") != that.arguments.containsKey("vehicleData")) {
      return false;
    }
    // Null-safe comparison that delegates to the model's own equals, so equality of two argument
    // sets depends on how that class defines it.
    if (getVehicleData() != null ? !getVehicleData().equals(that.getVehicleData()) : that.getVehicleData() != null) {
      return false;
    }
    if (arguments.containsKey("token") != that.arguments.containsKey("token")) {
      return false;
    }
    if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
      return false;
    }
    if (arguments.containsKey("isCostumer") != that.arguments.containsKey("isCostumer")) {
      return false;
    }
    // Primitive booleans are compared with != after unboxing both getters' results.
    if (getIsCostumer() != that.getIsCostumer()) {
      return false;
    }
    if (arguments.containsKey("hasTempLinkPermission") != that.arguments.containsKey("hasTempLinkPermission")) {
      return false;
    }
    if (getHasTempLinkPermission() != that.getHasTempLinkPermission()) {
      return false;
    }
    if (arguments.containsKey("hasCommandPermission") != that.arguments.containsKey("hasCommandPermission")) {
      return false;
    }
    if (getHasCommandPermission() != that.getHasCommandPermission()) {
      return false;
    }
    if (arguments.containsKey("hasVoltagePermission") != that.arguments.containsKey("hasVoltagePermission")) {
      return false;
    }
    if (getHasVoltagePermission() != that.getHasVoltagePermission()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getVehicleData() != null ? getVehicleData().hashCode() : 0);
    result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
    result = 31 * result + (getIsCostumer() ? 1 : 0);
    result = 31 * result + (getHasTempLinkPermission() ? 1 : 0);
    result = 31 * result + (getHasCommandPermission() ? 1 : 0);
    result = 31 * result + (getHasVoltagePermission() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Concatenates the getters' results, so the model appears through its own toString and the
    // token string is included as it is.
    return "VehicleDetailsFragmentArgs{"
        + "vehicleData=" + getVehicleData()
        + ", token=" + getToken()
        + ", isCostumer=" + getIsCostumer()
        + ", hasTempLinkPermission=" + getHasTempLinkPermission()
        + ", hasCommandPermission=" + getHasCommandPermission()
        + ", hasVoltagePermission=" + getHasVoltagePermission()
        + "}";
  }

  /**
   * Mutable counterpart of the outer class; the setters change only this builder's map until build
   * is called.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Reference arguments are checked in parameter order, so a null model throws before the token
     * is examined. The booleans are boxed into the map without checks.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull VehicleListItemModel vehicleData, @NonNull String token,
        boolean isCostumer, boolean hasTempLinkPermission, boolean hasCommandPermission,
        boolean hasVoltagePermission) {
      if (vehicleData == null) {
        throw new IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleData", vehicleData);
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("token", token);
      this.arguments.put("isCostumer", isCostumer);
      this.arguments.put("hasTempLinkPermission", hasTempLinkPermission);
      this.arguments.put("hasCommandPermission", hasCommandPermission);
      this.arguments.put("hasVoltagePermission", hasVoltagePermission);
    }

    /**
     * Copies the original's entries into a separate map, so setter calls here never reach the
     * original. The model object itself is shared, not duplicated.
     */
    public Builder(@NonNull VehicleDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public VehicleDetailsFragmentArgs build() {
      // Can be called any number of times; each call yields an instance with its own copy of the
      // current entries.
      VehicleDetailsFragmentArgs result = new VehicleDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVehicleData(@NonNull VehicleListItemModel vehicleData) {
      // Rejects null up front, so the getters' @NonNull promise holds for instances built from
      // this builder.
      if (vehicleData == null) {
        throw new IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleData", vehicleData);
      return this;
    }

    @NonNull
    public Builder setToken(@NonNull String token) {
      // Same null rejection as the constructor. An accepted value replaces the previous token in
      // the map.
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("token", token);
      return this;
    }

    @NonNull
    public Builder setIsCostumer(boolean isCostumer) {
      // Overwrites the previous value and returns this builder, so several setters can be chained
      // before build.
      this.arguments.put("isCostumer", isCostumer);
      return this;
    }

    @NonNull
    public Builder setHasTempLinkPermission(boolean hasTempLinkPermission) {
      // Replaces the stored flag; the value takes effect only in instances built after this call.
      this.arguments.put("hasTempLinkPermission", hasTempLinkPermission);
      return this;
    }

    @NonNull
    public Builder setHasCommandPermission(boolean hasCommandPermission) {
      // Like the other boolean setters, this always succeeds, because a primitive argument cannot
      // be null.
      this.arguments.put("hasCommandPermission", hasCommandPermission);
      return this;
    }

    @NonNull
    public Builder setHasVoltagePermission(boolean hasVoltagePermission) {
      // Returns the same builder, so setVehicleData through setHasVoltagePermission can be chained
      // in any order.
      this.arguments.put("hasVoltagePermission", hasVoltagePermission);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VehicleListItemModel getVehicleData() {
      // Reads the builder's current state, including setter changes not yet passed to build.
      return (VehicleListItemModel) arguments.get("vehicleData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getToken() {
      return (String) arguments.get("token");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsCostumer() {
      // Unboxes the stored Boolean; each constructor fills this key, so the cast always finds a
      // value.
      return (boolean) arguments.get("isCostumer");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasTempLinkPermission() {
      return (boolean) arguments.get("hasTempLinkPermission");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasCommandPermission() {
      return (boolean) arguments.get("hasCommandPermission");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasVoltagePermission() {
      return (boolean) arguments.get("hasVoltagePermission");
    }
  }
}
