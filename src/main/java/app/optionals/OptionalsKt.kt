/*
 * Extensions that turn a java.util.Optional into Kotlin forms: a nullable value, a fallback, an
 * append into a given collection, or a sequence, list or set with zero or one element. Each checks
 * isPresent before get(), so get() never runs on an empty Optional.
 */
package app.optionals

import java.util.Optional

import kotlin.SinceKotlin

@SinceKotlin("1.8")
public inline fun <T : Any> Optional<out T>.asSequence(): Sequence<T> {
  return when (isPresent) {
    true  -> sequenceOf(get())
    false -> emptySequence()
  }
}

@SinceKotlin("1.8")
public inline infix fun <T> Optional<out T & Any>.getOrDefault(defaultValue: T): T {
  return when (isPresent) {
    true  -> get()
    false -> defaultValue
  }
}

@SinceKotlin("1.8")
public inline infix fun <T> Optional<out T & Any>.getOrDefault(defaultValue: () -> T): T {
  return when (isPresent) {
    true  -> get()
    // The lambda runs only when the Optional is empty, so a costly default is not built when a
    // value exists.
    false -> defaultValue()
  }
}

@SinceKotlin("1.8")
public inline fun <T : Any> Optional<T>.orNull(): T? =
  orElse(null)

@SinceKotlin("1.8")
public inline fun <T : Any, C : MutableCollection<in T>> Optional<T>.appendTo(destination: C): C {
  if (isPresent) {
    destination += get()
  }

  return destination
}

@SinceKotlin("1.8")
public inline fun <T : Any> Optional<out T>.toList(): List<T> {
  return when (isPresent) {
    true  -> listOf(get())
    false -> emptyList()
  }
}

@SinceKotlin("1.8")
public inline fun <T : Any> Optional<out T>.toSet(): Set<T> {
  return when (isPresent) {
    true  -> setOf(get())
    false -> emptySet()
  }
}
