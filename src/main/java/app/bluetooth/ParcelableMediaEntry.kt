package app.bluetooth

/** A media entry as SortComparator kind 3 orders it: by name, then by timestamp. */
internal class ParcelableMediaEntry(val name: String, private val time: Long) {
    fun timestamp(): Long = time
}
