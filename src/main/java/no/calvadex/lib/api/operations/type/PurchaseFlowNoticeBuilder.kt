/*
 * Collects the fields of a PurchaseFlowNotice object and makes one from them when build is called.
 * Every private map field refers to the same inherited __fields map, so each setter writes into
 * that one map under its field name. build then passes the whole map to the PurchaseFlowNotice
 * constructor, with whichever keys have been set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class PurchaseFlowNoticeBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<PurchaseFlowNotice>(customScalarAdapters) {
   /**
    * All six map fields are the same __fields object under different names, so a key written
    * through one of them can be read through any of the others.
    */
   private val messageMap: MutableMap<String, Any?> = __fields
   private val titleMap: MutableMap<String, Any?> = __fields
   private val descriptionMap: MutableMap<String, Any?> = __fields
   private val urlMap: MutableMap<String, Any?> = __fields
   private val screenMap: MutableMap<String, Any?> = __fields
   private val illustrationMap: MutableMap<String, Any?> = __fields

   init {
      __typename = "PurchaseFlowNotice"
   }

   /**
    * Build an instance of [PurchaseFlowNotice] with the values given to this builder
    */
   override fun build(): PurchaseFlowNotice {
      return PurchaseFlowNotice(
         __fields
      )
   }

   /**
    * Notice message
    */
   public var message: MessageMap
      get() = messageMap.getValue("message") as MessageMap
      set(`value`) {
         messageMap["message"] = `value`
      }

   public var title: TextMap
      get() = titleMap.getValue("title") as TextMap
      set(`value`) {
         titleMap["title"] = `value`
      }

   public var description: TextMap
      get() = descriptionMap.getValue("description") as TextMap
      set(`value`) {
         descriptionMap["description"] = `value`
      }

   /**
    * getValue throws NoSuchElementException if url was never assigned, so the getter returns null
    * only after url has been set to null explicitly.
    */
   public var url: String?
      get() = urlMap.getValue("url") as String?
      set(`value`) {
         urlMap["url"] = `value`
      }

   public var screen: String
      get() = screenMap.getValue("screen") as String
      set(`value`) {
         screenMap["screen"] = `value`
      }

   public var illustration: IconMap?
      get() = illustrationMap.getValue("illustration") as IconMap?
      set(`value`) {
         illustrationMap["illustration"] = `value`
      }
}
