package no.calvadex.lib.api.operations.type

// Input objects (data class allows for `.copy`!):
public data class ActivateEnturIDBKeysAndroidPlayIntegrityInput(
  public val jwtResult: String,
  public val deviceAttestationDataSerialized: String,
)
