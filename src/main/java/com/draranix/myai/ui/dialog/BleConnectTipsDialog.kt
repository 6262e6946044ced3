/*
 * Dialog fragment that holds a state value and adds no behaviour to the base class.
 */
package com.draranix.myai.ui.dialog

class BleConnectTipsDialog(var state: Int = 0) : BaseDialogFragment() {


    companion object
}
