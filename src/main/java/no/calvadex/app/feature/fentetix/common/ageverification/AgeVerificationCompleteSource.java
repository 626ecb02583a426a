/*
 * Lists the two places an age verification can be completed from, each paired with a fixed string
 * that getSource returns. getEntries exposes the constants as a list, built once from values() in
 * declaration order.
 */
package no.calvadex.app.feature.fentetix.common.ageverification;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Defines where age verification is completed from.
 */
@Keep
public enum AgeVerificationCompleteSource {
  PROFILE("profile"),
  RENTAL("rental");

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  private final String source;

  AgeVerificationCompleteSource(String source) {
    this.source = source;
  }

  @NotNull
  public final String getSource() {
    return source;
  }

  @NotNull
  public static EnumEntries<AgeVerificationCompleteSource> getEntries() {
    return ENTRIES;
  }
}
