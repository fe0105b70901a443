/*
 * Two constants, BULK then REQUEST, whose values also back $ENTRIES.
 */
package app.bluetooth;

public enum TransferKind {
	BULK,
	REQUEST;
	private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
