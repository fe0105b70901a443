/*
 * Runnable that sends one write call's bytes to a paired printer. Under the plugin's lock it
 * connects, writes the bytes paced to the given rate and closes the socket on every path; the
 * reply goes to the main thread through a ResultDispatcher.
 */
package app.bluetooth;

import G3.o_2;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class PrinterWriteTask implements Runnable {
    public final BluetoothPrinterPlugin plugin;
    public final String address;
    public final byte[] bytes;
    /** Bytes per second, already bounded by the caller. */
    public final int rate;
    public final o_2 result;

    public PrinterWriteTask(BluetoothPrinterPlugin plugin, String address, byte[] bytes, int rate, o_2 result) {
        this.plugin = plugin;
        this.address = address;
        this.bytes = bytes;
        this.rate = rate;
        this.result = result;
    }

    @Override
    public final void run() {
        Pair error = null;
        Map<String, Object> sent = null;
        try {
            synchronized (plugin.lock) {
                Pair connection = plugin.connect(address);
                BluetoothSocket socket = (BluetoothSocket) connection.getFirst();
                try {
                    writePaced(socket.getOutputStream());
                } finally {
                    try {
                        socket.close();
                    } catch (IOException ignore) {
                    }
                }
                sent = new HashMap<>();
                sent.put("bytes", bytes.length);
                sent.put("mode", connection.getSecond());
            }
        } catch (PrinterException pe) {
            error = new Pair(pe.code, pe.getMessage());
        } catch (Exception e) {
            String message = e.getMessage();
            error = new Pair("WRITE_FAILED", message != null ? message : e.toString());
        }
        plugin.mainHandler.post(new ResultDispatcher(error, result, sent, 0));
    }

    /**
     * Writes in slices of a twentieth of a second's worth of bytes and waits after each one until
     * the bytes sent so far fit the rate, so a slow printer's buffer does not overflow.
     */
    private void writePaced(OutputStream out) throws IOException, InterruptedException {
        int slice = Math.max(1, rate / 20);
        long start = System.nanoTime();
        for (int offset = 0; offset < bytes.length; offset += slice) {
            out.write(bytes, offset, Math.min(slice, bytes.length - offset));
            out.flush();
            long dueMillis = (long) Math.min(offset + slice, bytes.length) * 1000L / rate;
            long waitMillis = dueMillis - (System.nanoTime() - start) / 1_000_000L;
            if (waitMillis > 0) {
                Thread.sleep(waitMillis);
            }
        }
    }
}
