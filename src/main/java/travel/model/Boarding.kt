/*
 * Declares four boarding values, All, AlightingOnly, BoardingOnly and None, with no behaviour.
 */
package travel.model

enum class Boarding { All, AlightingOnly, BoardingOnly, None }
