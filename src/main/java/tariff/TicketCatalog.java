/*
 * Holds a fixed, in-memory ticket tariff and hands it out through two static getters; nothing is
 * loaded or computed at run time. Both lists are built once during class initialization, in the
 * order their fields appear, from literal arguments passed to the product model constructors and
 * to the id and group-key check factories. Both lists come from List.of, so they are unmodifiable
 * and every caller shares the same instances. If either check factory throws for one of the
 * literals, class initialization fails and neither getter can be used. No state changes after
 * initialization, so the getters can be called in any order.
 */
package tariff;

import productfilter.model.DisplayText;
import productfilter.model.InlineStringUtils;
import productfilter.model.Product;
import productfilter.model.ProductDetails;
import productfilter.model.ProductExtraFilter;
import productfilter.model.ProductGroupKey;
import productfilter.model.ProductId;
import productfilter.model.ProductPrice;
import productfilter.model.ProductPriceVatInformation;
import productfilter.model.ProductUserProfileText;

import java.util.List;

/**
 * Static ticket catalog.
 *
 * The full catalog covers:
 * - 15 single tickets
 * - 9 tickets valid for 24 hours
 * - 12 tickets valid for 7 days
 * - 20 tickets valid for 30 days
 * - 8 tickets valid for 365 days
 */
public final class TicketCatalog {

    /**
     * Returns the shared list of all 64 products in declaration order. The single, 24-hour, 7-day,
     * 30-day and 365-day sections follow one another. In the 30-day and 365-day sections, the
     * entries with a tariff-zone filter come first. Within each remaining block, entries run by
     * user profile and then by the fifth ZoneToZone argument from highest to lowest. Any caller
     * that takes the first matching product depends on this order, so moving entries changes what
     * such a caller gets.
     */
    public static List<Product> getAllTickets() {
        // No copy is made and none is needed, because List.of already gives an unmodifiable list.
        // A caller's add, remove or set throws UnsupportedOperationException rather than changing
        // the catalog that other callers see.
        return allTickets;
    }

    /**
     * Returns a list with exactly one product: the adult single ticket whose fifth ZoneToZone
     * argument is the highest (5) and whose price is 151.0. That product is a separate object
     * built from the same arguments as the first entry of getAllTickets, not a view onto that
     * list.
     */
    public static List<Product> getSingleTicketList() {
        // Each call returns the same unmodifiable instance. Because the product in it is
        // constructed independently, editing the first entry of allTickets does not change this
        // list unless both declarations are edited together.
        return singleTicketList;
    }

