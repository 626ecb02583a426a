/*
 * Groups three optional inputs for activating iOS keys; each defaults to Optional.Absent, so
 * callers set only the variants they have.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

data class ActivateEnturIDBKeysIOSInput(
    val deviceCheck: Optional<ActivateEnturIDBKeysIOSDeviceCheckInput> = Optional.Absent,
    val appAttestAttestation: Optional<ActivateEnturIDBKeysIOSAppAttestAttestationInput> =
        Optional.Absent,
    val nonceOnly: Optional<ActivateEnturIDBKeysNonceOnlyInput> = Optional.Absent,
)
