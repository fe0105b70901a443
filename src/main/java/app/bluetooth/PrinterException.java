/*
 * Checked, so every caller of connect must handle these code-tagged failures.
 */
package app.bluetooth;

/** Exception carrying an error code next to its message. */
public final class PrinterException extends Exception {
    public final String code;

    public PrinterException(String code, String message) {
        super(message);
        this.code = code;
    }
}
