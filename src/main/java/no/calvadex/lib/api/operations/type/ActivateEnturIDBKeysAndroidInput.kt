/*
 * Holds the Android key-activation input: both attestation string lists must be given, while
 * playIntegrity and nonceOnly default to Optional.Absent when omitted.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

data class ActivateEnturIDBKeysAndroidInput(
  val playIntegrity: Optional<JwtDeviceAttestationInput> = Optional.Absent, // Optional
  val signaturePublicKeyAttestation: List<String>,
  val encryptionPublicKeyAttestation: List<String>,
  val nonceOnly: Optional<ActivateEnturIDBKeysNonceOnlyInput> = Optional.Absent // Optional
)
