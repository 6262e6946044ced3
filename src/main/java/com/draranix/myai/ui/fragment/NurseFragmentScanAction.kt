/*
 * Closes all Bluetooth connections when the fragment is bound, then opens the device scanning
 * screen.
 */
package com.draranix.myai.ui.fragment

import android.content.Intent
import com.draranix.myai.ui.activity.device.ScanDeviceActivity

internal class NurseFragmentScanAction(
    private val fragment: NurseFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.apply {
            if (isBound) {
                // The safe call also skips this when bleManager is null.
                bleManager?.closeConnections()
            }
            startActivity(
                Intent(
                    lifecycleActivity,
                    ScanDeviceActivity::class.java
                )
            )
        }
    }
}
