/*
 * Builds an RFCOMM socket to the device on each call, chosen by type: 0 is secure and 1 insecure,
 * both to the SPP_UUID service record, and any other value falls back to reflection.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

internal class BluetoothSocketFactory(private val device: BluetoothDevice, private val type: Int) : () -> BluetoothSocket {
    override fun invoke(): BluetoothSocket {
        if (type == 0) {
            return device.createRfcommSocketToServiceRecord(BluetoothPrinterPlugin.SPP_UUID)
        }
        if (type == 1) {
            return device.createInsecureRfcommSocketToServiceRecord(BluetoothPrinterPlugin.SPP_UUID)
        }
        // Fall back to the hidden createRfcommSocket(int) on channel 1
        val method = device.javaClass.getMethod("createRfcommSocket", Int::class.javaPrimitiveType)
        // Channel 1 is passed as the int argument; getMethod throws NoSuchMethodException if the
        // device class lacks that method.
        return method.invoke(device, 1) as BluetoothSocket
    }
}
