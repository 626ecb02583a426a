package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * Severity level of a situation
 **/
enum class SituationSeverity(
  val rawValue: String,
) {
  /**
   * Unknown severity
   **/
  UNKNOWN("UNKNOWN"),

  /**
   * No impact
   **/
  NO_IMPACT("NO_IMPACT"),

  /**
   * Very slight
   **/
  VERY_SLIGHT("VERY_SLIGHT"),

  /**
   * Slight
   **/
  SLIGHT("SLIGHT"),

  /**
   * Normal
   **/
  NORMAL("NORMAL"),

  /**
   * Severe
   **/
  SEVERE("SEVERE"),

  /**
   * Very severe
   **/
  VERY_SEVERE("VERY_SEVERE"),

  /**
   * Undefined
   **/
  UNDEFINED("UNDEFINED"),

  /**
   * Auto generated constant for unknown enum values
   **/
  UNKNOWN__("UNKNOWN__"),
  /**
   * The semicolon ends the constant list so the companion object can follow; UNKNOWN__ must stay
   * last here.
   */
  ;

  companion object {
    /**
     * Lists every raw value except UNKNOWN__; keep it in step with knownEntries when constants
     * change.
     */
    val type: EnumType = EnumType("SituationSeverity", listOf("UNKNOWN", "NO_IMPACT", "VERY_SLIGHT", "SLIGHT", "NORMAL", "SEVERE", "VERY_SEVERE", "UNDEFINED"))

	/**
	 * All [entries] values except for UNKNOWN__
     **/
	val knownEntries: List<SituationSeverity>
		get() = listOf(UNKNOWN, NO_IMPACT, VERY_SLIGHT, SLIGHT, NORMAL, SEVERE, VERY_SEVERE, UNDEFINED)

	@Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
	fun knownValues(): Array<SituationSeverity> = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "severe" or any unlisted string gives UNKNOWN__,
     * never the declared UNKNOWN.
     */
    fun fromRawValue(rawValue: String): SituationSeverity = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }}
