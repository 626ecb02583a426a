package composables

/** The colour a vehicle's remaining range is shown in. */
enum class RangeColor { RED, GREEN }
