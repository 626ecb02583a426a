package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.I0_2

/**
 * Both attestation lists have no default, so every caller must supply them.
 */
data class ActivateEnturIDBKeysAndroidInput(
  val playIntegrity: I0_2<JwtDeviceAttestationInput> = I0_2.a_2, // Optional
  val signaturePublicKeyAttestation: List<String>,
  val encryptionPublicKeyAttestation: List<String>,
  val nonceOnly: I0_2<ActivateEnturIDBKeysNonceOnlyInput> = I0_2.a_2 // Optional
)
