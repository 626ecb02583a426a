/*
 * Empty final class; it declares no fields or methods.
 */
package no.renbeto.ds.component.bottomsheet;

public final class BottomSheetDefaults {
}
