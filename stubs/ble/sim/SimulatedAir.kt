// Stand-in for the radio range of this machine: the simulated BLE peripherals that a scan finds.
package ble.sim

import java.util.concurrent.CopyOnWriteArrayList

object SimulatedAir {
    @JvmField
    val peripherals = CopyOnWriteArrayList<SimulatedPeripheral>()

    @JvmStatic
    fun add(peripheral: SimulatedPeripheral) {
        peripherals.add(peripheral)
    }

    @JvmStatic
    fun clear() {
        peripherals.clear()
    }

    @JvmStatic
    fun find(mac: String?): SimulatedPeripheral? = peripherals.firstOrNull { it.mac == mac }
}
