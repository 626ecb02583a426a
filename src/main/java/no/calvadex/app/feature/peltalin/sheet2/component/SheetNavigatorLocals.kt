package no.calvadex.app.feature.peltalin.sheet2.component

/**
 * The sheet host's navigator, as Kotlin callers name it; it is the one `SheetNavigatorLocals` defines. Reading this
 * local without a provider above it throws IllegalStateException, so every reader must sit inside a provider.
 */
val LocalSheetNavigator = SheetNavigatorLocals.getLocalSheetNavigator()
