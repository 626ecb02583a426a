/*
 * Reads typed values from SharedPreferences and turns one key into a Flow. getPreference picks the
 * getter from the runtime type of defaultValue. observeKey emits the current value, then re-reads
 * it through getPreference each time the listener reports that the same key changed, running on
 * the given dispatcher.
 */
package no.calvadex.lib.util.extension

import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * A null default, or an unsupported type such as Double, reaches the else branch and throws
 * IllegalArgumentException.
 */
@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
inline fun <reified T> SharedPreferences.getPreference(key: String, defaultValue: T): T =
  when (defaultValue) {
    is String -> getString(key, defaultValue)
    is Int -> getInt(key, defaultValue)
    is Long -> getLong(key, defaultValue)
    is Boolean -> getBoolean(key, defaultValue)
    is Float -> getFloat(key, defaultValue)
    is MutableSet<*> -> getStringSet(key, defaultValue as MutableSet<String>)
    is Set<*> -> getStringSet(key, defaultValue as Set<String>)
    else -> throw IllegalArgumentException("Generic type not handle ${T::class.java.name}")
  } as T

@ExperimentalCoroutinesApi
inline fun <reified T> SharedPreferences.observeKey(
  key: String,
  defaultValue: T,
  dispatcher: CoroutineContext = Dispatchers.Default
): Flow<T> =
  channelFlow<T> {
    trySend(getPreference(key, defaultValue))

    val listener =
      SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (key == changedKey) {
          trySend(getPreference(key, defaultValue))
        }
      }
    // The awaitClose lambda keeps a reference to the listener, which matters because
    // SharedPreferences holds listeners weakly; on cancellation the listener is unregistered.
    registerOnSharedPreferenceChangeListener(listener)

    awaitClose {
      unregisterOnSharedPreferenceChangeListener(listener)
    }
  }.flowOn(dispatcher)
