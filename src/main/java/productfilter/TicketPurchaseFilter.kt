/*
 * Turns a Products value plus the filter items chosen so far into the next purchase step, and into
 * the screen state for each step. resolveStatus picks the route. The build methods map the same
 * inputs into one SearchState variant per step. Every offer-based method first narrows offers
 * through products.filterLegs(filters), so all steps see the same offer set for the same filter
 * list. No state is kept between calls: droppedFilters only supplies earlier choices used for
 * preselection.
 */
package productfilter

import productfilter.model.ProductTravellers
import productfilter.model.Products

/**
 * Filters ticket products and builds the state shown in each step of the ticket purchase.
 */
class TicketPurchaseFilter {

    /**
     * Decides which step of the ticket purchase comes next for the given products and filters.
     */
    fun resolveStatus(
        products: Products,
        filters: List<ProductFilterItem>,
    ): TicketPurchaseRoute {
        // Only the first Category filter is looked at; a category product set without one stops at
        // the entry step before any leg filtering runs.
        val categoryFilter = filters.filterIsInstance<ProductFilterItem.Category>().firstOrNull()
        if(products is Products.Category && categoryFilter == null) return TicketPurchaseRoute.TicketEntry

        // Same gate for ticket options: without a TicketOptionExtended filter the user must still
        // pick an option.
        val ticketOptionFilter = filters.filterIsInstance<ProductFilterItem.TicketOptionExtended>().firstOrNull()
        if(products is Products.TicketOptions && ticketOptionFilter == null) return TicketPurchaseRoute.TicketSelector

        val offers = products.filterLegs(filters)

        val travellerFilter = filters.filterIsInstance<ProductFilterItem.Traveller>()
        val zoneFilter = filters.filterIsInstance<ProductFilterItem.ZoneList>()

        val hasTraveller = travellerFilter.isNotEmpty()
        val hasZone = zoneFilter.isNotEmpty()

        // For example, offers spread over groups A and B give two map keys, so the type step is
        // returned whatever traveller or zone filters exist.
        val distinctGroups = offers.groupBy { it.productGroupKey }
        val hasMultipleGroups = distinctGroups.size > 1

        val distinctUserTypes = offers.groupBy { it.userType }
        val hasMultipleUserTypes = distinctUserTypes.size > 1

        val distinctDetails = offers.groupBy { it.productDetails }
        val hasMultipleDetails = distinctDetails.size > 1

        // Branch order sets the step order: type, then traveller, then zone. A Traveller filter
        // skips the traveller step even when offers still differ by user type. With one group and
        // user type but two details and no ZoneList filter, the result is Zone. An empty offer
        // list falls through to SomethingWentWrong.
        return when {
            hasMultipleGroups -> TicketPurchaseRoute.TicketType
            hasMultipleUserTypes && !hasTraveller -> TicketPurchaseRoute.Traveller
            hasMultipleDetails && !hasZone -> TicketPurchaseRoute.Zone
            offers.isNotEmpty() -> TicketPurchaseRoute.Summary
            else -> TicketPurchaseRoute.SomethingWentWrong
        }
    }

    /**
     * Filters the offers based on the provided filters.
     */
    fun filterOffers(
        products: Products,
        filters: List<ProductFilterItem>,
    ) = products.filterLegs(filters)

    /**
     * Only Category yields rows; FailedToLoad, Loading and TicketOptions give null items, while
     * the other variants give an empty list.
     */
    fun buildProducts(products: Products): SearchState.Entry = when(products) {
        is Products.Basic -> SearchState.Entry(emptyList())
        is Products.Category -> {
            // Each category group becomes one titled TicketList, in source order.
            val list = products.categories.map { group ->
                val items = group.productCategories.map { entry -> ListItem.Entry(entry.id, entry.icon, entry.title, entry.description, entry.isPickup) }
                TicketList(group.label, items)
            }

            SearchState.Entry(list)
        }
        Products.FailedToLoad -> SearchState.Entry(null)
        Products.Loading -> SearchState.Entry(null)
        is Products.FromQuickPurchase -> SearchState.Entry(emptyList())
        is Products.FromTravelSearch -> SearchState.Entry(emptyList())
        is Products.TicketOptions -> SearchState.Entry(null)
    }

    /**
     * Unlike buildProducts, items are never null here; every variant except TicketOptions gives an
     * empty list.
     */
    fun buildOffers(products: Products): SearchState.TicketSelector = when(products) {
        is Products.Basic -> SearchState.TicketSelector(emptyList())
        is Products.Category -> SearchState.TicketSelector(emptyList())
        Products.FailedToLoad -> SearchState.TicketSelector(emptyList())
        is Products.FromQuickPurchase -> SearchState.TicketSelector(emptyList())
        is Products.FromTravelSearch -> SearchState.TicketSelector(emptyList())
        Products.Loading -> SearchState.TicketSelector(emptyList())
        is Products.TicketOptions -> {
            val list = products.ticketOptions.map { option ->
                ListItem.Option(option.id, option.title, option.description, option.extendTicketId, option.zones, option.startTime)
            }
            // All options go into a single untitled list.
            SearchState.TicketSelector(listOf(TicketList(null, list)))
        }
    }

