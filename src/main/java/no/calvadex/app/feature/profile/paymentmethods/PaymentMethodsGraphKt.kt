/*
 * Registers a nested navigation graph under TicketRoute.PaymentMethods with four bottom-navigation
 * destinations: the list, adding a method, card details and Cyrazo details. The public extension
 * sets up only the outer graph and hands destination registration to a private helper. Every
 * destination closes over the same NavHostController. The list is the only destination that
 * declares a deep link.
 */
package no.calvadex.app.feature.profile.paymentmethods

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import androidx.navigation.toRoute
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.profile.carddetails.CardDetailsScreen
import no.calvadex.app.feature.profile.paymentmethods.addpaymentmethod.AddPaymentMethodsScreen
import no.calvadex.app.feature.profile.vippsdetails.CyrazoDetailsScreen
import ticket.screen.TicketRoute

public fun NavGraphBuilder.paymentMethodsGraph(
  navController: NavHostController,
) {
  val startRoute = PaymentMethodsDirection.PaymentMethodsList
  // The lambda captures navController so the helper can give it to the screens.
  val builder: (NavGraphBuilder) -> Unit = { navigation ->
    buildPaymentMethodsGraph(navController = navController, navigation = navigation)
  }
  // Entering TicketRoute.PaymentMethods always lands on the list, since it is the start destination.
  navigation<TicketRoute.PaymentMethods>(
    startDestination = startRoute,
    builder = builder,
  )
}

private fun buildPaymentMethodsGraph(navController: NavHostController, navigation: NavGraphBuilder) {
  // The payment methods list can be opened directly through an app link
  val deepLink = listOf(
    navDeepLink<PaymentMethodsDirection.PaymentMethodsList>(
      basePath = "https://applink.dev.example/open-dev?action=payment"
    )
  )

  navigation.bottomNavComposable<PaymentMethodsDirection.PaymentMethodsList>(
    deepLinks = deepLink,
  ) {
    ListPaymentMethodsScreen(navController)
  }

  navigation.bottomNavComposable<PaymentMethodsDirection.AddPaymentMethod>(
    deepLinks = emptyList(),
  ) {
    AddPaymentMethodsScreen(navController)
  }

  navigation.bottomNavComposable<PaymentMethodsDirection.PaymentMethodCardDetails>(
    deepLinks = emptyList(),
  ) { backStackEntry ->
    val id =
      backStackEntry.toRoute<PaymentMethodsDirection.PaymentMethodCardDetails>().cardId
    CardDetailsScreen(navController, id)
  }

  navigation.bottomNavComposable<PaymentMethodsDirection.PaymentMethodCyrazoDetails>(
    deepLinks = emptyList(),
  ) {
    // This screen gets only a pop-back callback rather than the controller itself.
    CyrazoDetailsScreen(
      onNavigateBack = {
        navController.popBackStack()
      }
    )
  }

}
