package app.checkout.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import fx.AmountSign;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import m.Nullable2;

/**
 * This utility class provides methods for address handling, formatting, validation etc.
 *
 * @see AmountSign
 */

public class AddressUtils {

  /**
   * Get the country name from the provided country code.
   *
   * @param countryCode The country code.
   * @return The country name, if available.
   */
  @Nullable2
  public static String getCountryName(@Nullable2 final String countryCode) {

    // A null code returns null without a lookup, and an unknown code returns whatever the map
    // gives for a missing key.
    return (countryCode == null) ? null : LocaleUtils2.e().get(countryCode);
  }

  /**
   * Get the region name of country specific regions from the region code.
   *
   * @param countryCode The country code.
   * @param regionCode  The region code.
   * @return The region name, if available.
   */
  @Nullable2
  public static String getRegionName(@Nullable2 final String countryCode,
                                     @Nullable2 final String regionCode) {

    Map<String, String> regionsMap = null;

    if (countryCode != null) {
      // Only US and CA, in any letter case, have region tables. Any other country gets the region
      // code back as given, so ("DE", "BY") returns "BY".
      if ("US".equalsIgnoreCase(countryCode)) {
        regionsMap = LocaleUtils2.f();
      } else if ("CA".equalsIgnoreCase(countryCode)) {
        regionsMap = LocaleUtils2.c();
      }
    }

    // Falls back to the raw region code, which may itself be null, when no table applies or the
    // code is not in it.
    return (regionsMap == null || !regionsMap.containsKey(regionCode)) ?
        regionCode : regionsMap.get(regionCode);
  }

  /**
   * Formats the complete address in the form of the address lines and the country.
   *
   * @param address The address of the customer.
   * @return The formatted address.
   */
  @NonNull
  public static String formatAddress(@NonNull final AmountSign address) {

    // Up to four lines are built: two address parts, a joined "city, region, postal code" line,
    // then the country name.
    final ArrayList<String> addressParts = new ArrayList<>();

    addressParts.add(address.e());
    addressParts.add(address.f());
    addressParts.add(joinAddressParts(address.a(), getRegionName(address.b(),
        address.d()), address.c()));
    addressParts.add(getCountryName(address.b()));

    // Every null and "" entry is removed, not just the first, so no blank lines appear. If all
    // parts are empty the result is "".
    addressParts.removeAll(Arrays.asList(null, ""));
    return TextUtils.join("\n", addressParts);
  }

  /**
   * Method to check if all required fields are valid.
   *
   * @param address The address of the customer.
   * @return {@code true} if all required fields are valid.
   */
  public static boolean hasRequiredFields(@NonNull final AmountSign address) {

    // All six checks run before they are combined. Each one passes when its field is not required
    // or its value is non-empty.
    final boolean street1Valid =
        isFieldValid(address.l(), address.e());
    final boolean street2Valid =
        isFieldValid(address.m(), address.f());
    final boolean cityValid = isFieldValid(address.g(), address.a());
    final boolean stateValid = isFieldValid(address.k(), address.d());
    final boolean postalCodeValid = isFieldValid(address.j(), address.c());
    final boolean countryValid = isFieldValid(address.i(), address.b());

    return street1Valid &&
        street2Valid &&
        cityValid &&
        stateValid &&
        postalCodeValid &&
        countryValid;
  }

  /**
   * Method to check if an individual fields is valid.
   *
   * @param requiredField Whether the field is required.
   * @param value         The value of the field.
   * @return {@code true} if the field is valid.
   */
  public static boolean isFieldValid(final boolean requiredField, @Nullable2 final String value) {

    //Specific field is valid if it is not required or it's not null and non-empty string.
    return !requiredField || !TextUtils.isEmpty(value);
  }

  /**
   * Joins the three parts with ", " and skips null or empty ones. For example ("Austin", null,
   * "78701") gives "Austin, 78701", and all-empty input gives "".
   */
  @NonNull
  public static String joinAddressParts(@Nullable2 final String city,
                                        @Nullable2 final String stateName,
                                        @Nullable2 final String postalCode) {

    final String separator = ", ";
    final ArrayList<String> stateAndPostalCode = new ArrayList<>();

    stateAndPostalCode.add(city);
    stateAndPostalCode.add(stateName);
    stateAndPostalCode.add(postalCode);
    stateAndPostalCode.removeAll(Arrays.asList(null, ""));
    return TextUtils.join(separator, stateAndPostalCode);
  }


}
