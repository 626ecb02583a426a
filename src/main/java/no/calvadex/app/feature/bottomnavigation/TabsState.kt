/*
 * Pairs the active bottom-navigation tab with the previous one, which may be null.
 */
package no.calvadex.app.feature.bottomnavigation

data class TabsState(val previouslyActiveTab: BottomNavigationTab?, val currentlyActiveTab: BottomNavigationTab)
