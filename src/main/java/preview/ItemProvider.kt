package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** A preview parameter provider whose values are the sequence its items() gives. */
interface ItemProvider<T> : PreviewParameterProvider<T> {
    fun items(): Sequence<T>

    override val values: Sequence<T>
        get() = items()
}

/** What an ItemProvider gives when it does not count its items itself. */
object ItemProviderDefaults {
    @JvmStatic
    fun count(provider: ItemProvider<*>): Int = provider.values.count()
}
