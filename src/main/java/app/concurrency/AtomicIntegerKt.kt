/*
 * Lets an AtomicInteger be read and written through a value property.
 */
package app.concurrency

import java.util.concurrent.atomic.AtomicInteger

var AtomicInteger.value: Int
  get() = get()
  set(value) = set(value)
