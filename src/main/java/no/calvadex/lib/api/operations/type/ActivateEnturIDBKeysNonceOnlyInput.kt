/*
 * Immutable input holding a nonce, two public keys and device info.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

public data class ActivateEnturIDBKeysNonceOnlyInput(
  public val nonce: String,
  public val signaturePublicKey: String,
  public val signatureKeyId: Optional<String?> = Optional.Absent,
  public val encryptionPublicKey: String,
  public val deviceInfo: List<ActivateEnturIDBKeysNonceOnlyDeviceInfoInput>,
)
