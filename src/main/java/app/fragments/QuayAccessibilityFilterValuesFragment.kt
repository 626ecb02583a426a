/*
 * Holds the id, title and platform assessments parsed by QuayAccessibilityAdapters. Each
 * PlatformAssessment pairs the response __typename with a FilterItemFragment read from the same
 * JSON object.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class QuayAccessibilityFilterValuesFragment(
  val id: String,
  val title: String,
  val platformAssessments: List<PlatformAssessment>
) : Fragment.Data {
  override fun toString(): String = "QuayAccessibilityFilterValuesFragment(id=$id, title=$title, platformAssessments=$platformAssessments)"

  data class PlatformAssessment(
    val __typename: String,
    val filterItemFragment: FilterItemFragment
  ) {
    override fun toString(): String = "PlatformAssessment(__typename=$__typename, filterItemFragment=$filterItemFragment)"
  }
}
