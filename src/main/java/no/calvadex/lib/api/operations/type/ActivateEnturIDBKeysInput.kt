package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.I0_2

/**
 * Only tokenId is required; the other fields default to I0_2.a_2.
 */
data class ActivateEnturIDBKeysInput(
  val tokenId: String,
  val android: I0_2<ActivateEnturIDBKeysAndroidInput> = I0_2.a_2,
  val ios: I0_2<ActivateEnturIDBKeysIOSInput> = I0_2.a_2,
  val secureContainer: I0_2<String> = I0_2.a_2,
)
