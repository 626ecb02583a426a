/*
 * Wraps a given ViewModelStore so it can serve as a ViewModelStoreOwner.
 */
package no.calvadex.app.component.bottomsheet2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

data class SheetViewModelStoreOwner(override val viewModelStore: ViewModelStore) : ViewModelStoreOwner
