/*
 * Handles method calls for USB receipt printers: it lists attached devices, asks for USB
 * permission, and sends ESC/POS bytes or a short status probe. onMethodCall routes each call. The
 * write and status branches open the device on a new thread and try each bulk OUT endpoint from
 * findOutEndpoints, printer-class interfaces first, in tryWrite until one succeeds. tryWrite
 * claims the interface, reads the port status and probes which transfer style works. It then sends
 * through writeBulk or writeQueued, and checkProgress can end either one early. Replies from
 * worker threads, and the permission poll, run on the main-looper handler.
 */
package app.bluetooth

import H3.m_2
import H3.n_2
import H3.o_2
import kotlin.jvm.internal.Ref
import app.session.ReceiverCompat
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Locale

class UsbPrinterPlugin(private val context: Context) : n_2 {

    /**
     * Looked up from the context on every access rather than cached.
     */
    val usbManager: UsbManager
        get() = context.getSystemService(Context.USB_SERVICE) as UsbManager

    /**
     * Bound to the main looper, so the permission poll runs on the main thread and every reply
     * posted from the write and status threads arrives there.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    // Navbatli yozishda to'liq yuborilmagan paketlar soni
    // Kept per thread, since write and status calls each run on a thread of their own.
    private val shortWrites = object : ThreadLocal<Int>() {
        override fun initialValue() = 0
    }

    /**
     * If either id is missing from the call, it returns null, which callers report as NOT_FOUND or
     * as false. Among matching devices it prefers one recognised as a printer, then the first in
     * deviceList order, and returns null when nothing matches.
     */
    private fun findPrinter(call: m_2): UsbDevice? {
        val vid = call.a<Int>("vendorId") ?: return null
        val pid = call.a<Int>("productId") ?: return null
        val candidates = usbManager.deviceList.values.filter {
            it.vendorId == vid && it.productId == pid
        }
        // IF_CLASS=7 qurilmasini “printer” deb aniqlab, chop etish uchun to'g'risini tanlaymiz.
        return candidates.firstOrNull { isPrinterDevice(it) } ?: candidates.firstOrNull()
    }

