/*
 * Describes a query on getAnonymousCustomerToken_v2 that takes no arguments. It selects only the
 * non-null string accessToken from the non-null AccessToken result. Both lists are built once at
 * class load, and getRootSelections hands back the same root list each time.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.AccessTokenType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class AnonymousCustomerTokenQuery {
    @org.jetbrains.annotations.NotNull
    public static final AnonymousCustomerTokenQuery INSTANCE = new AnonymousCustomerTokenQuery();

    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> accessTokenFields = CollectionsKt.listOf(new CompiledField.Builder("accessToken", new CompiledNotNullType(StringScalarType.Companion.getType())).build());

    /**
     * The root field wraps accessTokenFields, so that list has to be initialized first, which its
     * earlier declaration guarantees.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("getAnonymousCustomerToken_v2", new CompiledNotNullType(AccessTokenType.Companion.getType())).selections(accessTokenFields).build());

    private AnonymousCustomerTokenQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getRootSelections() {
        return rootSelections;
    }
}
