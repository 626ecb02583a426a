/*
 * Drives a multi-step ticket purchase flow and ends by requesting a priced offer. A product
 * catalogue is loaded from the remote source and kept as the default catalogue, and all filtering
 * runs against the current one. `filterHistory` is a stack in which each step is the full filter
 * list so far. The add* methods push a new step, `popFilterStep` undoes one, and
 * `replaceActivationFilter` rewrites the top step in place. Routes and `SearchState` values are
 * rebuilt on demand from the current catalogue and the top step. `getOffer` turns the top step
 * into an offer request and maps the reply for display. Products must be loaded through
 * `initProducts` or `startEditProductsAndGetNextRoute` before routes resolve past `TicketEntry`.
 */
package no.calvadex.app.feature.tickettab.purchase

import app.purchase.model.PurchaseConfiguration
import app.remote2.RemoteSource
import app.ticket.result.TicketOfferResult
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.compose.runtime.Stable
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.joinWithLocalizedAnd
import no.calvadex.lib.data.common.removeLastOrNull
import no.calvadex.lib.data.purchase.PurchaseRepository
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.zone.ZoneRepository
import productfilter.ProductFilterItem
import productfilter.SearchState
import productfilter.TicketPurchaseFilter
import productfilter.TicketPurchaseRoute
import productfilter.model.CategoryId
import productfilter.model.FareZoneId
import productfilter.model.Product
import productfilter.model.ProductDetails
import productfilter.model.ProductGroupKey
import productfilter.model.ProductId
import productfilter.model.ProductTravellers
import productfilter.model.Products

/**
 * Holds mutable, non-synchronised fields that every public method reads or writes, so one instance
 * carries one purchase flow.
 */
