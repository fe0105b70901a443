package app.bluetooth

/** The reference order that CompositeComparator kind 1 ranks groups by. */
internal class OrderSource(val order: List<Any?>)
