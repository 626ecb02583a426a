/*
 * Holds two string fields, a device check result and an attestation object.
 */
package no.calvadex.lib.api.operations.type

data class ActivateEnturIDBKeysIOSAppAttestAttestationInput(
  val deviceCheckResult: String,
  val attestationObject: String,
)
