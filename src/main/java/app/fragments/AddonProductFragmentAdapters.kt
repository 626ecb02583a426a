/*
 * Converts AddonProductFragment to and from JSON for the Apollo runtime. ProductDataAdapter reads
 * the top-level fields and hands each object-valued field to one of the nested adapters. Each
 * nested adapter reads __typename, rewinds the reader and passes the same JSON object to a
 * separate fragment adapter, then wraps both results in the matching AddonProductFragment type.
 * Writing runs the other way: each nested object is emitted as __typename followed by whatever its
 * fragment adapter writes. Every nested adapter is wrapped with obj(true) here, which buffers the
 * object so the rewind has something to go back to.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object AddonProductFragmentAdapters {
  object ProductDataAdapter : Adapter<AddonProductFragment> {
    /**
     * The order of this list is the contract with the when branches below: selectName returns a
     * position in it, so "tags" gives 6 and "icon" gives 11. Reordering or inserting a name shifts
     * every later branch.
     */
    val fieldNames = listOf("id", "productType", "title", "productGroupKey", "filter", "description", "tags", "price", "userType", "userText", "productDetails", "icon")


    /**
     * Fields may arrive in any JSON order, because each branch is chosen by name index and not by
     * position. A repeated name simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddonProductFragment {
      // Every local starts as null so that the checks after the loop can tell an absent field from
      // a present one.
      var id: String? = null
      var productType: String? = null
      var title: String? = null
      var productGroupKey: String? = null
      var filter: AddonProductFragment.Filter? = null
      var description: String? = null
      var tags: List<String>? = null
      var price: AddonProductFragment.Price? = null
      var userType: String? = null
      var userText: AddonProductFragment.UserText? = null
      var productDetails: AddonProductFragment.ProductDetails? = null
      var icon: AddonProductFragment.Icon? = null

      // The loop runs until selectName returns an index outside 0 to 11, which the else branch
      // treats as the end of the fields it wants.
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> productType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> productGroupKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // Passing true to obj makes the nested object buffered, because FilterAdapter rewinds
          // the reader after reading __typename.
          4 -> filter = AddonProductFragmentAdapters.FilterAdapter.obj(true).fromJson(reader, customScalarAdapters)
          5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // tags must be a JSON list of non-null strings, since the element adapter is
          // StringAdapter and not the nullable one.
          6 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // The price field is read by IconAdapter, which builds a Price from a price fragment.
          7 -> price = AddonProductFragmentAdapters.IconAdapter.obj(true).fromJson(reader, customScalarAdapters)
          8 -> userType = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> userText = AddonProductFragmentAdapters.UserTextAdapter.obj(true).fromJson(reader, customScalarAdapters)
          10 -> productDetails = AddonProductFragmentAdapters.ProductDetailsAdapter.obj(
              true).fromJson(reader, customScalarAdapters)
          // This is the only nested field wrapped in nullable(), so a JSON null here yields a null
          // icon instead of an error, and the field is left out of the required checks below.
          11 -> icon = AddonProductFragmentAdapters.PriceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField raises rather than returning. Because of that, the compiler treats each
      // checked local as non-null afterwards, so these nine checks are what let the constructor
      // below accept them. productType, description and icon are not checked and may stay null.
      if (id == null) missingField(reader, "id")
      if (title == null) missingField(reader, "title")
      if (productGroupKey == null) missingField(reader, "productGroupKey")
      if (filter == null) missingField(reader, "filter")
      if (tags == null) missingField(reader, "tags")
      if (price == null) missingField(reader, "price")
      if (userType == null) missingField(reader, "userType")
      if (userText == null) missingField(reader, "userText")
      if (productDetails == null) missingField(reader, "productDetails")
      // For example, a response that lacks "userType" never reaches this point; the userType check
      // above fails first.
      return AddonProductFragment(
          id = id,
          productType = productType,
          title = title,
          productGroupKey = productGroupKey,
          filter = filter,
          description = description,
          tags = tags,
          price = price,
          userType = userType,
          userText = userText,
          productDetails = productDetails,
          icon = icon
      )
    }

    /**
     * Names are written in the same order as fieldNames. Each value uses the same adapter that
     * reads it, so output from toJson can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddonProductFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("productType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productType)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("productGroupKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.productGroupKey)
      writer.name("filter")
      AddonProductFragmentAdapters.FilterAdapter.obj(true).toJson(writer, customScalarAdapters, value.filter)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("tags")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
      writer.name("price")
      // As on the read side, the price value goes through IconAdapter, and icon goes through
      // PriceAdapter further down.
      AddonProductFragmentAdapters.IconAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
      writer.name("userType")
      StringAdapter.toJson(writer, customScalarAdapters, value.userType)
      writer.name("userText")
      AddonProductFragmentAdapters.UserTextAdapter.obj(true).toJson(writer, customScalarAdapters, value.userText)
      writer.name("productDetails")
      AddonProductFragmentAdapters.ProductDetailsAdapter.obj(true).toJson(writer, customScalarAdapters, value.productDetails)
      writer.name("icon")
      // When value.icon is null, nullable() writes a JSON null instead of calling PriceAdapter.
      AddonProductFragmentAdapters.PriceAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
    }
  }

  /**
   * This adapter sees only the inner filter object. The surrounding obj wrapper opens and closes
   * that object and provides the buffering.
   */
  object FilterAdapter : Adapter<AddonProductFragment.Filter> {
    val fieldNames = listOf("__typename")


    /**
     * The first pass collects only __typename. The fragment's own fields are left for the second
     * read after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddonProductFragment.Filter {
      var typename: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object from the start for the fragment's own fields
      reader.rewind()
      // The fragment adapter reads from the start of the object, so it sees every field again,
      // __typename included.
      val productExtraFilterFragment = FilterAdapters.FilterAdapter.fromJson(reader, customScalarAdapters)
      // The typename check comes after the fragment read, so an error inside the fragment is
      // raised before a missing __typename is reported.
      if (typename == null) missingField(reader, "__typename")
      return AddonProductFragment.Filter(
          __typename = typename,
          productExtraFilterFragment = productExtraFilterFragment
      )
    }

    /**
     * No beginObject or endObject call appears here, because the obj wrapper at the call site
     * emits them. Both the typename and the fragment's fields end up in one JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddonProductFragment.Filter) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      FilterAdapters.FilterAdapter.toJson(writer, customScalarAdapters,
          value.productExtraFilterFragment)
    }
  }

  /**
   * PriceAdapter produces an AddonProductFragment.Icon whose content comes from
   * IconAdapters.IconAdapter. The top-level adapter uses it for the icon field.
   */
  object PriceAdapter : Adapter<AddonProductFragment.Icon> {
    val fieldNames = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddonProductFragment.Icon {
      var typename: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The rewind just above is required: without it, this call would start at the end of the
      // object and find none of the fragment's fields.
      val iconFragment = IconAdapters.IconAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) missingField(reader, "__typename")
      return AddonProductFragment.Icon(
          __typename = typename,
          iconFragment = iconFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddonProductFragment.Icon) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the same object, which matches the layout
      // that fromJson expects.
      IconAdapters.IconAdapter.toJson(writer, customScalarAdapters, value.iconFragment)
    }
  }

  /**
   * IconAdapter builds a Price from the product price fragment. Like the other nested adapters,
   * it needs a reader that can rewind.
   */
  object IconAdapter : Adapter<AddonProductFragment.Price> {
    val fieldNames = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddonProductFragment.Price {
      var typename: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same two-pass read as FilterAdapter: __typename is collected first, then the whole object
      // is replayed for ProductPriceAdapters.
      reader.rewind()
      val priceFragment = ProductPriceAdapters.ProductPriceAdapter.fromJson(reader,
          customScalarAdapters)
      // Checked only after the fragment has been built. A price object without __typename
      // therefore still fails here, even when its fragment fields are complete.
      if (typename == null) missingField(reader, "__typename")
      return AddonProductFragment.Price(
          __typename = typename,
          priceFragment = priceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddonProductFragment.Price) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductPriceAdapters.ProductPriceAdapter.toJson(writer, customScalarAdapters,
          value.priceFragment)
    }
  }

  /**
   * Wraps ProductDetailsAdapters.ProductDetailsAdapter in the same typename-then-rewind pattern,
   * for the required productDetails field.
   */
  object ProductDetailsAdapter : Adapter<AddonProductFragment.ProductDetails> {
    val fieldNames = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddonProductFragment.ProductDetails {
      var typename: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding depends on the buffered reader that obj(true) supplies at the productDetails
      // call site.
      reader.rewind()
      val productDetailsFragment = ProductDetailsAdapters.ProductDetailsAdapter.fromJson(reader,
          customScalarAdapters)
      if (typename == null) missingField(reader, "__typename")
      return AddonProductFragment.ProductDetails(
          __typename = typename,
          productDetailsFragment = productDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddonProductFragment.ProductDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductDetailsAdapters.ProductDetailsAdapter.toJson(writer, customScalarAdapters,
          value.productDetailsFragment)
    }
  }

  /**
   * Wraps ProductUserProfileTextFragmentAdapters.Adapter for the required userText field, using
   * the same two-pass read as the other nested adapters.
   */
  object UserTextAdapter : Adapter<AddonProductFragment.UserText> {
    val fieldNames = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddonProductFragment.UserText {
      var typename: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the userText object so the profile text fragment can read all of
      // its fields.
      reader.rewind()
      val productUserProfileTextFragment = ProductUserProfileTextFragmentAdapters.Adapter.fromJson(reader,
          customScalarAdapters)
      if (typename == null) missingField(reader, "__typename")
      return AddonProductFragment.UserText(
          __typename = typename,
          productUserProfileTextFragment = productUserProfileTextFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddonProductFragment.UserText) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields straight after __typename, inside the object that
      // the caller's obj wrapper opened.
      ProductUserProfileTextFragmentAdapters.Adapter.toJson(writer, customScalarAdapters,
          value.productUserProfileTextFragment)
    }
  }
}
