/*
 * Sealed set of tutorial actions covering pager moves, notification permission or settings, going
 * back, and starting either kind of rental. Only ResetPagerState carries data, a page index.
 */
package no.calvadex.app.feature.fentetix.common.tutorial

sealed class TutorialAction {
    data object ScrollToNextPage : TutorialAction()

    data class ResetPagerState(val index: Int) : TutorialAction()

    data object RequestNotificationPermission : TutorialAction()

    data object OpenNotificationSettings : TutorialAction()

    data object NavigateBack : TutorialAction()

    data object StartEVehicleRental : TutorialAction()

    data object StartPelbeTecRental : TutorialAction()
}
