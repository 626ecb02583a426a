/*
 * Converts the JSON response of NotificationCategoriesQuery into its Data classes and back, with
 * one adapter per response shape. Data holds a list of categories, and each category holds a
 * description, a name and a list of topics. Each topic holds its own description, name and
 * subscribed flag. Every fromJson follows the same pattern: it declares nullable locals, loops
 * over selectName assigning by index into responseNames, and then calls a constructor that sends
 * any unseen field to missingField. Every toJson writes the names in responseNames order, and
 * nested values go through obj() and list(), which supply the surrounding object and array.
 */
package app.graphql.adapters

import app.graphql.NotificationCategoriesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.io.IOException

object ResponseAdapters {

    /**
     * Adapter for the whole Data payload, whose only field is the notificationCategories array;
     * each element is read by TopicGroupAdapter.
     */
    object NotificationCategoriesAdapter : Adapter<NotificationCategoriesQuery.Data> {

        /**
         * The position of a name in this list is the value selectName returns, so the when
         * branches below depend on this order.
         */
        val responseNames: List<String> = listOf("notificationCategories")


        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): NotificationCategoriesQuery.Data {
            var notificationCategories: List<NotificationCategoriesQuery.NotificationCategory>? = null

            // Fields are taken in whatever order they arrive, and the loop ends once selectName
            // yields no index from responseNames.
            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    // list() handles the JSON array and obj() opens and closes each element
                    // object, so an empty array gives an empty list rather than a missing field.
                    0 -> notificationCategories = TopicGroupAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // missingField returns Nothing, so a response without notificationCategories throws
            // here instead of building Data with a null.
            return NotificationCategoriesQuery.Data(
                    notificationCategories = notificationCategories ?: missingField(reader, "notificationCategories")
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationCategoriesQuery.Data) {
            // Only the name/value pair is written; whatever wraps this adapter must open and close
            // the enclosing object.
            writer.name("notificationCategories")
            TopicGroupAdapter.obj().list().toJson(writer, customScalarAdapters, value.notificationCategories)
        }
    }

    /**
     * Reads the Description1 shape found inside each Topic.
     */
    object GroupDescriptionAdapter : Adapter<NotificationCategoriesQuery.Description1> {

        val responseNames: List<String> = listOf("text")


        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): NotificationCategoriesQuery.Description1 {
            var text: String? = null

            // Only index 0 exists here, so any other result from selectName ends the loop.
            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A Description1 object whose text never arrived throws through missingField rather
            // than producing an empty description.
            return NotificationCategoriesQuery.Description1(
                    text = text ?: missingField(reader, "text")
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationCategoriesQuery.Description1) {
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
        }
    }

    /**
     * Reads the Description shape found at category level.
     */
    object TopicDescriptionAdapter : Adapter<NotificationCategoriesQuery.Description> {

        /**
         * Holds the same single name as GroupDescriptionAdapter. The two adapters differ only in
         * the Data type they build, Description versus Description1, so they cannot be swapped.
         */
        val responseNames: List<String> = listOf("text")


        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): NotificationCategoriesQuery.Description {
            var text: String? = null

            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // As with every text-only adapter here, a JSON null or absent text leaves the local
            // null and ends in missingField.
            return NotificationCategoriesQuery.Description(
                    text = text ?: missingField(reader, "text")
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationCategoriesQuery.Description) {
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
        }
    }

    /**
     * Reads the Name1 shape found inside each Topic.
     */
    object GroupNameAdapter : Adapter<NotificationCategoriesQuery.Name1> {

        val responseNames: List<String> = listOf("text")


        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): NotificationCategoriesQuery.Name1 {
            var text: String? = null

            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // If text appears twice in one object, the later value overwrites the earlier one
            // before this constructor runs.
            return NotificationCategoriesQuery.Name1(
                    text = text ?: missingField(reader, "text")
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationCategoriesQuery.Name1) {
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
        }
    }

    /**
     * Reads the Name shape found at category level.
     */
    object TopicNameAdapter : Adapter<NotificationCategoriesQuery.Name> {

