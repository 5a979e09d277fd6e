/*
 * Models a JSON array of arrays. Each inner array holds entries with a title, download and file
 * URIs of any JSON type, and a list of key/value pairs.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.util.ArrayList

/**
 * Extending ArrayList lets Gson fill these classes straight from a JSON array.
 */
class BulkCancelResponse : ArrayList<BulkCancelResponse.BulkCancelResponseSubList>(){
    class BulkCancelResponseSubList : ArrayList<BulkCancelResponseSubList.BulkCancelResponseSubListItem>() {
        data class BulkCancelResponseSubListItem(
            @b_2("downloadUri")
            val downloadUri: Any,
            @b_2("fileUri")
            val fileUri: Any,
            @b_2("items")
            val items: List<Item>,
            @b_2("title")
            val title: String
        ) {
            /**
             * One key/value pair from an entry's items array.
             */
            data class Item(
                @b_2("key")
                val key: String,
                @b_2("value")
                val value: String
            )
        }
    }
}
