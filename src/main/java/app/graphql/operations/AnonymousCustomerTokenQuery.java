package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.AccessTokenType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection for getAnonymousCustomerToken_v2. It takes no arguments and reads only accessToken.
 */
public final class AnonymousCustomerTokenQuery {
    @k9.l_2
    public static final AnonymousCustomerTokenQuery INSTANCE = new AnonymousCustomerTokenQuery();

    /**
     * Declared before rootSelections, which reads it during the same class initialization.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> accessTokenFields = F_2.l(new B_2.a_2("accessToken", D_2.b(StringScalarType.Companion.getType())).c());

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections = F_2.l(new B_2.a_2("getAnonymousCustomerToken_v2", D_2.b(AccessTokenType.Companion.getType())).g(accessTokenFields).c());

    private AnonymousCustomerTokenQuery() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
