/*
 * Lists the user intents the test parking picture screen can raise, each a singleton with no
 * payload.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture

internal sealed class TestParkingPictureAction {
    data object TakePhoto : TestParkingPictureAction()

    data object RequestCameraPermission : TestParkingPictureAction()

    data object OpenSettings : TestParkingPictureAction()

    data object ShowImageDetails : TestParkingPictureAction()
}
