package localcache

/** What moving the data kept on the device while logged out into the user's account came to. */
sealed class LocalCacheData {
    /** [value]: the names of the favourites the account did not take, joined with ", ". */
    data class Uploaded(val value: String?) : LocalCacheData()

    /** [message]: the names of the favourites that could not be moved. */
    data class Failed(val message: String?) : LocalCacheData()

    data class ConflictData(val email: String?) : LocalCacheData()
}
