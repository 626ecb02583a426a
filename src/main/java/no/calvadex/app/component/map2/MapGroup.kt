/*
 * Base for map groups that run coroutine work in a scope tied to a resume, pause and destroy
 * lifecycle. onPause and destroy cancel the scope, and onResume replaces a cancelled one, so work
 * launched on it runs only between onResume and onPause. onResume also invalidates any attached
 * presenter, while destroy drops the presenter and marks the group disposed.
 */
package no.calvadex.app.component.map2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class MapGroup {

    var presenter: MapState? = null

    private var resumed: Boolean = false
    private var disposed: Boolean = false
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings, and
     * Main.immediate runs launched code at once when already on the main thread.
     */
    var scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    abstract fun groupTypes(): List<MapBinding>

    fun releasePresenter() {
        presenter?.invalidate()
    }

    fun isResumed() = resumed

    fun isDisposed() = disposed

    open fun onAttached() {
    }

    open fun destroy() {
        if (scope.isActive) {
            scope.cancel()
        }
        presenter = null
        disposed = true
    }

    open fun onResume() {
        // A cancelled scope cannot be reused, so create a fresh one
        if (!scope.isActive) {
            scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        }
        releasePresenter()
        resumed = true
    }

    open fun onPause() {
        if (scope.isActive) {
            scope.cancel()
        }
        resumed = false
    }

    override fun toString(): String {
        return "${this::class.java.simpleName} isResumed=$resumed isDisposed=$disposed"
    }
}
