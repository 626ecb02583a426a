package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
public class IconReferenceBuilder(customScalarAdapters: CustomScalarAdapters) :
    C0_2<IconReferenceMap>(customScalarAdapters) {
    // Stored in the builder's field map under "key".
    public var key: String by c()

    init {
        // Runs during construction, so it always happens before key can be assigned.
        g("IconReference")
    }

    /**
     * The result is built from the same map key was stored into.
     */
    public override fun b(): IconReferenceMap = IconReferenceMap(c())
}
