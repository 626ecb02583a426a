/*
 * An immutable latitude and longitude pair with value equality.
 */
package no.calvadex.lib.data.favourites;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PointEntity {
  private final double latitude;

  private final double longitude;

  public PointEntity(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * Fills in omitted copy arguments from the source point; bit 1 keeps latitude and bit 2 keeps
   * longitude. For example, a source point of (59.9, 10.7) with arguments 0.0 and 5.0 and mask 1
   * gives (59.9, 5.0).
   */
  public static PointEntity copyDefault(PointEntity pointEntity, double latitude, double longitude, int mask, Object handler) {
    if ((mask & 1) != 0) {
      latitude = pointEntity.latitude;
    }

    if ((mask & 2) != 0) {
      longitude = pointEntity.longitude;
    }

    return pointEntity.copy(latitude, longitude);
  }

  /**
   * The componentN accessors support Kotlin destructuring in declaration order: latitude first,
   * then longitude.
   */
  public final double component1() {
    return this.latitude;
  }

  public final double component2() {
    return this.longitude;
  }

  @NotNull
  public final PointEntity copy(double latitude, double longitude) {
    return new PointEntity(latitude, longitude);
  }

  public final double getLatitude() {
    return this.latitude;
  }

  public final double getLongitude() {
    return this.longitude;
  }

  @Override
  @NotNull
  public String toString() {
    return "PointEntityV2(latitude=" + this.latitude + ", longitude=" + this.longitude + ')';
  }

  @Override
  public int hashCode() {
    // Combines both coordinates with the factor 31, so swapping latitude and longitude usually
    // changes the hash.
    return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }

    if (other instanceof PointEntity) {
      PointEntity point = (PointEntity) other;
      // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0; this
      // keeps equals consistent with hashCode.
      if (Double.compare(this.latitude, point.latitude) != 0) {
        return false;
      }

      if (Double.compare(this.longitude, point.longitude) != 0) {
        return false;
      }

      return true;
    }

    return false;
  }
}
