// Stand-in for the Mapbox Maps SDK (not served; a renderer): the SDK's settings store, kept in memory.
package com.mapbox.common

import com.mapbox.bindgen.Value

enum class SettingsServiceStorageType { NON_PERSISTENT, PERSISTENT }

class SettingsService {
    private val values = mutableMapOf<String, Value>()
    fun set(key: String, value: Value) {
        values[key] = value
    }
    fun get(key: String): Value? = values[key]
}

object SettingsServiceFactory {
    private val services = mutableMapOf<SettingsServiceStorageType, SettingsService>()
    fun getInstance(storageType: SettingsServiceStorageType): SettingsService = services.getOrPut(storageType) { SettingsService() }
}
