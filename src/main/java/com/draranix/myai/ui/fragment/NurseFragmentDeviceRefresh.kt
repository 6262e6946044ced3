/*
 * Clears the fragment's upgrading flag and passes the last device's code with newVersion to the
 * view model's ignoreVersion.
 */
package com.draranix.myai.ui.fragment

internal class NurseFragmentDeviceRefresh(
    private val fragment: NurseFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.isUpgrading = false
        fragment.lastDevice?.deviceCode?.let { fragment.mViewModel.ignoreVersion(it, fragment.newVersion!!) }
    }
}
