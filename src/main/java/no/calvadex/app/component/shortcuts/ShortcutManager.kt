/*
 * Builds the app's dynamic launcher shortcuts and publishes them. A ticket purchase shortcut is
 * always built. Home and work shortcuts are added only when those favourites exist, and a travel
 * search shortcut only when history holds travel searches. Each shortcut opens DeepLinkActivity
 * with a type extra naming the destination. Every icon is tinted with the night-mode variant of
 * the tint colour.
 */
package no.calvadex.app.component.shortcuts

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.startup.deeplink.DeepLinkActivity
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.search.SearchRepository
import search.history.HistorySource
import search.history.SearchHistoryEntry
import timber.log.Timber

class ShortcutManager(
    private val context: Context,
    private val favouritesDataSource: FavouritePlaceRepository,
    private val resourceProvider: ResourceProvider,
    private val searchDataSource: SearchRepository,
) : ShortcutClickListener {
    companion object {
        /**
         * These are the extra keys the receiving side reads. The type value is the ShortcutType
         * constant name, since the enum does not override toString.
         */
        const val EXTRA_TYPE_FROM_SHORTCUT = "arg_param_type_from_shortcut"
        const val EXTRA_FAVOURITE_FROM_SHORTCUT = "arg_param_favourite_from_shortcut"
    }

    /**
     * This clears only the night bits of uiMode and sets them to night, keeping the UI type bits.
     * For example, NIGHT_NO (0x10) with a normal type becomes NIGHT_YES (0x20) with the same type.
     * It is built once, on first icon creation.
     */
    private val darkContext by lazy {
        val currentConfig = Configuration(context.resources.configuration)
        currentConfig.uiMode = currentConfig.uiMode
            .and((Configuration.UI_MODE_NIGHT_MASK.inv()))
            .or((Configuration.UI_MODE_NIGHT_YES))

        context.createConfigurationContext(currentConfig)
    }

    /**
     * Each favourite lookup that returns null yields no shortcut, and listOfNotNull drops it. The
     * result therefore has zero to two entries, with home before work.
     */
    private suspend fun favouritesShortcuts(): List<ShortcutInfoCompat> {
        val homeShortcut = favouritesDataSource.getFavouritePlaceWithType(FavouritePlaceType.HOME)?.let {
            Intent(context, DeepLinkActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                putExtra(EXTRA_TYPE_FROM_SHORTCUT, ShortcutType.FavouriteHome.toString())
                // A favourite without an id still gets a shortcut, just without the favourite
                // extra.
                it.id?.run {
                    putExtra(EXTRA_FAVOURITE_FROM_SHORTCUT, this)
                }
            }.let {
                ShortcutInfoCompat.Builder(context, HOME_FAVOURITE_ID)
                    .setShortLabel(resourceProvider.getString(AppResources.StringIds.homeFavouriteTitle))
                    .setLongLived(false)
                    .setIcon(
                        createShortcutIcon(AppResources.Drawables.homeFavouriteIcon),
                    )
                    .setIntent(it)
                    .build()
            }
        }

        val workShortcut = favouritesDataSource.getFavouritePlaceWithType(FavouritePlaceType.WORK)?.let {
            Intent(context, DeepLinkActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                putExtra(EXTRA_TYPE_FROM_SHORTCUT, ShortcutType.FavouriteWork.toString())
                it.id?.run {
                    putExtra(EXTRA_FAVOURITE_FROM_SHORTCUT, this)
                }
            }.let {
                ShortcutInfoCompat.Builder(context, WORK_FAVOURITE_ID)
                    .setShortLabel(resourceProvider.getString(AppResources.StringIds.workFavouriteTitle))
                    .setLongLived(false)
                    .setIcon(
                        createShortcutIcon(AppResources.Drawables.workFavouriteIcon),
                    )
                    .setIntent(
                        it,
                    )
                    .build()
            }
        }

        return listOfNotNull(homeShortcut, workShortcut)
    }

    /**
     * However many travel searches are stored, at most one shortcut is made. It only signals that
     * the search screen is worth offering.
     */
    private fun travelSearchShortcuts(): List<ShortcutInfoCompat> {
        val travelSearches = searchDataSource.createSearchPager(HistorySource.PlaceSearch)
            .getEntries().filterIsInstance<SearchHistoryEntry.TravelSearch>()

        if (travelSearches.isEmpty()) {
            return emptyList()
        }

        val travelSearchIntent = Intent(context, DeepLinkActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            putExtra(EXTRA_TYPE_FROM_SHORTCUT, ShortcutType.TravelSearch.toString())
        }

        return listOf(
            ShortcutInfoCompat.Builder(context, TRAVEL_SEARCH_ID)
                .setShortLabel(resourceProvider.getString(AppResources.StringIds.travelSearchTitle)).setIcon(
                    createShortcutIcon(AppResources.Drawables.travelSearchIcon),
                ).setIntent(travelSearchIntent).build(),
        )
    }

    /**
     * This is the only shortcut marked long-lived.
     */
    private fun purchaseTicketShortcut(): ShortcutInfoCompat {
        val ticketsIntent = Intent(context, DeepLinkActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            putExtra(EXTRA_TYPE_FROM_SHORTCUT, ShortcutType.PurchaseTicket.toString())
        }

        return ShortcutInfoCompat.Builder(context, BUY_TICKETS_ID)
            .setShortLabel(resourceProvider.getString(AppResources.StringIds.purchaseTicketTitle))
            .setIcon(createShortcutIcon(AppResources.Drawables.purchaseTicketIcon)).setIntent(ticketsIntent).setLongLived(
                true,
            ).build()
    }

    /**
     * The colour is resolved from the night configuration while the drawable loads from the normal
     * context. The !! throws if the resource cannot be loaded.
     */
    private fun createShortcutIcon(@DrawableRes icon: Int): IconCompat {
        val iconTint = ContextCompat.getColor(darkContext, AppResources.Colors.iconTint)
        val drawable = AppCompatResources.getDrawable(context, icon)!!
        drawable.setTint(iconTint)
        return IconCompat.createWithBitmap(drawable.toBitmap())
    }

    /**
     * The work runs on GlobalScope's default dispatcher, so the caller returns before shortcuts
     * are published. setDynamicShortcuts replaces the whole dynamic set, so favourites or searches
     * that are now missing disappear. The ticket shortcut is listed first.
     */
    override fun setUpShortcuts() {
        GlobalScope.launch {
            val shortcuts = listOf(purchaseTicketShortcut()) +
                favouritesShortcuts() +
                travelSearchShortcuts()

            Timber.d("Setting up app shortcuts")
            ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
        }
    }
}
