package app.bluetooth

/** Items ranked together by CompositeComparator kind 1, at the earliest position of any of them. */
internal class Group(val items: List<Any?>)
