package no.calvadex.app.component.button

/** The look of a [StyledButton]. */
enum class ButtonStyle { Default, Error }
