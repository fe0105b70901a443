/*
 * Two constants, BULK then REQUEST.
 */
package app.bluetooth;

public enum TransferKind {
	BULK,
	REQUEST
}
