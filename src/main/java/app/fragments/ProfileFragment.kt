/*
 * Holds a user profile as Apollo fragment data; only id, terms acceptance and the user group list
 * are non-null.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProfileFragment(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val email: String?,
    val emailVerificationStatus: String?,
    val mfa: Boolean?,
    val needsToAcceptTerms: Boolean,
    val trackingId: String?,
    val userGroups: List<String>,
) : Fragment.Data
