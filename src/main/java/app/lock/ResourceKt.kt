/*
 * Runs action and then closes the resource, skipping both when it is not open.
 */
package app.lock

inline fun Resource.useIfOpen(action: () -> Unit) {
    if(!isOpen()) return

    try {
        action()
    } finally {
        close()
    }
}
