package device.protocol

import com.draranix.myai.model.ApInfo
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.model.NurseReport
import com.draranix.myai.model.PortHostName

/**
 * Replies decoded by DeviceProtocol.dispatch, one method per command. Every method has an empty
 * default, so a screen overrides only the replies it needs. A null value means the device
 * answered with an error code.
 */
interface DeviceCallback {
    fun onBasicInfo(basicInfo: BasicInfoBean?) {}
    fun onDynamicInfo(dynamicInfo: DynamicInfoBean?) {}
    fun onCmd3Result() {}
    fun onApInfo4(apInfo: ApInfo?) {}
    fun onApInfo9(apInfo: ApInfo?) {}
    fun onCmd5Result(success: Boolean) {}
    fun onCmd6Result(success: Boolean) {}
    fun onCmd7Result(success: Boolean) {}
    fun onCmd8Result(success: Boolean) {}
    fun onCmd10Result(success: Boolean) {}
    fun onNurseReport11(report: NurseReport?) {}
    fun onCmd12Result(success: Boolean) {}
    fun onCmd13Result(success: Boolean) {}
    fun onNurseReport14(report: NurseReport?) {}
    fun onCmd15Result(success: Boolean) {}
    fun onCmd16Result(success: Boolean) {}
    fun onCmd17Result(success: Boolean) {}
    fun onCmd18Result(success: Boolean) {}
    fun onCmd19Result(success: Boolean) {}
    fun onCmd20Result(success: Boolean) {}
    fun onPortChanged(portHostName: PortHostName?) {}

    // Overridden by screens, but no device reply is known to carry them.
    fun onMessage(msg: String?) {}
    fun onApStateChanged(ap: Boolean) {}
    fun onSwitchApCallBack(success: Boolean) {}
    fun onDeviceActivateResult(success: Boolean) {}
    fun onConfigureWindow(isPreset: Boolean) {}
    fun onModeChanged() {}
    fun onBleRefresh() {}
}