@Stable
class TicketPurchaseUseCase(
    private val productsDataSource: RemoteSource,
    private val purchaseConfigurationDataSource: PurchaseRepository,
    private val ticketDataSource: TicketRepository2,
    private val resourceProvider: ResourceProvider,
    private val zoneDataSource: ZoneRepository,
    private val appLogger: AppLogger,
    private val userPreferences: UserPrefs,
) {
    /**
     * Starts from the default configuration and is replaced only when `initPurchaseConfiguration`
     * gets a successful result.
     */
    private val mutableState = MutableStateFlow(
        value = PurchaseConfiguration.getDefault(),
    )
    /**
     * Read-only view of the configuration, so collectors cannot write it; they see the default
     * value until initialisation succeeds.
     */
    val state: Flow<PurchaseConfiguration> = mutableState.asStateFlow()

    var editing: Boolean = false
    /**
     * The last element is the current filter set, and each earlier element is the state before a
     * later step. The setter is private, but the list itself is mutable, and
     * `replaceActivationFilter` swaps in a new list object.
     */
    var filterHistory: MutableList<List<ProductFilterItem>> = mutableListOf()
        private set

    /**
     * Set by `updateCategories` and cleared by `initProducts`. While true, `reset` drops the
     * current catalogue back to `Loading`.
     */
    private var categoriesLocked: Boolean = false
    /**
     * The last catalogue loaded from the remote source, or reused from cache. It is the fallback
     * when the current catalogue is loading, comes from a travel search, or comes from quick
     * purchase.
     */
    private var defaultCategories: Products = Products.Loading
    var currentCategories: Products = Products.Loading
        private set
    /**
     * The `showStagingProducts` value from the last `initProducts` check. It starts false, and
     * when the preference differs the cached catalogue is ignored and refetched.
     */
    private var lastConfigSignature: Boolean = false
    /**
     * Filters derived by `buildFilters`, passed as `droppedFilters` to the summary builders. Reset
     * to null by `updateCategories` and `initProducts`, and emptied in place by `reset`.
     */
    var resolvedFilters: MutableList<ProductFilterItem>? = null
        private set

    /**
     * Logs only the `SomethingWentWrong` route, recording the runtime class of the catalogue and
     * the filters that led there.
     */
    private fun logUnexpectedRoute(route: TicketPurchaseRoute, productCategories: Products, filters: List<ProductFilterItem>) {
        if (route == TicketPurchaseRoute.SomethingWentWrong) {
            appLogger.log(
                message = "User is taken to Something went wrong screen",
                level = LogLevel.Warn,
                attributes = mapOf(
                    "productsType" to productCategories::class.java.getName(),
                    "filter" to filters.toString(),
                ),
            )
        }
    }

    /**
     * Derives a complete filter set from the top step. The product type is kept, or else taken
     * from the first matching product's group key. Travellers are kept, or else one traveller is
     * assumed per distinct user type among matching products. Activation, extend and zone filters
     * are carried over. Category, `Pickup`, `MainTicketZones` and `AnalyticsSource` are not
     * carried. Example: matches with user types adult, adult, child give `Traveller([adult×1,
     * child×1])`. The result is also stored in `resolvedFilters`.
     */
    private fun buildFilters(): List<ProductFilterItem> {
        // With an empty history, `filterOffers` runs with no filters at all.
        val fallbackFilters = filterHistory.lastOrNull() ?: emptyList()
        val resolved = mutableListOf<ProductFilterItem>()
        val filtered = TicketPurchaseFilter().filterOffers(currentCategories, fallbackFilters)
        val existingProductType = fallbackFilters.filterIsInstance<ProductFilterItem.ProductType>().firstOrNull()
        if (existingProductType == null) {
            val firstProductType = filtered.firstOrNull()?.productGroupKey
            if (firstProductType != null) {
                resolved.add(ProductFilterItem.ProductType(firstProductType))
            }
        } else {
            resolved.add(existingProductType)
        }
        val existingTraveller = fallbackFilters.filterIsInstance<ProductFilterItem.Traveller>().firstOrNull()
        if (existingTraveller == null) {
            // `distinct()` relies on `ProductTravellers` equality, so each user type appears once
            // with a count of 1.
            val defaultTravellers = filtered.map { product -> ProductTravellers(product.userType, 1) }.distinct()
            if (!defaultTravellers.isEmpty()) {
                resolved.add(ProductFilterItem.Traveller(defaultTravellers))
            }
        } else {
            resolved.add(existingTraveller)
        }
        val existingActivation = fallbackFilters.filterIsInstance<ProductFilterItem.ActivationTime>().firstOrNull()
        if (existingActivation != null) {
            resolved.add(existingActivation)
        }
        val existingExtend = fallbackFilters.filterIsInstance<ProductFilterItem.ExtendTicketId>().firstOrNull()
        if (existingExtend != null) {
            resolved.add(existingExtend)
        }
        val existingZoneList = fallbackFilters.filterIsInstance<ProductFilterItem.ZoneList>().firstOrNull()
        val existingZones = fallbackFilters.filterIsInstance<ProductFilterItem.Zones>().firstOrNull()
        // When both exist, the `ZoneList` wins; when neither exists, no zone filter is added.
        when {
            existingZoneList != null -> {
                resolved.add(existingZoneList)
            }
            existingZones != null -> {
                resolved.add(existingZones)
            }
        }
        this.resolvedFilters = resolved
        return resolved
    }

    /**
     * Returns the products whose zone list equals `zoneIds` exactly, so order and duplicates
     * matter. Example: A has zones [1,2] and B has []. Requesting [1,2] gives [A], and requesting
     * [3] gives [B]. If every product has zones and none match, the result is empty. If no product
     * has zones, all are returned.
     */
    private fun filterProductsByZone(products: List<Product>, zoneIds: List<FareZoneId>): List<Product> {
        val matched = products.filter { product ->
            product.filter.zone.map { FareZoneId(it) } == zoneIds
        }
        if (!matched.isEmpty()) {
            return matched
        }
        // Without an exact zone match, prefer the products that are not tied to any zone
        val defaultFiltered = products.filter { product ->
            product.filter.zone.isNotEmpty()
        }
        if (!defaultFiltered.isEmpty()) {
            return products.filter { product -> product !in defaultFiltered }
        }
        return products
    }

    /**
     * Gathers everything `getOffer` needs from the top step, or returns null when no zone or area
     * can be resolved. Example: travellers [adult 2, child 0] with products P1 (adult) and P2
     * (child) give products [(P1, 2)] and travellers [adult 2]. Without a `Traveller` filter,
     * every zone-matched product gets a count of 1.
     */
    private fun buildPurchaseSummary(): PurchaseSelection? {
        val productsSnapshot = TicketPurchaseFilter().filterOffers(currentCategories, filterHistory.lastOrNull() ?: emptyList())
        val fallbackFilters = filterHistory.lastOrNull()
        // Any `Pickup` item in the step marks the whole request as pickup.
        val isPickup = fallbackFilters?.any { it is ProductFilterItem.Pickup } ?: false
        val existingTraveller = fallbackFilters
            ?.filterIsInstance<ProductFilterItem.Traveller>()
            ?.firstOrNull()
        val existingActivation = fallbackFilters
            ?.filterIsInstance<ProductFilterItem.ActivationTime>()
            ?.firstOrNull()
        val existingExtend = fallbackFilters
            ?.filterIsInstance<ProductFilterItem.ExtendTicketId>()
            ?.firstOrNull()
        val analyticsSource = fallbackFilters
            ?.filterIsInstance<ProductFilterItem.AnalyticsSource>()
            ?.firstOrNull()

        // A start time is sent only when the user chose a time other than now; otherwise
        // activation is left to the server as immediate.
        val activationDateTime: LocalDateTime? = if (existingActivation != null && !existingActivation.isStartTimeNow) {
            existingActivation.startTime
        } else {
            null
        }

        // A null area ends the search here, and `getOffer` turns it into an error result.
        val zoneInput = resolveAreaSelection(fallbackFilters, productsSnapshot) ?: return null

        val filteredProducts = filterProductsByZone(productsSnapshot, zoneInput.zoneList)

        // Products sharing a user type each receive that type's full count, and types with no
        // entry get 0 and are dropped.
        val requestedProducts: List<Pair<ProductId, Int>> = if (existingTraveller != null) {
            filteredProducts
                .map { product ->
                    val userTypeId = product.userType
                    val travellerEntry = existingTraveller.travellers.firstOrNull { traveller -> traveller.userType == userTypeId }
                    val userCount = if (travellerEntry != null) travellerEntry.numberOfUsers else 0
                    Pair(product.id, userCount)
                }
                .filter { entry -> entry.second > 0 }
        } else {
            filteredProducts.map { product -> Pair(product.id, 1) }
        }

        // Uses the same per-product counting as `requestedProducts` so the two lists stay aligned;
        // a change to one should be mirrored in the other.
        val requestedTravellers: List<ProductTravellers> = if (existingTraveller != null) {
            filteredProducts
                .map { product ->
                    val userTypeId = product.userType
                    val travellerEntry = existingTraveller.travellers.firstOrNull { traveller -> traveller.userType == userTypeId }
                    val userCount = if (travellerEntry != null) travellerEntry.numberOfUsers else 0
                    ProductTravellers(userTypeId, userCount)
                }
                .filter { traveller -> traveller.numberOfUsers > 0 }
        } else {
            filteredProducts.map { product -> ProductTravellers(product.userType, 1) }
        }

        // Keeps the full product objects, not just their ids, so `getOffer` can build titles and
        // traveller labels from them.
        val chosenProducts = if (requestedProducts.isEmpty()) {
            emptyList()
        } else {
            filteredProducts.filter { product ->
                requestedProducts.any { entry -> entry.first == product.id }
            }
        }

        return PurchaseSelection(
            activationDateTime = activationDateTime,
            chosenProducts = chosenProducts,
            products = requestedProducts,
            productTravellers = requestedTravellers,
            zoneFrom = zoneInput.fromZone,
            zoneTo = zoneInput.toZone,
            zoneList = zoneInput.zoneList,
            isPickup = isPickup,
            ticketIdToExtend = existingExtend?.ticketId,
            mainTicketZones = zoneInput.mainTicketZones,
            purchaseSource = analyticsSource?.source,
        )
    }

    /**
     * Zones takes precedence over a non-empty ZoneList, which takes precedence over the first
     * product's area, then over all the fare zones for a first product valid in all zones. Returns
     * null when none applies, and the offer search is then abandoned.
     */
    private fun resolveAreaSelection(filters: List<ProductFilterItem>?, products: List<Product>): ZoneOfferInput? {
        val zoneFilter = filters?.filterIsInstance<ProductFilterItem.Zones>()?.firstOrNull()
        val zoneListFilter = filters?.filterIsInstance<ProductFilterItem.ZoneList>()?.firstOrNull()
        val mainZonesFilter = filters?.filterIsInstance<ProductFilterItem.MainTicketZones>()?.firstOrNull()
        // Converts the chosen main-ticket zone ids into zone objects from the zone repository,
        // dropping ids it does not know. The value is null when no `MainTicketZones` filter
        // exists.
        val mainTicketZones = mainZonesFilter?.zones
            ?.mapNotNull { fareZoneId ->
                val rawId = fareZoneId.id
                zoneDataSource.getAllZones().firstOrNull { it.zone.id == rawId }?.zone
            }
        // An empty list makes `first()` throw, and a non-`Area` product makes the cast throw; both
        // are caught and leave `areaList` null.
        val areaList: List<FareZoneId>? = try {
            (products.first().productDetails as ProductDetails.Area).area
        } catch (e: Exception) {
            null
        }
        // A zone product valid in all zones needs no zones chosen (the zone step is skipped for it).
        val isValidAllZones = (products.firstOrNull()?.productDetails as? ProductDetails.ZoneToZone)?.isValidAllZone == true

        return when {
            // The explicit from/to selection wins, and its route list becomes the zone list.
            zoneFilter != null -> {
                ZoneOfferInput(
                    fromZone = zoneFilter.fromZoneV2,
                    toZone = zoneFilter.toZoneV2,
                    zoneList = zoneFilter.alternative.route,
                    mainTicketZones = mainTicketZones,
                )
            }
            zoneListFilter != null && !zoneListFilter.zones.isEmpty() -> {
                ZoneOfferInput(
                    fromZone = zoneListFilter.fromZoneId ?: zoneListFilter.zones.first(),
                    toZone = zoneListFilter.toZoneId,
                    zoneList = zoneListFilter.zones,
                    mainTicketZones = mainTicketZones,
                )
            }
            areaList != null && !areaList.isEmpty() -> {
                ZoneOfferInput(
                    fromZone = areaList.first(),
                    toZone = null,
                    zoneList = areaList,
                    mainTicketZones = mainTicketZones,
                )
            }
            // Uses every zone the repository returns, and the first one becomes the origin;
            // `first()` throws if the repository returns no zones.
            isValidAllZones -> zoneDataSource.getAllZones().map { zone -> FareZoneId(zone.zone.id) }
                .let { allZones -> ZoneOfferInput(fromZone = allZones.first(), toZone = null, zoneList = allZones, mainTicketZones = mainTicketZones) }
            else -> null
        }
    }

    /**
     * Clears derived filters and adopts the given catalogue. When not locked, travel-search and
     * quick-purchase catalogues are swapped for the default one, which may still be `Loading`
     * before any fetch.
     */
    fun updateCategories(productCategories: Products, categoriesLocked: Boolean) {
        resolvedFilters = null
        currentCategories = productCategories
        this.categoriesLocked = categoriesLocked
        if (!categoriesLocked) {
            if (productCategories is Products.FromTravelSearch || productCategories is Products.FromQuickPurchase) {
                currentCategories = defaultCategories
            }
        }
    }

    /**
     * A failed fetch leaves the previously emitted configuration in place.
     */
    suspend fun initPurchaseConfiguration() {
        purchaseConfigurationDataSource.getPurchase().getOrNull()?.let { configuration ->
            mutableState.value = configuration
        }
    }

    val isEditingCategoriesLocked: Boolean
        get() = categoriesLocked

    /**
     * Undoes the most recent step, so the previous step's filters become current again.
     */
    fun popFilterStep() {
        filterHistory.removeLastOrNull()
    }

    /**
     * Leaves the catalogue unchanged unless it came from quick purchase.
     */
    fun resetQuickPurchaseCategories() {
        if (currentCategories is Products.FromQuickPurchase) {
            currentCategories = defaultCategories
        }
    }

    /**
     * `buildFilters` runs before the history is cleared, so `resolvedFilters` keeps what the old
     * top step implied for the summary getters. The method then prefers a current `Category`
     * catalogue, then a cached one, and otherwise fetches. On fetch failure it returns
     * `SomethingWentWrong` without touching categories or history.
     */
    suspend fun startEditProductsAndGetNextRoute(): TicketPurchaseRoute {
        buildFilters()
        if (currentCategories is Products.Category) {
            filterHistory.clear()
            return resolveNextRoute()
        }
        if (defaultCategories is Products.Category) {
            currentCategories = defaultCategories
            filterHistory.clear()
            return resolveNextRoute()
        }
        val fetchedCategories = productsDataSource.fetchFirst().getOrNull() ?: return TicketPurchaseRoute.SomethingWentWrong
        // A fetched catalogue of any kind becomes both current and default.
        currentCategories = fetchedCategories
        defaultCategories = currentCategories
        filterHistory.clear()
        return resolveNextRoute()
    }

    /**
     * Rewrites the top step instead of pushing a new one, removing any earlier activation items
     * before appending the new one. With an empty history, `last()` throws, and the activation
     * becomes the only step.
     */
    fun replaceActivationFilter(activationTime: ProductFilterItem.ActivationTime) {
        try {
            val existing = filterHistory.last().filter { filter -> filter !is ProductFilterItem.ActivationTime }
            val updatedHistory = filterHistory.dropLast(1).toMutableList()
            updatedHistory.add(existing + listOf(activationTime))
            filterHistory = updatedHistory
        } catch (e: Exception) {
            filterHistory.add(listOf(activationTime))
        }
    }

    /**
     * Pushes a new step equal to the previous step plus the category, and `Pickup` when requested.
     * The method always reports `Success`.
     */
    fun addCategoryFilter(categoryId: String, withPickup: Boolean): PurchaseResult {
        val filtersToAdd = buildList<ProductFilterItem> {
            add(ProductFilterItem.Category(CategoryId(categoryId)))
            if (withPickup) {
                add(ProductFilterItem.Pickup)
            }
        }
        try {
            val current = filterHistory.last()
            filterHistory.add(current + filtersToAdd)
        } catch (e: Exception) {
            filterHistory.add(filtersToAdd)
        }
        return PurchaseResult.Success
    }

    /**
     * A null id changes nothing and reports that no ticket type was chosen. Any other id is pushed
     * as a `ProductType` keyed by it.
     */
    fun addAreaFilter(areaId: String?): TicketSelectionState {
        when (areaId) {
            null -> return TicketSelectionState.NoTicketTypeSelected
            else -> {
                try {
                    val current = filterHistory.last()
                    val existing = current.toMutableList()
                    existing.add(ProductFilterItem.ProductType(ProductGroupKey(areaId)))
                    filterHistory.add(existing)
                } catch (e: Exception) {
                    filterHistory.add(listOf(ProductFilterItem.ProductType(ProductGroupKey(areaId))))
                }
                return TicketSelectionState.Success
            }
        }
    }

    /**
     * Rejects selections whose counts sum to zero. Example: [adult 0, child 0] gives
     * `NoTravellersSelected`, and the history is left unchanged.
     */
    fun addTravellerFilter(travellers: List<ProductTravellers>): TravellerSelectionState {
        val totalTravellers = travellers.sumOf { it.numberOfUsers }
        if (totalTravellers == 0) {
            return TravellerSelectionState.NoTravellersSelected
        }
        try {
            val current = filterHistory.last()
            val existing = current.toMutableList()
            existing.add(ProductFilterItem.Traveller(travellers))
            filterHistory.add(existing)
        } catch (e: Exception) {
            filterHistory.add(listOf(ProductFilterItem.Traveller(travellers)))
        }
        return TravellerSelectionState.Success
    }

    /**
     * Accepts any filter item without checking its kind and always reports `Success`.
     */
    fun addZoneFilter(zoneFilter: ProductFilterItem): ZoneOfferResult {
        try {
            val current = filterHistory.last()
            val existing = current.toMutableList()
            existing.add(zoneFilter)
            filterHistory.add(existing)
        } catch (e: Exception) {
            filterHistory.add(listOf(zoneFilter))
        }
        return ZoneOfferResult.Success
    }

    /**
     * A locked catalogue goes back to `Loading`, so `resolveNextRoute` falls back to the default
     * catalogue. `resolvedFilters` is emptied in place rather than set to null.
     */
    fun reset() {
        if (categoriesLocked) {
            currentCategories = Products.Loading
        }
        filterHistory.clear()
        resolvedFilters?.clear()
    }

    /**
     * Unlike `reset`, this keeps the catalogue and `resolvedFilters`.
     */
    fun clearFilters() {
        filterHistory.clear()
    }

    /**
     * Uses the default catalogue while the current one is still loading. A catalogue that is
     * loading or failed leads to `TicketEntry`; any other catalogue lets `TicketPurchaseFilter`
     * pick the route from the top step.
     */
    fun resolveNextRoute(): TicketPurchaseRoute {
        var categoryState = currentCategories
        val cachedCategories = defaultCategories
        if (cachedCategories !is Products.Loading) {
            if (categoryState is Products.Loading) {
                categoryState = cachedCategories
            }
        }
        val currentFilters = filterHistory.lastOrNull() ?: emptyList()
        val route = when (categoryState) {
            is Products.Loading, Products.FailedToLoad -> {
                TicketPurchaseRoute.TicketEntry
            }
            else -> {
                TicketPurchaseFilter().resolveStatus(categoryState, currentFilters)
            }
        }
        logUnexpectedRoute(route, categoryState, currentFilters)
        return route
    }

    /**
     * Recomputed on every read from the current catalogue; nothing is cached.
     */
    val categoryFilterState: SearchState.Entry
        get() {
            return TicketPurchaseFilter().buildProducts(currentCategories)
        }

    val categoryDisplayState: SearchState.TicketSelector
        get() {
            return TicketPurchaseFilter().buildOffers(currentCategories)
        }

    /**
     * Built from the catalogue, the top step and the filters that `buildFilters` derived,
     * recomputed on each read.
     */
    val zoneState: SearchState.Travellers
        get() {
            return TicketPurchaseFilter().buildSummary(
                products = currentCategories,
                filters = filterHistory.lastOrNull() ?: emptyList(),
                droppedFilters = resolvedFilters,
            )
        }

    /**
     * Built from the same three inputs as `zoneState`, but grouped.
     */
    val areaState: SearchState.Type
        get() {
            return TicketPurchaseFilter().buildGroupedSummary(
                products = currentCategories,
                filters = filterHistory.lastOrNull() ?: emptyList(),
                droppedFilters = resolvedFilters,
            )
        }

    /**
     * Built from the same inputs, and recomputed on every access.
     */
    val priceState: SearchState.Zone
        get() {
            return TicketPurchaseFilter().buildSelection(
                products = currentCategories,
                filters = filterHistory.lastOrNull() ?: emptyList(),
                droppedFilters = resolvedFilters,
            )
        }

    /**
     * `isActivateNow` forces immediate activation. Otherwise an explicit time wins over the
     * activation filter in the summary. Every error response is reduced to the same generic
     * message.
     */
    suspend fun getOffer(isActivateNow: Boolean = false, activationTime: LocalDateTime?): PurchaseResult3 {
        val summary = buildPurchaseSummary() ?: return PurchaseResult3.Error("This is wrong")
        val resolvedActivationTime = if (isActivateNow) null else activationTime ?: summary.activationDateTime
        val searchResult = ticketDataSource.getOfferV3(
            summary.products,
            summary.zoneFrom.id,
            summary.zoneTo?.id,
            summary.zoneList,
            resolvedActivationTime,
            summary.ticketIdToExtend,
            summary.isPickup,
        )
        return when (searchResult) {
            is TicketOfferResult.Error -> PurchaseResult3.Error("This is wrong")
            is TicketOfferResult.Problem -> PurchaseResult3.Problem(searchResult.ticketOfferProblem)
            is TicketOfferResult.Success -> {
                val offerV3 = searchResult.offerV3
                val duration = offerV3.duration
                val productTitles = summary.chosenProducts.map { product -> product.title }.distinct()
                val productName = productTitles.joinWithLocalizedAnd(resourceProvider)
                // Pairs each chosen product with its requested count and uses the singular label
                // only for exactly 1. Example: 2 adults and 1 child gives "2 adults and 1 child"
                // before lowercasing.
                val travellerCounts = summary.chosenProducts.map { product ->
                    val count = summary.products.firstOrNull { productEntry -> productEntry.first == product.id }?.second ?: 0
                    val label = if (count == 1) product.userTypeText.name else product.userTypeText.namePlural
                    "$count $label"
                }
                val travellers = travellerCounts.joinWithLocalizedAnd(resourceProvider).lowercase()
                // A requested time (UTC) already in the past counts as immediate activation.
                val isImmediateActivation = resolvedActivationTime == null || resolvedActivationTime.isBefore(LocalDateTime.now(ZoneOffset.UTC))
                // The arguments are positional, so their order must match the `MappedOfferV3`
                // constructor parameters.
                val offer = MappedOfferV3(
                    offerV3.id,
                    duration,
                    productName,
                    travellers,
                    summary.productTravellers,
                    offerV3.zoneList,
                    summary.mainTicketZones,
                    offerV3.validAllZones,
                    offerV3.totalPrice.amount,
                    offerV3.originalPrice?.amount,
                    offerV3.isPickup,
                    isImmediateActivation,
                    offerV3.activationDateTime,
                    offerV3.message,
                    summary.ticketIdToExtend,
                    summary.chosenProducts,
                    offerV3.shouldShowAnonymousPurchaseWarning,
                    summary.purchaseSource,
                )
                PurchaseResult3.Success(
                    offer = offer,
                )
            }
        }
    }

    /**
     * Caps the id list at 10 while still reporting the true total. Example: 14 matches give 10 ids
     * with `numberOfIds` 14; 0 matches give `Empty`.
     */
    val productSummary: ProductSelection
        get() {
            val fallbackFilters = filterHistory.lastOrNull() ?: emptyList()
            val filteredProducts = TicketPurchaseFilter().filterOffers(currentCategories, fallbackFilters)
            val ids = filteredProducts.map { it.id.productId }
            val count = ids.size
            return if (count != 0) {
                if (count > 10) {
                    val cappedIds = ids.take(10)
                    ProductSelection.CappedProducts(
                        productsIds = cappedIds,
                        numberOfIds = count,
                    )
                } else {
                    ProductSelection.Products(
                        productsIds = ids,
                    )
                }
            } else {
                ProductSelection.Empty
            }
        }

    /**
     * Replaces the whole history with one step, so popping afterwards leaves it empty.
     */
    fun setFilters(filters: List<ProductFilterItem>) {
        filterHistory.clear()
        filterHistory.add(filters)
    }

    /**
     * Reuses a cached `Category` or `Basic` catalogue unless the staging preference changed since
     * the last check. A failed fetch stores `FailedToLoad` as both current and default, so the
     * next call fetches again. Example: on the first call the flag is false and the cache is
     * `Loading`, so a fetch occurs.
     */
    suspend fun initProducts() {
        categoriesLocked = false
        var storedCategories: Products? = null
        resolvedFilters = null
        if (lastConfigSignature != userPreferences.showStagingProducts) {
            lastConfigSignature = userPreferences.showStagingProducts
        } else {
            val cachedCategories = defaultCategories
            if (cachedCategories is Products.Category || cachedCategories is Products.Basic) {
                storedCategories = cachedCategories
            }
        }
        if (storedCategories != null) {
            currentCategories = storedCategories
            defaultCategories = currentCategories
            return
        }
        currentCategories = productsDataSource.fetchFirst().getOrNull() ?: Products.FailedToLoad
        defaultCategories = currentCategories
    }
}
