package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2

@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
object KeyValueAdapters {
    object KeyValueAdapter : Adapter<ExtraFieldFragment> {
        /**
         * The when branches in fromJson use these positions: 0 icon, 1 key, 2 title, 3 value. Keep
         * the list and the branches in step.
         */
        private val RESPONSE_FIELDS: List<String> = listOf("icon", "key", "title", "value")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: U1.f_2,
            customScalarAdapters: CustomScalarAdapters,
        ): ExtraFieldFragment {
            var icon: ExtraFieldFragment.Icon? = null
            var key: String? = null
            var title: String? = null
            var value: String? = null
            while (true) {
                when (reader.J3(RESPONSE_FIELDS)) {
                    0 -> icon = b_2.g(KeyValueIconRefAdapter, true)
                        .fromJson(reader, customScalarAdapters)
                    1 -> key = b_2.a.fromJson(reader, customScalarAdapters)
                    // title goes through b_2.i while key and value use b_2.a. It is the only field
                    // not sent to g_2.d.
                    2 -> title = b_2.i.fromJson(reader, customScalarAdapters)
                    3 -> value = b_2.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // title stays null when absent. icon, key and value must have been read, or g_2.d
            // receives the missing name.
            return ExtraFieldFragment(
                icon = icon ?: g_2.d(reader, "icon"),
                key = key ?: g_2.d(reader, "key"),
                title = title,
                value = value ?: g_2.d(reader, "value")
            )
        }

        override fun toJson(
            writer: U1.h_2,
            customScalarAdapters: CustomScalarAdapters,
            value: ExtraFieldFragment,
        ) {
            writer.Q1("icon")
            b_2.g(KeyValueIconRefAdapter, true)
                .toJson(writer, customScalarAdapters, value.icon)
            writer.Q1("key")
            b_2.a.toJson(writer, customScalarAdapters, value.key)
            // The title key is always written. value.title is passed as is, including null.
            writer.Q1("title")
            b_2.i.toJson(writer, customScalarAdapters, value.title)
            writer.Q1("value")
            b_2.a.toJson(writer, customScalarAdapters, value.value)
        }
    }

    object KeyValueIconRefAdapter : Adapter<ExtraFieldFragment.Icon> {
        private val RESPONSE_FIELDS: List<String> = listOf("__typename")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: U1.f_2,
            customScalarAdapters: CustomScalarAdapters,
        ): ExtraFieldFragment.Icon {
            var typename: String? = null
            // Only __typename is consumed here. Any other result stops the scan before the icon
            // fields are read.
            loop@while (true) {
                when (reader.J3(RESPONSE_FIELDS)) {
                    0 -> typename = b_2.a.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment's fields are read from the same object again.
            reader.U()
            val iconFragment = IconAdapter.fromJson(reader, customScalarAdapters)
            return ExtraFieldFragment.Icon(
                typename = typename ?: g_2.d(reader, "__typename"),
                iconFragment = iconFragment
            )
        }

        override fun toJson(
            writer: U1.h_2,
            customScalarAdapters: CustomScalarAdapters,
            value: ExtraFieldFragment.Icon,
        ) {
            writer.Q1("__typename")
            b_2.a.toJson(writer, customScalarAdapters, value.typename)
            // The icon fragment has no key of its own. Its fields land in this object after
            // __typename, matching fromJson.
            IconAdapter.toJson(writer, customScalarAdapters, value.iconFragment)
        }
    }
}
