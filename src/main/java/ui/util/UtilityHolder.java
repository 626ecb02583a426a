/*
 * Empty holder class whose private constructor blocks instantiation.
 */
package ui.util;

public final class UtilityHolder {

    private UtilityHolder() {}
}
