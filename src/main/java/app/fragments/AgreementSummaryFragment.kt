/*
 * Holds a GraphQL fragment's parsed data as three parts (body, link and title), each pairing its
 * __typename with a TextFragment.
 */
package app.fragments

data class AgreementSummaryFragment(
  val body: Body,
  val link: Link,
  val title: Title,
) : com.apollographql.apollo.api.Fragment.Data {
  data class Body(
    val __typename: kotlin.String,
    val textFragment: TextFragment,
  )

  data class Link(
    val __typename: kotlin.String,
    val textFragment: TextFragment,
  )

  data class Title(
    val __typename: kotlin.String,
    val textFragment: TextFragment,
  )
}
