/*
 * Holds the device-check result GraphQL input; Absent omits the field.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

data class ActivateEnturIDBKeysIOSDeviceCheckInput(
  val deviceCheckResult: Optional<ActivateEnturIDBKeysIOSDeviceCheckResultInput?> = Optional.Absent,
)
