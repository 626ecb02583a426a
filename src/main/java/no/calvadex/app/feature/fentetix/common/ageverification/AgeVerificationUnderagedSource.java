package no.calvadex.app.feature.fentetix.common.ageverification;

import androidx.annotation.Keep;

import k9.l_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum AgeVerificationUnderagedSource {
  /**
   * The source strings differ from the constant names; EVEHICLE_MESSAGE yields
   * "chosenEVehicleMessage". Use getSource, not name(), where that string is needed.
   */
  AGE_VERIFICATION("ageVerification"),
  EVEHICLE_MESSAGE("chosenEVehicleMessage"),
  CITY_BIKE_MESSAGE("chosenPelbetecMessage");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  @l_2
  private final String source;

  AgeVerificationUnderagedSource(String source) {
    this.source = source;
  }

  @l_2
  public final String getSource() {
    return source;
  }

  @l_2
  public static EnumEntries<AgeVerificationUnderagedSource> getEntries() {
    return ENTRIES;
  }
}
