/*
 * Two constants, BULK then REQUEST, whose values also back $ENTRIES.
 */
package app.bluetooth;

public enum TransferKind {
	BULK,
	REQUEST;
	private static final a4.a_2 $ENTRIES = new a4.b_2(values());
}
