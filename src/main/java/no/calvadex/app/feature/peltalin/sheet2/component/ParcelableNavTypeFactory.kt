/*
 * Builds the KType and NavType pair for a Parcelable, serializable T, ready to go into a type map.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import android.os.Parcelable
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer

public inline fun <reified T : Parcelable> parcelableNavType(): Pair<KType, ParcelableNavType<T>> = Pair(
    typeOf<T>(),
    ParcelableNavType(
        T::class.java,
        serializer()
    )
)
