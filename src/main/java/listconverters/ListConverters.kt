package listconverters

/** Named in AppDatabase's @TypeConverters; its DAOs build the list converters they use themselves. */
class ListConverters
