/*
 * Carries two encrypted string values together as one input record.
 */
package no.calvadex.lib.api.operations.type

/**
 * Being a data class, equality compares both string fields.
 */
data class ActivateEnturIDBKeysIOSDeviceCheckResultInput(

    val encryptedIosDeviceCheckData: String,

    val attestationEncryptionEncryptedKey: String,
)
