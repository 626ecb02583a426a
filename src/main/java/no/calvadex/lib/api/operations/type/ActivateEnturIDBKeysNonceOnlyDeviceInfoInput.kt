/*
 * Immutable pair of type and value strings, compared and copied as a data class.
 */
package no.calvadex.lib.api.operations.type

data class ActivateEnturIDBKeysNonceOnlyDeviceInfoInput(
  val type: String,
  val value: String,
)