    // Holds only the adult single ticket.
    private static final List<Product> singleTicketList = List.of(
            new Product(
                    ProductId.checkProductId("e6de396f-89a0-4fd9-a7d6-2a5182bb719b"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            151.0,
                            16.18
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            10800,
                            true,
                            25,
                            5,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            )
    );
    /**
     * The literals in these 64 entries follow fixed patterns that should be kept when editing. In
     * every entry, the price's third number equals the second multiplied by 12 / 112 and rounded
     * to cents, matching the 12.0 rate (151.0 gives 1812 / 112 ≈ 16.18). Single tickets pass
     * false, true and 25 as the first, third and fourth ZoneToZone arguments, while every other
     * section passes true, false and 1. For single tickets, the second argument is 3600 + 1800 ×
     * (fifth − 1), so a fifth argument of 5 gives 10800. The sixth argument is true exactly where
     * the fifth is its section's maximum.
     */
    private static final List<Product> allTickets = List.of(

            // =========================
            // Single ticket
            // =========================
            new Product(
                    ProductId.checkProductId("e6de396f-89a0-4fd9-a7d6-2a5182bb719b"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            151.0,
                            16.18
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            10800,
                            true,
                            25,
                            5,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("eb2067f4-3a41-451e-a3a9-85d17ac9aec6"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            124.0,
                            13.29
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            9000,
                            true,
                            25,
                            4,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("d8e855ec-8fc9-4de8-85a4-d07bff691a2d"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            97.0,
                            10.39
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            7200,
                            true,
                            25,
                            3,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("5e7df71f-dc3e-46c1-b963-de2218d9496a"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            69.0,
                            7.39
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            5400,
                            true,
                            25,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("067b7ce7-300c-4bb8-b1af-f08467d46b06"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            42.0,
                            4.5
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            3600,
                            true,
                            25,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("f218aa4b-9d2e-4daf-b058-9ee3248a4615"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            59.0,
                            6.32
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            10800,
                            true,
                            25,
                            5,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("2229498f-4d61-4e13-861a-9974ccf559dd"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            48.0,
                            5.14
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            9000,
                            true,
                            25,
                            4,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("9c134204-3067-4d9a-b805-3bb9f1b1e77e"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            37.0,
                            3.96
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            7200,
                            true,
                            25,
                            3,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("d22f8dba-721b-4ac3-aa89-4e906ec52cfb"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            27.0,
                            2.89
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            5400,
                            true,
                            25,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("99980455-f029-4d3e-a368-4fa283a223bb"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            17.0,
                            1.82
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            3600,
                            true,
                            25,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("4063c8f6-8454-429e-8a8c-b2714c0d3ac9"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            74.0,
                            7.93
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            10800,
                            true,
                            25,
                            5,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("b00a53a7-5da5-4cd7-95a6-d646fce829e0"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            60.0,
                            6.43
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            9000,
                            true,
                            25,
                            4,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("ff9f0a26-f048-4ad7-819b-9ae6695d5c8c"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            47.0,
                            5.04
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            7200,
                            true,
                            25,
                            3,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("a4e0f3a9-a86f-4842-a0be-9769cf523a9d"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            34.0,
                            3.64
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            5400,
                            true,
                            25,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("d25104e7-d80e-4c03-851b-fd19ebf525b4"),
                    "TICKET",
                    "Single ticket",
                    ProductGroupKey.checkProductGroupKey("f8458790-d0d7-42c0-a3dc-fa34858e66ea"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            21.0,
                            2.25
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            false,
                            3600,
                            true,
                            25,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket"),
                    List.of(),
                    null
            ),

            // =========================
            // 24-hour ticket
            // =========================
            new Product(
                    ProductId.checkProductId("88704dad-97c0-4866-8172-03142ddb3406"),
                    "TICKET",
                    "24-hour ticket",
                    ProductGroupKey.checkProductGroupKey("ef4bdc5a-9166-499b-a617-139c02794815"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            291.0,
                            31.18
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            86400,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_24h"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("91a4aacc-bd20-48cf-8dd3-e4d3d9ab18bf"),
                    "TICKET",
                    "24-hour ticket",
                    ProductGroupKey.checkProductGroupKey("ef4bdc5a-9166-499b-a617-139c02794815"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            209.0,
                            22.39
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            86400,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_24h"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("85b21876-177e-4d04-b14a-2e3a5031927d"),
                    "TICKET",
                    "24-hour ticket",
                    ProductGroupKey.checkProductGroupKey("ef4bdc5a-9166-499b-a617-139c02794815"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            127.0,
                            13.61
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            86400,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_24h"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("d02c57bc-5e82-471e-8bcd-4d27583b7f7e"),
                    "TICKET",
                    "24-hour ticket",
                    ProductGroupKey.checkProductGroupKey("ef4bdc5a-9166-499b-a617-139c02794815"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            146.0,
                            15.64
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            86400,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_24h"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("5fcaa61d-c13d-42df-943b-fe67554e2ace"),
                    "TICKET",
                    "24-hour ticket",
                    ProductGroupKey.checkProductGroupKey("ef4bdc5a-9166-499b-a617-139c02794815"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            105.0,
                            11.25
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            86400,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_24h"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("dc0c6112-eda9-4025-8ade-37e551dada86"),
                    "TICKET",
                    "24-hour ticket",
                    ProductGroupKey.checkProductGroupKey("ef4bdc5a-9166-499b-a617-139c02794815"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            64.0,
                            6.86
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            86400,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_24h"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("a87b84c7-208a-45bc-977f-f458bde6363f"),
                    "TICKET",
                    "24-hour ticket",
                    ProductGroupKey.checkProductGroupKey("ef4bdc5a-9166-499b-a617-139c02794815"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            146.0,
                            15.64
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            86400,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_24h"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("ffa5e726-3944-4edf-8d61-07c760254d01"),
                    "TICKET",
                    "24-hour ticket",
                    ProductGroupKey.checkProductGroupKey("ef4bdc5a-9166-499b-a617-139c02794815"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            105.0,
                            11.25
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            86400,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_24h"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("0eb5720d-2b8d-48e6-be52-f736140e9c74"),
                    "TICKET",
                    "24-hour ticket",
                    ProductGroupKey.checkProductGroupKey("ef4bdc5a-9166-499b-a617-139c02794815"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            64.0,
                            6.86
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            86400,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_24h"),
                    List.of(),
                    null
            ),

            // =========================
            // 7-day ticket
            // =========================
            new Product(
                    ProductId.checkProductId("f55d4d0c-0af9-479f-be74-4ea0caa4b4e2"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            852.0,
                            91.29
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("3823701c-dfdc-4479-bc79-8d00b2d36169"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            615.0,
                            65.89
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("38b4747f-edd5-4525-8270-4f16e50e3b18"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            352.0,
                            37.71
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("b6ab28a5-7396-48c8-b1fe-f997c2d3dd5d"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            426.0,
                            45.64
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("b3146a6c-e960-4909-912b-0147ba60f025"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            307.0,
                            32.89
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("6d85112a-8d44-4eb6-9ad9-3c187d7a967a"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            177.0,
                            18.96
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("7a3b2787-b518-4b67-86f8-cf126eb49555"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            426.0,
                            45.64
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("4b6adf9f-72bd-4833-9b90-f8fbf86a07f6"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            307.0,
                            32.89
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("2cc05b46-cb98-4f56-9545-5c5ba42a5738"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            177.0,
                            18.96
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("8b07c697-b0f0-441f-ad38-c60764001597"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            426.0,
                            45.64
                    ),
                    InlineStringUtils.of("YOUTH"),
                    new ProductUserProfileText(
                            "Youth",
                            "Youths",
                            "Youths between 18 and 19"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("1a3a5565-d7d9-4288-bda2-7cf1bb019a03"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            307.0,
                            32.89
                    ),
                    InlineStringUtils.of("YOUTH"),
                    new ProductUserProfileText(
                            "Youth",
                            "Youths",
                            "Youths between 18 and 19"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("1108794d-be82-4e94-9ccb-30f56268cd30"),
                    "TICKET",
                    "7-day ticket",
                    ProductGroupKey.checkProductGroupKey("cfcbd82a-757a-4745-a167-b9f5fb040dbc"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            177.0,
                            18.96
                    ),
                    InlineStringUtils.of("YOUTH"),
                    new ProductUserProfileText(
                            "Youth",
                            "Youths",
                            "Youths between 18 and 19"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            604800,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_7d"),
                    List.of(),
                    null
            ),

            // =========================
            // 30-day ticket
            // =========================
            new Product(
                    ProductId.checkProductId("7f7563ef-8844-4ff8-9cd4-e3a0c0fbc785"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(
                                    "RUT:TariffZone:227"
                            ),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            747.0,
                            80.04
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("e5708c3e-fae5-4d45-870f-1fc4370b6c30"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(
                                    "RUT:TariffZone:227"
                            ),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            314.0,
                            33.64
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("fc9269ba-7d84-4d94-bc3c-68273a8d301f"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(
                                    "RUT:TariffZone:227"
                            ),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            448.0,
                            48.0
                    ),
                    InlineStringUtils.of("STUDENT"),
                    new ProductUserProfileText(
                            "Student",
                            "Students",
                            "Students under 30"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("3e8c8928-4bd6-4859-9053-26349f40e895"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(
                                    "RUT:TariffZone:227"
                            ),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            374.0,
                            40.07
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("8259063e-e1b9-4d97-8053-4931ed76c43a"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(
                                    "RUT:TariffZone:227"
                            ),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            314.0,
                            33.64
                    ),
                    InlineStringUtils.of("YOUTH"),
                    new ProductUserProfileText(
                            "Youth",
                            "Youths",
                            "Youths between 18 and 19"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("de016b30-8200-4e9f-bd31-424db94e5c4a"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            2285.0,
                            244.82
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("a7766a7f-5e69-4313-9724-e46d7fd0c5ae"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            1589.0,
                            170.25
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("ac60419b-dab4-4333-aea1-cdd6efbd30ae"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            897.0,
                            96.11
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("9f287ca1-3f80-486f-818e-1dc6141038c3"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            524.0,
                            56.14
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("a98fa63b-88e7-4345-89b1-bf6e981290bd"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            419.0,
                            44.89
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("53d1402a-c1f2-4491-8893-f481a5aad394"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            314.0,
                            33.64
                    ),
                    InlineStringUtils.of("CHILD"),
                    new ProductUserProfileText(
                            "Child",
                            "Children",
                            "Children 6-17 år"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("dd191a3a-bb35-4b43-aa50-8e227a17be98"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            1371.0,
                            146.89
                    ),
                    InlineStringUtils.of("STUDENT"),
                    new ProductUserProfileText(
                            "Student",
                            "Students",
                            "Students under 30"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("d67b8906-1919-43b9-a801-5f5265e30328"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            954.0,
                            102.21
                    ),
                    InlineStringUtils.of("STUDENT"),
                    new ProductUserProfileText(
                            "Student",
                            "Students",
                            "Students under 30"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("99a3a58a-4140-41df-b4b5-d64f63d73da9"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            537.0,
                            57.54
                    ),
                    InlineStringUtils.of("STUDENT"),
                    new ProductUserProfileText(
                            "Student",
                            "Students",
                            "Students under 30"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("f55d6577-d8cb-4225-88b4-359d8017d974"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            1142.0,
                            122.36
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("6949179e-5d82-4913-87a9-eed3c4738fda"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            796.0,
                            85.29
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("ef6a2712-1b91-47dc-b38b-7cb1e1813d0a"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            449.0,
                            48.11
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("148c6130-35df-4405-a717-5e56157cd44a"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            524.0,
                            56.14
                    ),
                    InlineStringUtils.of("YOUTH"),
                    new ProductUserProfileText(
                            "Youth",
                            "Youths",
                            "Youths between 18 and 19"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("085f9383-6da2-4afe-9aba-679e074ff8e7"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            419.0,
                            44.89
                    ),
                    InlineStringUtils.of("YOUTH"),
                    new ProductUserProfileText(
                            "Youth",
                            "Youths",
                            "Youths between 18 and 19"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("cc4335d5-6a2d-412d-b338-87ea6136e724"),
                    "TICKET",
                    "30-day ticket",
                    ProductGroupKey.checkProductGroupKey("b690033f-e2d6-44db-b735-3cc8cd2d5a73"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            314.0,
                            33.64
                    ),
                    InlineStringUtils.of("YOUTH"),
                    new ProductUserProfileText(
                            "Youth",
                            "Youths",
                            "Youths between 18 and 19"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            2592000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_30d"),
                    List.of(),
                    null
            ),

            // =========================
            // 365-day ticket
            // =========================
            new Product(
                    ProductId.checkProductId("ff4a1598-45a5-42e1-be45-05d8f5361613"),
                    "TICKET",
                    "365-day ticket",
                    ProductGroupKey.checkProductGroupKey("b19a6211-2493-424d-946c-9951d758ea44"),
                    new ProductExtraFilter(
                            List.of(
                                    "RUT:TariffZone:227"
                            ),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            7470.0,
                            800.36
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            31536000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_365d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("28bc3134-60cf-4f91-9d9b-0f4a2b7cbf36"),
                    "TICKET",
                    "365-day ticket",
                    ProductGroupKey.checkProductGroupKey("b19a6211-2493-424d-946c-9951d758ea44"),
                    new ProductExtraFilter(
                            List.of(
                                    "RUT:TariffZone:227"
                            ),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            3740.0,
                            400.71
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            31536000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_365d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("37a032ab-b521-4bc9-9a69-4d32106e6546"),
                    "TICKET",
                    "365-day ticket",
                    ProductGroupKey.checkProductGroupKey("b19a6211-2493-424d-946c-9951d758ea44"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            22845.0,
                            2447.68
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            31536000,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_365d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("0c5bd94a-94fe-4ef1-94c7-1fafa7bdf917"),
                    "TICKET",
                    "365-day ticket",
                    ProductGroupKey.checkProductGroupKey("b19a6211-2493-424d-946c-9951d758ea44"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            15894.0,
                            1702.93
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            31536000,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_365d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("c8f990d6-c792-47de-a411-c977f3f6c714"),
                    "TICKET",
                    "365-day ticket",
                    ProductGroupKey.checkProductGroupKey("b19a6211-2493-424d-946c-9951d758ea44"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            8966.0,
                            960.64
                    ),
                    InlineStringUtils.of("ADULT"),
                    new ProductUserProfileText(
                            "Adult",
                            "Adults",
                            "Adult"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            31536000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_365d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("5df9c0a3-0993-45c9-b48f-3e6954196551"),
                    "TICKET",
                    "365-day ticket",
                    ProductGroupKey.checkProductGroupKey("b19a6211-2493-424d-946c-9951d758ea44"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            11422.0,
                            1223.79
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            31536000,
                            false,
                            1,
                            3,
                            true,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_365d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("b245a930-6744-4fef-abb4-863b01bbe579"),
                    "TICKET",
                    "365-day ticket",
                    ProductGroupKey.checkProductGroupKey("b19a6211-2493-424d-946c-9951d758ea44"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            7947.0,
                            851.46
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            31536000,
                            false,
                            1,
                            2,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_365d"),
                    List.of(),
                    null
            ),
            new Product(
                    ProductId.checkProductId("7f128f50-71d5-4d2a-953f-2539b710d79c"),
                    "TICKET",
                    "365-day ticket",
                    ProductGroupKey.checkProductGroupKey("b19a6211-2493-424d-946c-9951d758ea44"),
                    new ProductExtraFilter(
                            List.of(),
                            List.of(),
                            List.of(),
                            List.of()
                    ),
                    null,
                    new ProductPrice.Fixed(
                            new ProductPriceVatInformation(
                                    "Persontransport",
                                    "Persontransport",
                                    12.0
                            ),
                            4483.0,
                            480.32
                    ),
                    InlineStringUtils.of("SENIOR"),
                    new ProductUserProfileText(
                            "Senior",
                            "Seniors",
                            "Senior over 67"
                    ),
                    new ProductDetails.ZoneToZone(
                            true,
                            31536000,
                            false,
                            1,
                            1,
                            false,
                            false
                    ),
                    new DisplayText.LiteralText("ticket_365d"),
                    List.of(),
                    null
            )
    );
}
