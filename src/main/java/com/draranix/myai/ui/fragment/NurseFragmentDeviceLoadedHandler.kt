/*
 * Handles a loaded device by disconnecting any bound connection, recording the device as
 * lastDevice, then re-checking the Bluetooth environment.
 */
package com.draranix.myai.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.draranix.myai.model.MyDeviceEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class NurseFragmentDeviceLoadedHandler(
    private val fragment: NurseFragment,
) : Function1<MyDeviceEntity, Unit> {
    override fun invoke(it: MyDeviceEntity) {
        fragment.apply {
            if (isBound) {
                bleManager?.disconnect(connectedDevice)
            }
            lastDevice = it
            lifecycleScope.launch {
                // Waits 500 ms without blocking, and is cancelled if the fragment's lifecycle ends
                // first.
                delay(500L)
                checkBluetoothEnvironment()
            }
        }
    }
}
