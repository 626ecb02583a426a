/*
 * Exposes an AtomicLong's get and set as a value property.
 */
package app.concurrency

import java.util.concurrent.atomic.AtomicLong

var AtomicLong.value: Long
  get() = get()
  set(value) = set(value)