    fun buildSummary(
        products: Products,
        filters: List<ProductFilterItem>,
        droppedFilters: List<ProductFilterItem>?,
    ): SearchState.Travellers {
        val offers = products.filterLegs(filters)
        val isMultiSelect = offers.isMultiLegSelectable()
        // The value from lowestVersion is handed on unchanged as maxNumberOfTravellers.
        val moneyAmount = offers.lowestVersion()

        // Preselection comes from droppedFilters, not from the active filters, and only its first
        // Traveller item is used.
        val travellerFilterItem = droppedFilters?.filterIsInstance<ProductFilterItem.Traveller>()?.firstOrNull()

        // Group offers by user type
        val grouped = offers.groupBy { it.userType }

        // Without multi select only a single traveller is kept, counted once
        val selectedTravellers = travellerFilterItem?.travellers
        // With multi-select the counts are kept as given. Without it, one traveller with a count
        // of 3 becomes a count of 1, and two or more travellers give null, so nothing is
        // preselected.
        val userList: List<ProductTravellers>? =
            if (isMultiSelect) {
                selectedTravellers
            } else if (selectedTravellers != null && selectedTravellers.size == 1) {
                selectedTravellers.map {
                    ProductTravellers(it.userType, 1)
                }
            } else null

        // Filter travellers to only those with matching offers
        val filteredTravellers = userList?.filter { grouped.containsKey(it.userType) }

        // Build traveller UI items
        val list = grouped.map { (key, value) ->
            val offer = value.first()
            // Travellers whose user type has no offer get no row, because rows come from grouped;
            // the filter above drops them from the selection as well.
            val info = userList?.find {
                it.userType == offer.userType
            }

            ListItem.Normal(
                id = key.userType,
                icon = null,
                text = offer.userTypeText.name,
                secondaryText = offer.userTypeText.description,
                numberValue = info?.numberOfUsers
            )
        }

        return SearchState.Travellers(
            selectedTravellers = filteredTravellers,
            items = listOf(TicketList(null, list)),
            isGroupTicketAllowed = isMultiSelect,
            maxNumberOfTravellers = moneyAmount,
        )
    }

    fun buildGroupedSummary(
        products: Products,
        filters: List<ProductFilterItem>,
        droppedFilters: List<ProductFilterItem>?,
    ): SearchState.Type {
        val offers = products.filterLegs(filters)

        // One row per product group, built from the first offer in that group.
        val grouped = offers.groupBy { it.productGroupKey }

        // The previously chosen type, if any, comes only from droppedFilters.
        val typeItem = droppedFilters?.filterIsInstance<ProductFilterItem.ProductType>()?.firstOrNull()

        val list = grouped.map { (key, value) ->
            val offer = value.first()
            // A numberValue of 1 marks the row matching the earlier chosen group; every other row
            // gets null.
            ListItem.Normal(
                key.productGroupKey,
                offer.iconRaw,
                offer.title,
                offer.description,
                if(typeItem?.productGroupKey == offer.productGroupKey) 1 else null
            )
        }

        return SearchState.Type(
            selectedProduct = typeItem?.productGroupKey,
            items = listOf(TicketList(null, list))
        )
    }

    fun buildSelection(
        products: Products,
        filters: List<ProductFilterItem>,
        droppedFilters: List<ProductFilterItem>?,
    ): SearchState.Zone {
        // Find the first MainTicketZones filter
        val mainZones = filters.filterIsInstance<ProductFilterItem.MainTicketZones>().firstOrNull()?.zones
        // A dropped Zones item takes priority over a ZoneList; mainTicketZones comes from the
        // active filters in every branch.
        val droppedZones = droppedFilters?.filterIsInstance<ProductFilterItem.Zones>()?.firstOrNull()
        val travellerZones = droppedFilters?.filterIsInstance<ProductFilterItem.ZoneList>()?.firstOrNull()

        return when {
            // Zones from the dropped Zones item come from its alternative's route, not from the
            // from and to zones.
            droppedZones != null -> SearchState.Zone(
                mainTicketZones = mainZones,
                fromZone = droppedZones.fromZoneV2,
                toZone = droppedZones.toZoneV2,
                zones = droppedZones.alternative.route,
                null
            )

            // From and to are the first and last zone of the list
            travellerZones != null -> SearchState.Zone(
                mainTicketZones = mainZones,
                fromZone = travellerZones.zones.firstOrNull(),
                toZone = travellerZones.zones.lastOrNull(),
                zones = travellerZones.zones,
                null
            )

            else -> SearchState.Zone(
                mainTicketZones = mainZones,
                fromZone = null,
                toZone = null,
                zones = null,
                null
            )
        }
    }
}
