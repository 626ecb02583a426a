package no.renbeto.ds.component.bottomsheet

/**
 * Measured heights used for sheet geometry (peek, body and footer content).
 */
data class TetBottomSheetLayoutMetrics(
  val peekContentHeight: Int = 0,
  val totalHeight: Int = 0,
  val bodyContentHeight: Int = 0,
  val footerContentHeight: Int = 0,
) {
  /**
   * True only when all four heights are zero, which is also the default-constructed value.
   */
  val isEmpty: Boolean
    get() =
      peekContentHeight == 0 &&
        totalHeight == 0 &&
        bodyContentHeight == 0 &&
        footerContentHeight == 0
}
