/*
 * Runs one of several jobs off the calling thread, picked by kind, with its inputs held in four
 * untyped slots. Any kind other than 0 to 3 passes a capture failure to onCaptureFailed on the
 * first slot's a field. Kind 3 passes a completed capture to onCaptureCompleted on that same
 * field. Kind 2 hands two strings and a detail value to the result of a PrintRequestHandler. Kind
 * 1 sends raw bytes to a USB device through its bulk OUT endpoints and posts the outcome on the
 * plugin's handler. Kind 0 writes PDF bytes to a temp file, rasterizes the chosen pages at a
 * scale, and posts each page and then a finish notice to the main looper.
 */
package printing;

import app.bluetooth.ResultDispatcher;
import app.bluetooth.UsbPrinterPlugin;

import G3.o_2;

import kotlin.Pair;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import results.PrintRequestHandler;

import u.q_2;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run, and any value other than 0 to 3 takes the capture-failure branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public BackgroundTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * USB print constructor with kind fixed at 1. The bytes go into second and the device into
     * third, which are the slots the kind 1 branch reads them from.
     */
    public BackgroundTask(UsbPrinterPlugin usbPrinterPlugin, UsbDevice usbDevice, byte[] bytes, o_2 printProgressCallback) {
        this.kind = 1;
        this.first = usbPrinterPlugin;
        this.third = usbDevice;
        this.second = bytes;
        this.fourth = printProgressCallback;
    }

    @Override
    public final void run() {
        File file = null;
        switch (this.kind) {
            default: {
                CaptureFailure captureFailure = (CaptureFailure)this.fourth;
                ((q_2)this.first).a.onCaptureFailed((CameraCaptureSession)this.second, (CaptureRequest)this.third, captureFailure);
                return;
            }
            case 3: {
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult)this.fourth;
                ((q_2)this.first).a.onCaptureCompleted((CameraCaptureSession)this.second, (CaptureRequest)this.third, totalCaptureResult);
                return;
            }
            case 2: {
                ((PrintRequestHandler)this.first).result.b((String)this.second, (String)this.third, this.fourth);
                return;
            }
            case 1: {
                UsbPrinterPlugin usbPrinterPlugin = (UsbPrinterPlugin)this.first;
                UsbDevice usbDevice = (UsbDevice)this.third;
                byte[] rawData = (byte[])this.second;
                o_2 printProgressCallback = (o_2)this.fourth;
                UsbDeviceConnection usbDeviceConnection = null;
                Pair printError = null;
                Map writeResult = null;
                try {
                    // Each entry pairs an interface with one of its endpoints. The device is
                    // opened only when at least one entry exists, so a device without endpoints
                    // never gets a connection.
                    ArrayList endpoints = UsbPrinterPlugin.collectBulkOutEndpoints(usbDevice);
                    if (!endpoints.isEmpty()) {
                        usbDeviceConnection = usbPrinterPlugin.getUsbManager().openDevice(usbDevice);
                    }
                    // Errors are picked in this order: no endpoint first, then a failed open, then
                    // a failed write.
                    if (endpoints.isEmpty()) {
                        printError = new Pair("NO_ENDPOINT", "Qurilmada chop etish kanali (bulk OUT) topilmadi");
                    } else if (usbDeviceConnection == null) {
                        printError = new Pair("OPEN_FAILED", "USB qurilma ochilmadi");
                    } else {
                        // One builder is shared by every attempt, so the WRITE_FAILED message
                        // carries what all failed attempts appended, not just the last one.
                        StringBuilder writeDetail = new StringBuilder();
                        // Try each (interface, endpoint) pair until one accepts the whole payload
                        int size = endpoints.size();
                        for (int i = 0; i < size; i++) {
                            Pair endpoint = (Pair) endpoints.get(i);
                            writeResult = usbPrinterPlugin.writeWithDiagnostics(usbDeviceConnection, (UsbInterface) endpoint.getFirst(), (UsbEndpoint) endpoint.getSecond(), rawData, writeDetail);
                            // A non-null map means this endpoint took the data, and later
                            // endpoints are not tried.
                            if (writeResult != null) {
                                break;
                            }
                        }
                        if (writeResult == null) {
                            printError = new Pair("WRITE_FAILED", "Chek to'liq yuborilmadi \u2014 " + writeDetail + "\nPrinterni o'chirib-yoqing (yarim chek qolgan bo'lishi mumkin). Kanal sekin bo'lsa: OTG kabelni/portni almashtiring, uzaytirgich va USB-hub ishlatmang.");
                        }
                    }
                }
                catch (Exception e) {
                    // Some exceptions carry no message, and toString still yields at least the
                    // class name.
                    String message = e.getMessage();
                    if (message == null) {
                        message = e.toString();
                    }
                    printError = new Pair("EXCEPTION", message);
                }
                finally {
                    // Runs on every path, including after an exception, so the connection opened
                    // above is released.
                    if (usbDeviceConnection != null) {
                        usbDeviceConnection.close();
                    }
                }
                // Posted only after the connection is closed. On success printError stays null and
                // writeResult holds the accepting endpoint's map. On failure printError holds a
                // code and a message.
                usbPrinterPlugin.handler.post(new ResultDispatcher(printError, printProgressCallback, writeResult, 1));
                return;
            }
            // Empty last case, so kind 0 leaves the switch and runs the PDF code that follows it.
            case 0: 
        }
        PrintJob printJob = (PrintJob)this.first;
        byte[] documentBytes = (byte[])this.second;
        // Null means every page in document order. Otherwise it is a list of zero-based page
        // indices, rendered in list order.
        ArrayList pages = (ArrayList)this.third;
        Double scale = (Double)this.fourth;
        String error = null;
        PdfRenderer pdfRenderer = null;
        try {
            // The renderer reads from a seekable file descriptor, so the bytes are first written
            // to a temp file in the cache directory.
            file = File.createTempFile("printing", null, printJob.context.getCacheDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(documentBytes);
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.dup(fileInputStream.getFD());
            // The duplicate stays open on its own, so the stream is closed before the renderer can
            // fail.
            fileInputStream.close();
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            // The temp file is deleted while it is still open. The open descriptor keeps its
            // content readable until it closes.
            if (!file.delete()) {
                Log.e("PDF", "Unable to delete temporary file");
            }
            int nPages = pages != null ? pages.size() : pdfRenderer.getPageCount();
            for (int i = 0; i < nPages; ++i) {
                // A renderer allows only one open page at a time, so each page is closed right
                // after rendering and before the next openPage.
                PdfRenderer.Page page = pdfRenderer.openPage(pages == null ? i : ((Integer)pages.get(i)).intValue());
                // The size truncates toward zero. For example, a 595 by 842 page at scale 0.5
                // gives 297 by 421 pixels.
                int width = Double.valueOf(page.getWidth() * scale.doubleValue()).intValue();
                int height = Double.valueOf(page.getHeight() * scale.doubleValue()).intValue();
                Matrix matrix = new Matrix();
                matrix.setScale(scale.floatValue(), scale.floatValue());
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                // ARGB_8888 uses 4 bytes per pixel, so the example page needs 297 * 4 * 421 =
                // 500,148 bytes. The buffer is heap-backed, so its array can be read later.
                ByteBuffer imageBuffer = ByteBuffer.allocate(width * 4 * height);
                bitmap.copyPixelsToBuffer(imageBuffer);
                // The pixels now live in the buffer, so the bitmap's native memory is freed before
                // the next page is drawn.
                bitmap.recycle();
                // Pages are posted in order to the main looper, ahead of the finish notice posted
                // at the end, so every page arrives before completion.
                new Handler(Looper.getMainLooper()).post(new PageRasterizedNotifier(printJob, imageBuffer, width, height));
            }
        }
        // openPage throws IllegalArgumentException for an index past the last page.
        catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            error = e.getMessage();
        }
        finally {
            // Closing the renderer closes its descriptor. The temp file goes on every path, also
            // when the write or the renderer failed before the delete above.
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (file != null) {
                file.delete();
            }
        }
        // Always posted, with a null error on success. An IOException or a page index past the end
        // sets a message.
        new Handler(Looper.getMainLooper()).post(new ErrorNotifier(printJob, error, 0));
    }
}
