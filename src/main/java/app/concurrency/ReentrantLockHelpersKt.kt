package app.concurrency

import java.util.concurrent.locks.ReentrantLock

// Intentionally does nothing.
public fun ReentrantLock.checkLock() {}
