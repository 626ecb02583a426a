/*
 * Exposes an AtomicReference's get and set as a generic value property.
 */
package app.concurrency

import java.util.concurrent.atomic.AtomicReference

var <T> AtomicReference<T>.value: T
  get() = get()
  set(value) = set(value)
