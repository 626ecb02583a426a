package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import kotlin.collections.l0_2
import kotlin.jvm.internal.Z_2
import kotlin.jvm.internal.n0_2

@N_2
class InterchangeType2(customScalarAdapters: K_2) : C0_2<InterchangeData>(customScalarAdapters) {
    private val staySeatedValues = c()

    private val titleValues = c()

    private val descriptionValues = c()

    init {
        g("Interchange")
    }

    override fun b(): InterchangeData = InterchangeData(c())

    /**
     * Non-null casts: if the lookup yields null for description, title or staySeated, the getter
     * throws rather than returning a default.
     */
    public fun getDescription(): TextMap = l0_2.a(descriptionValues, properties[2].name) as TextMap

    /**
     * staySeated is index 0, title 1, description 2. A getter and its setter must share the index.
     */
    public fun getStaySeated(): Boolean = l0_2.a(staySeatedValues, properties[0].name) as Boolean

    public fun getTitle(): TextMap = l0_2.a(titleValues, properties[1].name) as TextMap

    public fun setDescription(description: TextMap) {
        descriptionValues.put(properties[2].name, description)
    }

    public fun setStaySeated(staySeated: Boolean) {
        staySeatedValues.put(properties[0].name, staySeated)
    }

    public fun setTitle(title: TextMap) {
        titleValues.put(properties[1].name, title)
    }

    /**
     * Accessors hard-code these positions, so the entry order must stay fixed.
     */
    public companion object {
        // Property references whose names serve as keys into the field maps
        private val properties = arrayOf(n0_2.k(Z_2(InterchangeType2::class.java, "staySeated", "getStaySeated()Z", 0)), n0_2.k(Z_2(InterchangeType2::class.java, "title", "getTitle()Lno/calvadex/lib/api/operations/type/TextMap;", 0)), n0_2.k(Z_2(InterchangeType2::class.java, "description", "getDescription()Lno/calvadex/lib/api/operations/type/TextMap;", 0)))
    }
}
