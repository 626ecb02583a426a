/*
 * Holds the input for creating a device; manufacturer, model and OS version are required.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

/**
 * Optional fields default to Optional.Absent, which leaves them out, unlike
 * Optional.Present(null).
 */
data class CreateDeviceInput(
  val deviceId: Optional<String?> = Optional.Absent,
  val deviceManufacturer: String,
  val deviceModel: String,
  val osVersion: String,
  val notificationKey: Optional<String?> = Optional.Absent,
  val publicKey: Optional<String?> = Optional.Absent,
  val publicKeyAlgorithm: Optional<String?> = Optional.Absent,
)
