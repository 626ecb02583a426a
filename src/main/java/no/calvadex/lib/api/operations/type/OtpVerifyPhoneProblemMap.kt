package no.calvadex.lib.api.operations.type

// Read-only map view over the given fields.
class OtpVerifyPhoneProblemMap(
    __fields: Map<String, Any?>,
) : OnyxMap,
    Map<String, Any?> by __fields
