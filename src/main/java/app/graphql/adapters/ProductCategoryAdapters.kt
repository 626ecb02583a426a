/*
 * Reads and writes the products query result: a list of products plus a list of category groups,
 * each group holding a list of categories. Products and categories are read as buffered objects.
 * Their adapters take __typename first, then rewind and pass the whole object to a shared fragment
 * adapter. Category groups need no rewind and use a plain object wrapper. Both top-level lists and
 * each group's categories are required, while a group's label may be absent.
 */
package app.graphql.adapters

import app.fragments.PickupOptionAdapters
import app.fragments.ProductAdapters
import app.graphql.ProductsQuery.Category
import app.graphql.ProductsQuery.Data
import app.graphql.ProductsQuery.Product
import app.graphql.ProductsQuery.ProductCategoryGroup
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ProductCategoryAdapters {

  object ProductsResultAdapter : Adapter<Data> {
    /**
     * The when branches rely on this order: index 0 is products and index 1 is
     * productCategoryGroups.
     */
    val fieldNames = listOf("products", "productCategoryGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var products: List<Product>? = null
      var productCategoryGroups: List<ProductCategoryGroup>? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) is needed because ProductTypenameAdapter rewinds each product object; list()
          // applies that wrapper to every array element in turn.
          0 -> products = ProductTypenameAdapter
            .obj(true)
            .list()
            .fromJson(reader, customScalarAdapters)

          // Groups are never rewound, so the plain obj() wrapper, which only opens and closes each
          // object, is enough.
          1 -> productCategoryGroups =
            CategoryGroupAdapter
              .obj()
              .list()
              .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Both lists are mandatory. An empty array passes, but a field missing from the JSON makes
      // missingField throw.
      return Data(
        products = if (products == null) {
          missingField(reader, "products")
        } else {
          products
        },
        productCategoryGroups = if (productCategoryGroups == null) {
          missingField(reader, "productCategoryGroups")
        } else {
          productCategoryGroups
        }
      )
    }

    /**
     * Uses the same wrappers as fromJson, so each product and each group is written as its own
     * JSON object inside an array.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("products")
      ProductTypenameAdapter
        .obj(true)
        .list()
        .toJson(writer, customScalarAdapters, value.products)
      writer.name("productCategoryGroups")
      CategoryGroupAdapter
        .obj()
        .list()
        .toJson(writer, customScalarAdapters, value.productCategoryGroups)
    }
  }

  /**
   * Takes __typename, then reads the whole object again through ProductAdapters.ProductAdapter.
   * It relies on a buffered reader from obj(true).
   */
  object ProductTypenameAdapter : Adapter<Product> {
    val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the start of the same object
      reader.rewind()
      // Parse errors from the fragment surface before the __typename check below, because that
      // check runs only after this read.
      val fragment = ProductAdapters.ProductAdapter.fromJson(reader, customScalarAdapters)

      return Product(
        __typename = if (__typename == null) {
          missingField(reader, "__typename")
        } else {
          __typename
        },
        productFragment = fragment
      )
    }

    /**
     * There is no beginObject here. The list's obj(true) wrapper opens the object, and the
     * fragment adapter adds its fields beside __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Product) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductAdapters.ProductAdapter.toJson(
        writer,
        customScalarAdapters,
        value.productFragment
      )
    }
  }

  object CategoryGroupAdapter : Adapter<ProductCategoryGroup> {
    val fieldNames = listOf("label", "categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCategoryGroup {
      var label: String? = null
      var categories: List<Category>? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each category is buffered because CategoryTypenameAdapter rewinds it after taking
          // __typename.
          1 -> categories =
            CategoryTypenameAdapter
              .obj(true)
              .list()
              .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // label stays null when absent, but a group without categories fails through missingField.
      return ProductCategoryGroup(
        label = label,
        categories = if (categories == null) {
          missingField(reader, "categories")
        } else {
          categories
        }
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductCategoryGroup) {
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("categories")
      CategoryTypenameAdapter
        .obj(true)
        .list()
        .toJson(writer, customScalarAdapters, value.categories)
    }
  }

  /**
   * This mirrors ProductTypenameAdapter but delegates to PickupOptionAdapters.PickupOptionAdapter
   * through fromJson/toJson. It also needs a buffered reader.
   */
  object CategoryTypenameAdapter : Adapter<Category> {
    val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Category {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the start of the same object
      reader.rewind()
      // As in the product case, a missing __typename is reported only after this fragment read has
      // finished.
      val fragment = PickupOptionAdapters.PickupOptionAdapter.fromJson(reader, customScalarAdapters)

      return Category(
        __typename = if (__typename == null) {
          missingField(reader, "__typename")
        } else {
          __typename
        },
        productCategoryFragment = fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Category) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PickupOptionAdapters.PickupOptionAdapter.toJson(
        writer, customScalarAdapters,
        value.productCategoryFragment
      )
    }
  }

}
