/*
 * Holds a hash map from keys to nodes and a circular, doubly linked ring anchored by a keyless
 * sentinel whose links start out pointing at itself. toString walks the ring in link order.
 */
package util.multimap

class LinkedMultimap<K, V> {

    val head: Node<K, V> = Node<K, V>(null)
    val keyToNodes = HashMap<K, Node<K, V>>()

    class Node<K, V>(val key: K?) {
        var values: ArrayList<V>? = null
        var previous: Node<K, V> = this
        var next: Node<K, V> = this
    }

    override fun toString(): String {
        val result = StringBuilder("LinkedMultimap( ")

        val head: Node<K, V> = head

        var node = head.next
        // Stopping when the walk returns to the sentinel means an empty ring prints
        // "LinkedMultimap(  )".
        while (node !== head) {
            result.append('{').append(node.key).append(':')
                .append(if (node.values != null) node.values!!.size else 0).append('}')

            node = node.next
            if (node !== head) {
                result.append(", ")
            }
        }
        return result.append(" )").toString()
    }
}
