/*
 * Apollo fragment data carrying a single legacy description, which may be null.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class LegacyNoticeInterfaceFragment(
  val legacyDescription: String?
) : Fragment.Data
