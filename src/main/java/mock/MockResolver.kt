/*
 * Supplies values for Apollo's fake data generation, delegating to a DefaultFakeResolver built
 * from TypeRegistry.types except where a method is overridden.
 */
package mock

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.FakeResolverContext
import java.time.OffsetDateTime
import app.schema.TypeRegistry

/**
 * Resolver for mocked responses.
 */
class MockResolver :
    FakeResolver {
    private val adapter = DefaultFakeResolver(TypeRegistry.types)

    /**
     * Returning false means nullable fields are always filled and never left null.
     */
    override fun resolveMaybeNull(context: FakeResolverContext): Boolean = false

    override fun stableIdForObject(
        obj: Map<String, Any?>,
        mergedField: CompiledField,
    ): String? = null

    override fun resolveListSize(context: FakeResolverContext): Int =
        adapter.resolveListSize(context)

    override fun resolveTypename(context: FakeResolverContext): String =
        adapter.resolveTypename(context)

    /**
     * DateTime leaves are produced as OffsetDateTime.now(), so each one carries the time it was
     * generated; every other leaf type comes from the default resolver.
     */
    override fun resolveLeaf(context: FakeResolverContext): Any =
        when (context.mergedField.type.rawType().name) {
            "DateTime" -> OffsetDateTime.now()
            else -> adapter.resolveLeaf(context)
        }
}
