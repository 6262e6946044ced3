/*
 * Clears the fragment's upgrading flag and passes the last device's code with newVersion to the
 * view model's ignoreVersion. It then opens the Wi-Fi settings screen or the hardware upgrade
 * screen, depending on dynamicInfo.
 */
package com.draranix.myai.ui.fragment

import android.content.Intent
import com.draranix.myai.ui.activity.device.HardwareUpgradeActivity
import com.draranix.myai.ui.activity.device.SettingWiFiActivity

internal class NurseFragmentDeviceAction(
    private val fragment: NurseFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.isUpgrading = false
        // Skipped when there is no last device or it has no device code.
        fragment.lastDevice?.deviceCode?.let { fragment.mViewModel.ignoreVersion(it, fragment.newVersion!!) }
        val dynamicInfo = fragment.dynamicInfo
        // A null dynamicInfo falls through to the upgrade screen.
        if (dynamicInfo != null && dynamicInfo.activate == 0) {
            val toWiFi = Intent(fragment.lifecycleActivity, SettingWiFiActivity::class.java)
            toWiFi.putExtra("pageType", 1)
            toWiFi.putExtra("status", 1)
            fragment.startActivity(toWiFi)
        } else {
            fragment.startActivity(
                Intent(
                    fragment.lifecycleActivity,
                    HardwareUpgradeActivity::class.java
                )
            )
        }
    }
}
