package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2
import kotlin.reflect.KProperty

@N_2
class ZoneFields(customScalarAdapters: K_2) : C0_2<Zone2>(
    customScalarAdapters) {

    /**
     * Order matters: the accessors below read f[0] for id and f[1] for name.
     */
    private val f: Array<KProperty<*>> = arrayOf(::id, ::name)

    private val idField: r_2<String> = r_2(customScalarAdapters.h(ZoneIdType.type))

    // Backing map for the plain (non-scalar-adapted) fields
    private val values = c()

    init {
        g("""Zone""")
    }

    override fun b(): Zone2 = Zone2(c())

    var id: String
        get() = idField.b(this, f[0])
        set(value) = idField.c(this, f[0], value)

    /**
     * Reading name before it is set throws, because getValue fails on a missing key.
     */
    var name: String
        get() = values.getValue(key = f[1].name) as String
        set(value) { values[f[1].name] = value }
}
