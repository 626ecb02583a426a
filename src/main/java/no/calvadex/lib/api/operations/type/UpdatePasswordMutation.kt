package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class UpdatePasswordMutation(
    customScalarAdapters: K_2,
) : C0_2<UpdatePasswordData>(customScalarAdapters) {
    private val variables: MutableMap<String, Any?> = c()

    init {
        g("UpdatePassword")
    }

    /**
     * Delegated to the map under key "status"; reading it before any assignment throws
     * NoSuchElementException.
     */
    public var status: String? by variables

    public override fun b(): UpdatePasswordData = UpdatePasswordData(c())
}
