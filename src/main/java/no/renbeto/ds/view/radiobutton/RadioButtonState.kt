/*
 * The five looks that TetRadioButton maps to an icon and tint.
 */
package no.renbeto.ds.view.radiobutton

enum class RadioButtonState {
    CHECKED,
    DISABLED_CHECKED,
    UNCHECKED,
    DISABLED_UNCHECKED,
    ERROR
}
