/*
 * Parses and writes the response of the suggested-ticket-products query. The root adapter reads a
 * list of ticket rules and hands each one to TicketZoneRuleAdapter, which passes every product
 * entry to SuggestedProductAdapter. Zone and product objects are read in two passes: a small
 * adapter picks out __typename, then rewinds so a shared fragment adapter reads the same object.
 * Reading fails on any absent non-nullable field, and writing emits fields in responseNames order.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.fragments.NamedEntityAdapters.NamedEntityAdapter
import app.fragments.ProductAdapters.ProductAdapter
import app.graphql.SuggestedTicketProductsQuery.Data
import app.graphql.SuggestedTicketProductsQuery.FromZone
import app.graphql.SuggestedTicketProductsQuery.Product
import app.graphql.SuggestedTicketProductsQuery.Product1
import app.graphql.SuggestedTicketProductsQuery.SuggestedTicketProduct
import app.graphql.SuggestedTicketProductsQuery.ToZone
import app.graphql.SuggestedTicketProductsQuery.Zone

object SuggestedTicketAdapters {
    /**
     * Root adapter for the query's data. It has one required field holding a list of ticket rules,
     * and each element is delegated to TicketZoneRuleAdapter.
     */
    object SuggestedTicketProductsAdapter : Adapter<Data> {
        val responseNames:List<String> = listOf("suggestedTicketProducts")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var suggestedTicketProducts:List<SuggestedTicketProduct>? = null
            while (true) {
                // The loop ends only through the else branch, reached when selectName finds no
                // further name from responseNames. An empty JSON object therefore goes straight to
                // the missing-field check.
                when (reader.selectName(responseNames)) {
                    // obj() makes the rule adapter run inside each element's JSON object, and
                    // list() applies that to every array element. An empty array therefore yields
                    // an empty list, not a missing field.
                    0 -> suggestedTicketProducts = TicketZoneRuleAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else ->  {
                    if(suggestedTicketProducts == null){
                        // missingField raises an error instead of returning, so Data is built only
                        // once the list is non-null.
                        missingField(reader, "suggestedTicketProducts")
                    }
                    return Data(suggestedTicketProducts)}
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("suggestedTicketProducts")
            TicketZoneRuleAdapter.obj().list().toJson(writer, customScalarAdapters, value.suggestedTicketProducts)
        }
    }

    /**
     * Builds FromZone from a zone object that carries both its __typename and the named-entity
     * fragment's fields in one flat JSON object.
     */
    object TicketTypenameAdapter : Adapter<FromZone> {
        val responseNames:List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FromZone {
            var typename:String? = null
            while (true) {
                // Only __typename is collected in this pass; the loop breaks once selectName
                // returns no match, leaving the reader inside the object for the rewind.
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else ->  break
                }
            }
            // rewind so the fragment adapter reads the same object again
            reader.rewind()
            // rewind relies on the object being buffered, which the obj(true) wrapper at each call
            // site in TicketZoneRuleAdapter arranges. The fragment adapter then starts again from
            // the object's first field.
            val zoneFragment = NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            // The typename check comes after the fragment read, so a missing __typename is
            // reported only once the fragment has been parsed.
            if(typename == null){
                missingField(reader, "__typename")
            }
            return FromZone(typename, zoneFragment)
        }

        /**
         * Writes __typename and then the fragment's fields into the same object, flattening the
         * two parts back into one JSON object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FromZone) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }

    /**
     * Same two-pass read as TicketTypenameAdapter, but it uses the product fragment and returns
     * Product1, the product nested inside each suggested product entry.
     */
    object ProductTypenameAdapter : Adapter<Product1> {
        val responseNames:List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product1 {
            var typename:String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else ->  break
                }
            }
            // rewind so the fragment adapter reads the same object again
            reader.rewind()
            val productFragment = ProductAdapter.fromJson(reader, customScalarAdapters)
            if(typename == null){
                missingField(reader, "__typename")
            }
            return Product1(typename, productFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Product1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ProductAdapter.toJson(writer, customScalarAdapters, value.productFragment)
        }
    }

    /**
     * Reads one suggested product entry: a product object plus an integer count, both required.
     */
    object SuggestedProductAdapter : Adapter<Product> {
        val responseNames:List<String> = listOf("product", "count")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product {
            var product:Product1? = null
            var count:Int? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers the nested product object, which ProductTypenameAdapter
                    // needs for its rewind.
                    0 -> product = ProductTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                    else ->  {
                    // Both checks run before construction. For example, {"count": 2} alone fails
                    // on product, and a product object without count fails on count.
                    if(product == null){
                        missingField(reader, "product")
                    }
                    if(count == null){
                        missingField(reader, "count")
                    }
                    return Product(product, count)}
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Product) {
            writer.name("product")
            ProductTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.product)
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, value.count)
        }
    }

    /**
     * Reads one ticket rule. Six fields are listed in responseNames and assigned by index, so the
     * list order must match the when branches: index 2 is fromZone and index 4 is toZone.
     */
    object TicketZoneRuleAdapter : Adapter<SuggestedTicketProduct> {
        val responseNames:List<String> = listOf("zones", "isValidAllZones", "fromZone", "tags", "toZone", "products")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestedTicketProduct {
            var zones:List<Zone>? = null
            var isValidAllZones:Boolean? = null
            var fromZone:FromZone? = null
            var tags:List<String>? = null
            var toZone:ToZone? = null
            var products:List<Product>? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // Each zone element is a buffered object so ZoneItemTypenameAdapter can rewind
                    // it. An empty zones array still counts as present.
                    0 -> zones = ZoneItemTypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> isValidAllZones = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // fromZone and toZone go through nullable() and are not checked below. Whether
                    // absent or JSON null, they stay null and the rule still builds.
                    2 -> fromZone = TicketTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    3 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    4 -> toZone = ZoneTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Products use obj() without buffering because SuggestedProductAdapter itself
                    // never rewinds; only its nested product needs obj(true).
                    5 -> products = SuggestedProductAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else ->  {
                    // Only the four non-nullable fields are checked, in this order, so when
                    // several are missing the first one reported is zones.
                    if(zones == null){
                        missingField(reader, "zones")
                    }
                    if(isValidAllZones == null){
                        missingField(reader, "isValidAllZones")
                    }
                    if(tags == null){
                        missingField(reader, "tags")
                    }
                    if(products == null){
                        missingField(reader, "products")
                    }
                    return SuggestedTicketProduct(zones, isValidAllZones, fromZone, tags, toZone, products)}
                }
            }
        }

        /**
         * Fields are written in responseNames order, and fromZone and toZone are written even when
         * null, because the nullable wrapper emits a JSON null after the name.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestedTicketProduct) {
            writer.name("zones")
            ZoneItemTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zones)
            writer.name("isValidAllZones")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isValidAllZones)
            writer.name("fromZone")
            TicketTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.fromZone)
            writer.name("tags")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
            writer.name("toZone")
            ZoneTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.toZone)
            writer.name("products")
            SuggestedProductAdapter.obj().list().toJson(writer, customScalarAdapters, value.products)
        }
    }

    /**
     * Same two-pass read as TicketTypenameAdapter, producing ToZone, the type of the rule's toZone
     * field.
     */
    object ZoneTypenameAdapter : Adapter<ToZone> {
        val responseNames:List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToZone {
            var typename:String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else ->  break
                }
            }
            // rewind so the fragment adapter reads the same object again
            reader.rewind()
            val zoneFragment = NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if(typename == null){
                missingField(reader, "__typename")
            }
            return ToZone(typename, zoneFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToZone) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }

    /**
     * Same pattern, applied to each element of the zones list and producing Zone.
     */
    object ZoneItemTypenameAdapter : Adapter<Zone> {
        val responseNames:List<String> = listOf("__typename")

        /**
         * Called once per element of the zones list through obj(true).list(). Each element is
         * buffered separately, so the rewind returns only to the start of that element.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Zone {
            var typename:String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else ->  break
                }
            }
            // rewind so the fragment adapter reads the same object again
            reader.rewind()
            val zoneFragment = NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if(typename == null){
                missingField(reader, "__typename")
            }
            return Zone(typename, zoneFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Zone) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }
}
