package protocol;

/**
 * Broadcast action and extra that BleServer's state receiver listens for besides the system
 * Bluetooth broadcasts.
 */
public final class BleActions {
    public static final String ACTION = "com.draranix.myai.action.BLE";
    public static final String EXTRA_FLAG = "com.draranix.myai.extra.BLE_FLAG";

    private BleActions() {
    }
}
