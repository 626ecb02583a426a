/*
 * Runs block inside a synchronized section that locks on the receiver object.
 */
package app.concurrency

public inline fun <R> Any.runSynchronized(block: () -> R): R = synchronized(this, block)
