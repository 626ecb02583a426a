/*
 * The companion exposes the LegacyNotice GraphQL object type, declared as implementing
 * SituationType's type, and creates LegacyNoticeQuery builders from the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

class LegacyNoticeType {
  companion object : com.apollographql.apollo.api.BuilderFactory<LegacyNoticeQuery> {
    val type: com.apollographql.apollo.api.ObjectType = com.apollographql.apollo.api.ObjectType.Builder("LegacyNotice").interfaces(listOf(SituationType.type)).build()

    override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): LegacyNoticeQuery = LegacyNoticeQuery(customScalarAdapters)
  }
}
