/*
 * Holds a private default limit of one for purchase mapping.
 */
package no.calvadex.app.feature.tickettab.purchase.mappers;

public final class PurchaseMapperConstants {
    private static final int defaultLimit = 1;
}
