package converters

// Named in AppDatabase's @TypeConverters. Each of its DAOs builds the converters it uses itself,
// so these declare no conversions of their own.

class DateTimeConverters

class EnumConverters
