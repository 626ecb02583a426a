/*
 * Exposes a field map as an UmberMap by forwarding every Map read to it.
 */
package no.calvadex.lib.api.operations.type

class VerifyChangePhoneNumberProblemMap(
    __fields: Map<String, Any?>,
) : UmberMap,
    Map<String, Any?> by __fields