    // Avval oddiy bulkTransfer, u ishlamasa navbatli (UsbRequest) yozish sinab ko'riladi
    private fun probeMode(connection: UsbDeviceConnection, endpoint: UsbEndpoint): TransferKind? {
        // The two-byte init command doubles as the probe, so a successful probe has already reset
        // the printer once before the payload is sent.
        val probe = INIT_COMMAND
        // Any positive count is success; 0 or a negative value falls through to the queued path.
        if (connection.bulkTransfer(endpoint, probe, 2, 3000) > 0) {
            return TransferKind.BULK
        }
        // The queued path is tried only on API 26+, and a null error in the returned pair means it
        // succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            writeQueued(connection, endpoint, probe, 3000).first == null
        ) {
            return TransferKind.REQUEST
        }
        return null
    }

    /**
     * Returns a pair of error text (null on success) and the chunk size, which is 2048 whenever a
     * transfer was attempted. Each chunk is queued and awaited before the next is queued; for
     * example, 5000 bytes go out as 2048, 2048 and 904.
     */
    private fun writeQueued(
        connection: UsbDeviceConnection,
        endpoint: UsbEndpoint,
        bytes: ByteArray,
        timeoutMs: Int,
    ): Pair<String?, Int> {
        // Below API 26 it fails without touching the device, and the chunk value 0 marks that
        // nothing was attempted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Pair("navbatli yozish qo'llab-quvvatlanmaydi", 0)
        }
        val request = UsbRequest()
        // A failed initialize leaves nothing to close, so this return sits outside the try.
        if (!request.initialize(connection, endpoint)) {
            return Pair("navbat ochilmadi", 0)
        }
        try {
            val start = SystemClock.uptimeMillis()
            var offset = 0
            while (offset < bytes.size) {
                var size = minOf(2048, bytes.size - offset)
                // A fresh buffer for each chunk means capacity left over from an earlier chunk
                // never matters.
                val buffer = ByteBuffer.allocate(size)
                buffer.put(bytes, offset, size)
                (buffer as Buffer).flip()
                if (!request.queue(buffer)) {
                    return Pair("$offset/${bytes.size} bayt (navbatga qo'yilmadi)", 2048)
                }
                val response = try {
                    // A timeout and a thrown exception both become null, ending the write at the
                    // offset reached so far.
                    connection.requestWait(timeoutMs.toLong())
                } catch (e: Exception) {
                    null
                }
                if (response == null) {
                    return Pair("$offset/${bytes.size} bayt (javob yo'q)", 2048)
                }
                // The buffer position after completion is taken as the count sent. A value from 1
                // to size-1 is counted as a short write, and the offset advances only by that
                // much, so the rest goes into the next chunk. Position 0 is treated as the whole
                // chunk.
                val position = buffer.position()
                if (position in 1 until size) {
                    shortWrites.set(shortWrites.get() + 1)
                }
                if (position > 0) {
                    size = position
                }
                offset += size
                // Checked only between chunks, so the 45 s limit can be overrun by up to one
                // requestWait timeout.
                val error = checkProgress(start, offset, bytes.size)
                if (error != null) {
                    return Pair(error, 2048)
                }
            }
        } finally {
            // Runs on every exit path, including the early error returns inside the loop.
            request.close()
        }
        return Pair(null, 2048)
    }

    /**
     * The JVM name differs from the Kotlin name, so Java callers see writeWithDiagnostics. It
     * returns a summary map on success. On any failure it appends a bracketed note to log and
     * returns null, so the caller can try the next endpoint and report all attempts together.
     */
    @JvmName("writeWithDiagnostics")
    fun tryWrite(
        connection: UsbDeviceConnection,
        iface: UsbInterface,
        endpoint: UsbEndpoint,
        bytes: ByteArray,
        log: StringBuilder,
    ): Map<String, Any?>? {
        // Example label: class 7 with address 0x01 gives "sinf 7, ep 0x1", because toHexString
        // drops leading zeros.
        val label = "sinf ${iface.interfaceClass}, ep 0x${Integer.toHexString(endpoint.address)}"
        // force=true lets Android detach a kernel driver holding the interface; if the claim still
        // fails, nothing else is tried on this endpoint.
        if (!connection.claimInterface(iface, true)) {
            log.append("[$label: band (boshqa dastur ushlab turibdi)] ")
            return null
        }
        try {
            // Failures of setInterface are ignored, and the attempt goes on with the claimed
            // interface.
            try {
                connection.setInterface(iface)
            } catch (e: Exception) {
            }
            // Read before probing, so the note reflects the printer's state before any bytes are
            // sent; it is empty for non-printer interfaces.
            val status = readStatus(connection, iface)
            var mode = probeMode(connection, endpoint)
            if (mode == null) {
                // Only printer-class interfaces get the soft reset; others just get the 300 ms
                // pause before the second probe.
                if (iface.interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
                    try {
                        // Printer sinfining SOFT_RESET so'rovi
                        connection.controlTransfer(33, 2, 0, iface.id, null, 0, 3000)
                    } catch (e: Exception) {
                    }
                }
                Thread.sleep(300)
                mode = probeMode(connection, endpoint)
            }
            if (mode == null) {
                log.append("[$label: kanal ochilmadi, 0/${bytes.size} bayt, paket ${endpoint.maxPacketSize}$status] ")
                return null
            }
            // shortWrites is cleared for each interface attempt, so it only counts short writes
            // from this payload.
            shortWrites.set(0)
            val start = SystemClock.uptimeMillis()
            // chunk reports the size writeBulk ended with (2048, or 512 after shrinking), or 2048
            // for queued mode.
            val (error, chunk) = if (mode == TransferKind.BULK) {
                writeBulk(connection, endpoint, bytes)
            } else {
                writeQueued(connection, endpoint, bytes, 10000)
            }
            // elapsed covers only the payload transfer, not the probing or the wait after writing.
            val elapsed = SystemClock.uptimeMillis() - start
            if (error != null) {
                // Chala qolgan chekni tugatish: printerni qayta ishga tushirish, qog'oz surish va kesish
                connection.bulkTransfer(endpoint, RESET_FEED_CUT, 9, 3000)
                log.append("[$label, ${mode.name.lowercase(Locale.ROOT)}: $error$status] ")
                return null
            }
            // Printer qabul qilgan ma'lumotni chop etib ulgurishi uchun kutamiz
            Thread.sleep((bytes.size / 12L + 400L).coerceAtMost(8000L))
            return mapOf(
                "bytes" to bytes.size,
                "mode" to mode.name.lowercase(Locale.ROOT),
                "chunk" to chunk,
                "ms" to elapsed,
                "interfaceClass" to iface.interfaceClass,
                "endpoint" to endpoint.address,
                "packet" to endpoint.maxPacketSize,
                "short" to shortWrites.get(),
                "status" to status.trim(),
            )
        } finally {
            // Released on every path after a successful claim, including the failure returns, so
            // the next endpoint can claim its interface.
            connection.releaseInterface(iface)
        }
    }

    /**
     * Branches on call.a. The list, hasPermission and validation replies are given on the calling
     * thread, while write and status reply later through handler.
     */
    override fun onMethodCall(call: m_2, result: o_2) {
        when (call.a) {
            "list" -> {
                // serial is always null. sortedByDescending is stable, so printers come first and
                // each group keeps deviceList order.
                val devices = usbManager.deviceList.values.map { d ->
                    mapOf(
                        "vendorId" to d.vendorId,
                        "productId" to d.productId,
                        "deviceName" to d.deviceName,
                        "product" to d.productName,
                        "manufacturer" to d.manufacturerName,
                        "serial" to null,
                        "isPrinter" to isPrinterDevice(d),
                        "granted" to usbManager.hasPermission(d)
                    )
                }.sortedByDescending { it["isPrinter"] as Boolean }
                result.c(devices)
            }

            "hasPermission" -> {
                val d = findPrinter(call)
                result.c(d != null && usbManager.hasPermission(d))
            }

            "requestPermission" -> {
                val d = findPrinter(call)
                if (d == null) {
                    result.b("NOT_FOUND", "USB qurilma topilmadi (ulanmagan bo'lishi mumkin)", null)
                    return
                }
                // An already-granted device skips the dialog and polling entirely.
                if (usbManager.hasPermission(d)) {
                    result.c(true); return
                }

                // Dialog javobi + timeout bir marta yakunlanishi uchun.
                val delivered = Ref.BooleanRef()
                val timeout = Ref.ObjectRef<Runnable?>()
                val receiver = Ref.ObjectRef<BroadcastReceiver?>()
                val sink = result as G3.o_2
                fun finish(granted: Boolean) = finishPermissionRequest(delivered, timeout, receiver, sink, this, d, granted)

                // Created before the poll starts and before registration, so
                // finishPermissionRequest can unregister it whichever path finishes first.
                receiver.element = UsbPermissionReceiver(delivered, timeout, receiver, sink, this, d)

                // Ruxsat holatini har 700ms da qayta tekshiramiz, 75 soniyadan keyin to'xtatamiz.
                val deadline = SystemClock.uptimeMillis() + 75_000

                val poll = object : Runnable {
                    override fun run() {
                        // Once answered, the poll stops rescheduling itself.
                        if (delivered.element) return
                        if (usbManager.hasPermission(d)) {
                            finish(true)
                        } else if (SystemClock.uptimeMillis() >= deadline) {
                            finish(false)
                        } else {
                            handler.postDelayed(this, 700)
                        }
                    }
                }
                // Stored so finishPermissionRequest can remove any pending run of it from handler.
                timeout.element = poll
                handler.postDelayed(poll, 700)

                val filter = IntentFilter("uz.saivo.nazora.USB_PERMISSION")
                // On API 33+ registration goes through ReceiverCompat; older versions use plain
                // registerReceiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.register(context, receiver.element, filter)
                } else {
                    @Suppress("UnspecifiedRegisterReceiverFlag")
                    context.registerReceiver(receiver.element, filter)
                }
                // setPackage makes the broadcast explicit to this app, and its action matches the
                // registered filter.
                val intent = Intent("uz.saivo.nazora.USB_PERMISSION").setPackage(context.packageName)
                // FLAG_MUTABLE on API 31+ lets the system add the device and result extras to the
                // intent. FLAG_UPDATE_CURRENT with request code 0 means repeated requests reuse
                // one PendingIntent.
                val piFlags = PendingIntent.FLAG_UPDATE_CURRENT or (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                )
                val pi = PendingIntent.getBroadcast(context, 0, intent, piFlags)
                usbManager.requestPermission(d, pi)
            }

            "write" -> {
                // Checks run in the order device, payload, permission, so a missing device is
                // reported even when the bytes are empty.
                val d = findPrinter(call)
                val bytes = call.a<ByteArray>("bytes")
                if (d == null) {
                    result.b("NOT_FOUND", "Printer topilmadi — USB kabel/OTG ulanishini tekshiring", null); return
                }
                if (bytes == null || bytes.isEmpty()) {
                    result.b("EMPTY", "Yuboriladigan ma'lumot bo'sh", null); return
                }
                if (!usbManager.hasPermission(d)) {
                    result.b("NO_PERMISSION", "USB qurilmaga ruxsat berilmagan", null); return
                }
                // USB bayt yozish o'nlab soniya bloklaydi — fon oqimida ishlaymiz
                Thread {
                    val connection = usbManager.openDevice(d)
                    if (connection == null) {
                        handler.post { result.b("OPEN_FAILED", "USB qurilmani ochib bo'lmadi", null) }
                        return@Thread
                    }
                    val log = StringBuilder()
                    try {
                        // The first non-null tryWrite result wins. With no bulk OUT endpoints the
                        // loop is skipped, and WRITE_FAILED carries an empty message.
                        for ((iface, endpoint) in findOutEndpoints(d)) {
                            val info = tryWrite(connection, iface, endpoint, bytes, log)
                            if (info != null) {
                                handler.post { result.c(info) }
                                return@Thread
                            }
                        }
                    } finally {
                        // Also runs after a successful reply has been posted, closing the
                        // connection before the main thread handles it.
                        connection.close()
                    }
                    // Reached only when every endpoint failed, and log holds one bracketed note
                    // per attempt.
                    handler.post { result.b("WRITE_FAILED", log.toString().trim(), null) }
                }.start()
            }

            "status" -> {
                val d = findPrinter(call)
                if (d == null) {
                    result.b("NOT_FOUND", "Printer topilmadi — USB/OTG ulanishini tekshiring", null); return
                }
                if (!usbManager.hasPermission(d)) {
                    result.b("NO_PERMISSION", "USB qurilmaga ruxsat berilmagan", null); return
                }
                Thread {
                    val connection = usbManager.openDevice(d)
                    if (connection == null) {
                        handler.post { result.b("OPEN_FAILED", "USB qurilmani ochib bo'lmadi", null) }
                        return@Thread
                    }
                    val log = StringBuilder()
                    try {
                        for ((iface, endpoint) in findOutEndpoints(d)) {
                            // The payload is just the two-byte init command, so the reply map
                            // mainly carries the port status and the transfer mode that worked.
                            val info = tryWrite(connection, iface, endpoint, INIT_COMMAND, log)
                            if (info != null) {
                                handler.post { result.c(info) }
                                return@Thread
                            }
                        }
                    } finally {
                        connection.close()
                    }
                    handler.post { result.b("WRITE_FAILED", log.toString().trim(), null) }
                }.start()
            }

            else -> result.a()
        }
    }

    private companion object {
        @JvmStatic
        fun finishPermissionRequest(
            delivered: Ref.BooleanRef,
            timeout: Ref.ObjectRef<Runnable?>,
            receiver: Ref.ObjectRef<BroadcastReceiver?>,
            result: o_2,
            plugin: UsbPrinterPlugin,
            d: UsbDevice,
            granted: Boolean,
        ) {
            // The delivered flag means a late broadcast after the poll has timed out, or a poll
            // after the broadcast, does nothing.
            if (delivered.element) return
            delivered.element = true
            timeout.element?.let { plugin.handler.removeCallbacks(it) }
            receiver.element?.let {
                try {
                    // IllegalArgumentException is swallowed when the receiver is not registered,
                    // such as after an earlier unregister.
                    plugin.context.unregisterReceiver(it)
                } catch (e: IllegalArgumentException) {
                    // allaqachon yechilgan
                }
            }
            // Reports true if the broadcast said granted or if permission is present now, so a
            // denial followed by a later grant still gives true.
            result.c(granted || plugin.usbManager.hasPermission(d))
        }

        // ESC @ — printerni boshlang'ich holatga keltirish
        private val INIT_COMMAND = byteArrayOf(27, 64)

        // ESC @, ESC d 2 (2 qator surish), GS V B 0 (qog'ozni kesish)
        private val RESET_FEED_CUT = byteArrayOf(27, 64, 27, 100, 2, 29, 86, 66, 0)

        // Qurilma yoki uning biror interfeysi USB printer sinfida (7) bo'lsa, printer deb hisoblanadi.
        private fun isPrinterDevice(d: UsbDevice): Boolean {
            // The device class is checked first, then each interface's class; any single match is
            // enough.
            if (d.deviceClass == UsbConstants.USB_CLASS_PRINTER) return true
            for (i in 0 until d.interfaceCount) {
                val c = d.getInterface(i).interfaceClass
                if (c == UsbConstants.USB_CLASS_PRINTER) return true
            }
            return false
        }

        // Barcha OUT bulk endpointlar: printer sinfidagi interfeyslarniki birinchi
        @JvmStatic
        @JvmName("collectBulkOutEndpoints")
        fun findOutEndpoints(device: UsbDevice): ArrayList<Pair<UsbInterface, UsbEndpoint>> {
            // Two lists are joined so that printer-class endpoints come first and each group keeps
            // descriptor order. An interface with several bulk OUT endpoints contributes one pair
            // per endpoint.
            val printerEndpoints = ArrayList<Pair<UsbInterface, UsbEndpoint>>()
            val otherEndpoints = ArrayList<Pair<UsbInterface, UsbEndpoint>>()
            for (i in 0 until device.interfaceCount) {
                val iface = device.getInterface(i)
                for (j in 0 until iface.endpointCount) {
                    val endpoint = iface.getEndpoint(j)
                    if (endpoint.direction == UsbConstants.USB_DIR_OUT &&
                        endpoint.type == UsbConstants.USB_ENDPOINT_XFER_BULK
                    ) {
                        if (iface.interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
                            printerEndpoints.add(Pair(iface, endpoint))
                        } else {
                            otherEndpoints.add(Pair(iface, endpoint))
                        }
                    }
                }
            }
            printerEndpoints.addAll(otherEndpoints)
            return printerEndpoints
        }

        // Printer sinfining GET_PORT_STATUS so'rovi orqali holatni o'qish
        @JvmStatic
        @JvmName("readPrinterStatus")
        fun readStatus(connection: UsbDeviceConnection, iface: UsbInterface): String {
            if (iface.interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
                val buf = ByteArray(1)
                // One byte is requested, and a return of 1 or more means the status byte arrived;
                // otherwise the result is "".
                if (connection.controlTransfer(161, 1, 0, iface.id, buf, 1, 3000) >= 1) {
                    val status = buf[0].toInt() and 0xff
                    // 0 and 255 count as unknown. Otherwise the bits are tested in order: 0x20
                    // set, then 8 clear, then 0x10 clear, else ready. Example: 0x18 gives the
                    // ready text with "(0x18)", and 0x38 gives the paper message.
                    val text = if (status != 0 && status != 255) {
                        if ((status and 0x20) != 0) {
                            ", QOG'OZ TUGAGAN ("
                        } else if ((status and 8) == 0) {
                            ", PRINTERDA XATOLIK: qopqoq/kesuvchi ("
                        } else if ((status and 0x10) == 0) {
                            ", printer offline ("
                        } else {
                            ", printer tayyor ("
                        }
                    } else {
                        ", holat noma'lum ("
                    }
                    // The leading ", " lets the text be appended straight after the log label; the
                    // result map stores it trimmed.
                    return text + String.format("0x%02X", status) + ")"
                }
            }
            return ""
        }

        private fun writeBulk(
            connection: UsbDeviceConnection,
            endpoint: UsbEndpoint,
            bytes: ByteArray,
        ): Pair<String?, Int> {
            // start is set once, so the 45 s limit covers the whole payload including retries and
            // shrinking.
            val start = SystemClock.uptimeMillis()
            var chunk = 2048
            var offset = 0
            while (offset < bytes.size) {
                val size = minOf(chunk, bytes.size - offset)
                val part = bytes.copyOfRange(offset, offset + size)
                // Birinchi paket uchun bir necha marta urinib ko'ramiz
                val attempts = if (offset == 0) 3 else 1
                var sent = -1
                var attempt = 0
                while (attempt < attempts) {
                    sent = connection.bulkTransfer(endpoint, part, size, 10000)
                    if (sent > 0) break
                    if (++attempt < attempts) {
                        Thread.sleep(150)
                    }
                }
                if (sent <= 0) {
                    // Birinchi paket o'tmasa, kichikroq bo'lak bilan qayta urinamiz
                    if (offset == 0 && chunk > 512) {
                        chunk = maxOf(512, chunk / 4)
                        continue
                    }
                    return Pair("$offset/${bytes.size} bayt, paket ${endpoint.maxPacketSize}", chunk)
                }
                // Advances by sent, not size, so after a partial transfer the rest is sent
                // starting from the new offset.
                offset += sent
                val error = checkProgress(start, offset, bytes.size)
                if (error != null) {
                    return Pair(error, chunk)
                }
            }
            return Pair(null, chunk)
        }

        // Umumiy vaqt yoki uzatish tezligi chegaradan chiqsa, xato matnini qaytaradi
        private fun checkProgress(startMillis: Long, sent: Int, total: Int): String? {
            val elapsed = SystemClock.uptimeMillis() - startMillis
            if (elapsed > 45000L) {
                return "$sent/$total bayt (vaqt tugadi, ${elapsed / 1000}s)"
            }
            // Example: 8192 bytes after 2500 ms is 3276 bytes/s and fails, while after 2000 ms it
            // is 4096 and passes. Below 8192 bytes sent, only the 45 s limit applies.
            if (sent >= 8192 && elapsed > 0L) {
                val rate = sent * 1000L / elapsed
                if (rate < 4000L) {
                    return "$sent/$total bayt (kanal juda sekin: $rate bayt/s)"
                }
            }
            return null
        }
    }
}
