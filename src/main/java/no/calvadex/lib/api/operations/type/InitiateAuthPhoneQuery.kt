/*
 * Builds InitiateAuthPhoneData through a DSL object builder that keeps its values in the inherited
 * __fields map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class InitiateAuthPhoneQuery(customScalarAdapters: CustomScalarAdapters) :
  ObjectBuilder<InitiateAuthPhoneData>(customScalarAdapters) {
  // Backed by the builder's field map under the key "session"
  public var session: String? by __fields

  init {
    // Set at construction, so every built object gets this typename without the caller assigning
    // it.
    __typename = "InitiateAuthPhone"
  }

  /**
   * Wraps the collected field map in InitiateAuthPhoneData, so assign session before calling this.
   */
  override fun build(): InitiateAuthPhoneData = InitiateAuthPhoneData(__fields)
}