        val responseNames: List<String> = listOf("text")


        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): NotificationCategoriesQuery.Name {
            var text: String? = null

            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The Name built here belongs to a category, while GroupNameAdapter builds the Name1
            // used inside each topic.
            return NotificationCategoriesQuery.Name(
                    text = text ?: missingField(reader, "text")
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationCategoriesQuery.Name) {
            // Writes the value only as a named field; the braces around it come from the obj()
            // wrapper used in TopicGroupAdapter.
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
        }
    }

    /**
     * Builds one NotificationCategory. Its description and name use the category-level adapters,
     * and each element of topics is handed to SubscribedTopicAdapter.
     */
    object TopicGroupAdapter : Adapter<NotificationCategoriesQuery.NotificationCategory> {

        /**
         * For example, for the name "key" selectName returns 2, which the when below routes to
         * StringAdapter. Reordering this list without the branches would put values into the wrong
         * fields.
         */
        val responseNames: List<String> = listOf("description", "id", "key", "name", "topics")


        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): NotificationCategoriesQuery.NotificationCategory {
            var description: NotificationCategoriesQuery.Description? = null
            var id: String? = null
            var key: String? = null
            var name: NotificationCategoriesQuery.Name? = null
            var topics: List<NotificationCategoriesQuery.Topic>? = null

            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> description = TopicDescriptionAdapter.obj().fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> name = TopicNameAdapter.obj().fromJson(reader, customScalarAdapters)
                    4 -> topics = SubscribedTopicAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // All five fields are required. Because the elvis checks run top to bottom, a category
            // missing both id and key fails on id.
            return NotificationCategoriesQuery.NotificationCategory(
                    description = description ?: missingField(reader, "description"),
                    id = id ?: missingField(reader, "id"),
                    key = key ?: missingField(reader, "key"),
                    name = name ?: missingField(reader, "name"),
                    topics = topics ?: missingField(reader, "topics")
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationCategoriesQuery.NotificationCategory) {
            // Names are written in responseNames order, so reading the output back meets indices 0
            // to 4 in sequence.
            writer.name("description")
            TopicDescriptionAdapter.obj().toJson(writer, customScalarAdapters, value.description)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("name")
            TopicNameAdapter.obj().toJson(writer, customScalarAdapters, value.name)
            writer.name("topics")
            SubscribedTopicAdapter.obj().list().toJson(writer, customScalarAdapters, value.topics)
        }
    }

    /**
     * Builds one Topic inside a category, using GroupDescriptionAdapter and GroupNameAdapter for
     * its Description1 and Name1 and BooleanAdapter for subscribed.
     */
    object SubscribedTopicAdapter : Adapter<NotificationCategoriesQuery.Topic> {

        val responseNames: List<String> = listOf("description", "id", "key", "name", "subscribed")


        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters
        ): NotificationCategoriesQuery.Topic {
            var description: NotificationCategoriesQuery.Description1? = null
            var id: String? = null
            var key: String? = null
            var name: NotificationCategoriesQuery.Name1? = null
            // Kept as a nullable Boolean so that a false read from JSON stays distinct from a
            // field that never arrived; only null reaches missingField.
            var subscribed: Boolean? = null

            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> description = GroupDescriptionAdapter.obj().fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> name = GroupNameAdapter.obj().fromJson(reader, customScalarAdapters)
                    // Index 4 means subscribed here but topics in TopicGroupAdapter, since each
                    // adapter indexes into its own responseNames.
                    4 -> subscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The first field found null in the order description, id, key, name, subscribed is
            // the one whose name goes to missingField.
            return NotificationCategoriesQuery.Topic(
                    description = description ?: missingField(reader, "description"),
                    id = id ?: missingField(reader, "id"),
                    key = key ?: missingField(reader, "key"),
                    name = name ?: missingField(reader, "name"),
                    subscribed = subscribed ?: missingField(reader, "subscribed")
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationCategoriesQuery.Topic) {
            // obj() opens and closes the nested description and name objects, so this method
            // itself emits just the five name/value pairs.
            writer.name("description")
            GroupDescriptionAdapter.obj().toJson(writer, customScalarAdapters, value.description)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("name")
            GroupNameAdapter.obj().toJson(writer, customScalarAdapters, value.name)
            writer.name("subscribed")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.subscribed)
        }
    }
}
