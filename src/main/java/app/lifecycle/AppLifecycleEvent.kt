/*
 * Singleton events marking the app entering the foreground or the background.
 */
package app.lifecycle

sealed class AppLifecycleEvent {
    object Background : AppLifecycleEvent()
    object Foreground : AppLifecycleEvent()
}
