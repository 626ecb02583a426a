package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import kotlin.collections.l0_2
import kotlin.jvm.internal.Z_2
import kotlin.jvm.internal.n0_2

@N_2
class IconSvgType2(customScalarAdapters: K_2) : C0_2<IconSvgData>(customScalarAdapters) {
    private val dataValues = c()

    init {
        g("IconSVG")
    }

    override fun b(): IconSvgData = IconSvgData(c())

    /**
     * Data is non-null: if the lookup yields null, the cast to String throws instead of returning
     * null.
     */
    public fun getData(): String = l0_2.a(dataValues, properties[0].name) as String

    public fun setData(`data`: String) {
        dataValues.put(properties[0].name, data)
    }

    /**
     * Single entry; both accessors of data use index 0.
     */
    public companion object {
        // Property references whose names serve as keys into the field maps
        private val properties = arrayOf(n0_2.k(Z_2(IconSvgType2::class.java, "data", "getData()Ljava/lang/String;", 0)))
    }
}
