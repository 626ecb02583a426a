/*
 * Carries device fields for an update input; each defaults to Optional.Absent, so fields the
 * caller leaves unset are omitted rather than sent as null.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

public data class UpdateDeviceCustomerDataInput(
  public val osVersion: Optional<String> = Optional.Absent,
  public val notificationKey: Optional<String> = Optional.Absent,
  public val publicKey: Optional<String> = Optional.Absent,
  public val publicKeyAlgorithm: Optional<String> = Optional.Absent,
  public val description: Optional<String> = Optional.Absent,
)
