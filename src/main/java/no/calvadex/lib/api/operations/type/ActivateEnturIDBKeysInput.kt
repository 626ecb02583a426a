package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

/**
 * Only tokenId is required; the other fields default to Optional.Absent.
 */
data class ActivateEnturIDBKeysInput(
  val tokenId: String,
  val android: Optional<ActivateEnturIDBKeysAndroidInput> = Optional.Absent,
  val ios: Optional<ActivateEnturIDBKeysIOSInput> = Optional.Absent,
  val secureContainer: Optional<String> = Optional.Absent,
)
