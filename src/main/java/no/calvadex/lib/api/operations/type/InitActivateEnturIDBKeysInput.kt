/*
 * Input with two identifiers; requireAttestation defaults to Absent, so it is omitted unless
 * given.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

data class InitActivateEnturIDBKeysInput(
  val tokenId: String,
  val applicationIdentifier: String,
  val requireAttestation: Optional<Boolean> = Optional.Absent
)
