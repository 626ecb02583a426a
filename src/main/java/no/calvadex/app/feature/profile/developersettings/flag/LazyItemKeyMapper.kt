package no.calvadex.app.feature.profile.developersettings.flag

/**
 * Maps a list index to the selector's result for the item at that index.
 */
class LazyItemKeyMapper(
    private val keySelector: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Index must be within items. Compose requires each resulting key to be unique within the
     * list.
     */
    override operator fun invoke(index: Int): Any? = keySelector(items[index])
}
