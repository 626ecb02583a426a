/*
 * Names the three sources that can lead to an underaged result, each with the string getSource
 * returns. EVEHICLE_MESSAGE and CITY_BIKE_MESSAGE map to strings that differ from their constant
 * names.
 */
package no.calvadex.app.feature.fentetix.common.ageverification;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum AgeVerificationUnderagedSource {
  AGE_VERIFICATION("ageVerification"),
  EVEHICLE_MESSAGE("chosenEVehicleMessage"),
  CITY_BIKE_MESSAGE("chosenPelbetecMessage");

  /**
   * Built once at class load from values(), so every getEntries call returns the same list in
   * declaration order.
   */
  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  private final String source;

  AgeVerificationUnderagedSource(String source) {
    this.source = source;
  }

  @NotNull
  public final String getSource() {
    return source;
  }

  @NotNull
  public static EnumEntries<AgeVerificationUnderagedSource> getEntries() {
    return ENTRIES;
  }
}
