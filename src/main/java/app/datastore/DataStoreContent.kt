/*
 * Pairs an integer version code with a nullable payload of any type.
 */
package app.datastore

data class DataStoreContent<T>(
    val versionCode: Int,
    val data: T?
)
