// Stand-in for Android-BLE's Ble<T> client (cn.com.heaton.blelibrary.ble.Ble; the library is not
// served by any registry here), under the package and member names the app uses, on
// android.bluetooth: options (service / write / notify UUIDs, timeouts, retries), a timed scan,
// connect by device or address with retry and timeout, notifications through the CCC descriptor,
// writes to the write characteristic, disconnect and close. GATT operations run one at a time.
package client;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ble.BleDevice;
import callbacks.BleConnectCallback;
import callbacks.BleDataCallback;
import callbacks.BleNotifyCallback;
import callbacks.BleWrapperCallback;
import callbacks.BleWriteCallback;

@SuppressLint("MissingPermission")
public final class BleClient<T extends BleDevice> {
    /** Error codes handed to the failure callbacks. */
    public static final int NOT_SUPPORT_BLE = 2005;
    public static final int BLUETOOTH_NOT_AVAILABLE = 2006;
    public static final int DEVICE_NULL = 2041;
    public static final int CONNECT_TIMEOUT = 2032;
    public static final int CONNECT_EXCEPTION = 2031;
    public static final int NOT_CONNECTED = 2046;
    public static final int CHARACTERISTIC_NOT_FOUND = 2051;
    public static final int SCAN_FAILED = 2020;
    public static final int NO_PERMISSION = 2022;

    /** Client Characteristic Configuration descriptor. */
    public static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final String TAG = "BleClient";
    private static final BleClient<BleDevice> INSTANCE = new BleClient<>();
    private static final Scanner SCANNER = new Scanner();
    private static Options sOptions = new Options();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private final Map<String, T> devices = new HashMap<>();
    private final Map<String, Connection> connections = new HashMap<>();

    private BleClient() {
    }

    public interface InitCallback {
        void onSuccess();

        void onFailed(int failedCode);
    }

    public static Options options() {
        return sOptions;
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> BleClient<T> getInstance() {
        return (BleClient<T>) INSTANCE;
    }

    public static Scanner getScanner() {
        return SCANNER;
    }

    /** Settings given once at start-up through options()...create(context, callback). */
    public static final class Options {
        boolean logBleEnable = true;
        /**
         * This stub stores the flag but never reads it, so it throws no BLE exception whatever
         * value is set. In Android-BLE, this option decides whether the library throws its
         * Bluetooth exceptions.
         */
        boolean throwBleException = true;
        String logTAG = "AndroidBLE";
        boolean autoConnect = false;
        boolean ignoreRepeat = false;
        int connectFailedRetryCount = 3;
        long connectTimeout = 10_000L;
        long scanPeriod = 10_000L;
        /**
         * This stub stores the limit but never reads it, so connect opens a link for any number of
         * devices. In Android-BLE, this option is the maximum number of devices connected at once.
         */
        int maxConnectNum = 7;
        UUID uuidService;
        UUID uuidWriteCha;
        UUID uuidNotifyCha;
        BleWrapperCallback<BleDevice> wrapperCallback;

        public Options setLogBleEnable(boolean enable) {
            logBleEnable = enable;
            return this;
        }

        public Options setThrowBleException(boolean throwBleException) {
            this.throwBleException = throwBleException;
            return this;
        }

        public Options setLogTAG(String tag) {
            logTAG = tag;
            return this;
        }

        public Options setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Options setIgnoreRepeat(boolean ignoreRepeat) {
            this.ignoreRepeat = ignoreRepeat;
            return this;
        }

        public Options setConnectFailedRetryCount(int count) {
            connectFailedRetryCount = count;
            return this;
        }

        public Options setConnectTimeout(long timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Options setScanPeriod(long period) {
            scanPeriod = period;
            return this;
        }

        public Options setMaxConnectNum(int max) {
            maxConnectNum = max;
            return this;
        }

        public Options setUuidService(UUID uuid) {
            uuidService = uuid;
            return this;
        }

        public Options setUuidWriteCha(UUID uuid) {
            uuidWriteCha = uuid;
            return this;
        }

        public Options setUuidNotifyCha(UUID uuid) {
            uuidNotifyCha = uuid;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Options setBleWrapperCallback(BleWrapperCallback<? extends BleDevice> callback) {
            wrapperCallback = (BleWrapperCallback<BleDevice>) callback;
            return this;
        }

        /** Binds the client to the context's Bluetooth adapter and reports whether there is one. */
        public <T extends BleDevice> BleClient<T> create(Context context, InitCallback callback) {
            BleClient<T> client = getInstance();
            int failed = client.init(context, this);
            if (callback != null) {
                if (failed == 0) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(failed);
                }
            }
            return client;
        }
    }

    /** Scan settings the app adjusts before each scan. */
    public static final class Scanner {
        private long scanTimeout;
        ScanCallback active;
        Runnable stopTask;
        BleDataCallback<?> callback;

        /** Scan length in ms; 0 or less uses the options' scan period. */
        public Scanner setScanTimeout(long timeout) {
            scanTimeout = timeout;
            return this;
        }

        long timeout() {
            return scanTimeout > 0 ? scanTimeout : sOptions.scanPeriod;
        }
    }

    private int init(Context context, Options options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sOptions = options;
        BleLog.enabled = options.logBleEnable;
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : null;
        return adapter == null ? NOT_SUPPORT_BLE : 0;
    }

    private BluetoothAdapter adapter() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        return adapter;
    }

    public boolean isEnabled() {
        BluetoothAdapter a = adapter();
        return a != null && a.isEnabled();
    }

    /** True while any device is connected. */
    public boolean isConnected() {
        synchronized (connections) {
            for (Connection c : connections.values()) {
                if (c.device.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<T> getConnectedDevices() {
        List<T> list = new ArrayList<>();
        synchronized (connections) {
            for (Connection c : connections.values()) {
                if (c.device.isConnected()) {
                    list.add(c.device);
                }
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private T deviceFor(String address, String name) {
        synchronized (devices) {
            T device = devices.get(address);
            if (device == null) {
                device = (T) new BleDevice(address, name);
                devices.put(address, device);
            } else if (name != null) {
                device.setName(name);
            }
            return device;
        }
    }

    // ---------------------------------------------------------------- scan

    /** Starts a scan of getScanner()'s timeout, reporting every advertisement to callback. */
    public void registerCallback(final BleDataCallback<T> callback) {
        stopScan();
        BluetoothAdapter a = adapter();
        final BluetoothLeScanner scanner = a != null && a.isEnabled() ? a.getBluetoothLeScanner() : null;
        if (scanner == null) {
            callback.onWriteError(BLUETOOTH_NOT_AVAILABLE);
            return;
        }
        final Map<String, Boolean> seen = new HashMap<>();
        ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                BluetoothDevice bt = result.getDevice();
                String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
                if (name == null) {
                    try {
                        name = bt.getName();
                    } catch (SecurityException ignored) {
                    }
                }
                final String finalName = name;
                final byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
                main.post(() -> {
                    if (SCANNER.active == null) {
                        return;
                    }
                    if (sOptions.ignoreRepeat && seen.put(bt.getAddress(), Boolean.TRUE) != null) {
                        return;
                    }
                    T device = deviceFor(bt.getAddress(), finalName);
                    device.setRssi(result.getRssi());
                    if (sOptions.wrapperCallback != null) {
                        sOptions.wrapperCallback.onLeScan(device, result.getRssi(), record);
                    }
                    callback.onDataReceived(device, result.getRssi(), record);
                });
            }

            @Override
            public void onScanFailed(final int errorCode) {
                main.post(() -> {
                    finishScan(false);
                    callback.onWriteError(errorCode);
                });
            }
        };
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(null, settings, scanCallback);
        } catch (SecurityException e) {
            BleLog.e(TAG, "scan refused: " + e.getMessage());
            callback.onWriteError(NO_PERMISSION);
            return;
        }
        SCANNER.active = scanCallback;
        SCANNER.callback = callback;
        SCANNER.stopTask = this::stopScan;
        main.postDelayed(SCANNER.stopTask, SCANNER.timeout());
        callback.onWriteStart();
    }

    public void stopScan() {
        finishScan(true);
    }

    private void finishScan(boolean notify) {
        ScanCallback active = SCANNER.active;
        if (active == null) {
            return;
        }
        BleDataCallback<?> callback = SCANNER.callback;
        SCANNER.active = null;
        SCANNER.callback = null;
        main.removeCallbacks(SCANNER.stopTask);
        BluetoothAdapter a = adapter();
        try {
            if (a != null && a.isEnabled() && a.getBluetoothLeScanner() != null) {
                a.getBluetoothLeScanner().stopScan(active);
            }
        } catch (SecurityException | IllegalStateException e) {
            BleLog.e(TAG, "stopScan: " + e.getMessage());
        }
        if (notify && callback != null) {
            callback.onWriteFinish();
        }
    }

    public boolean isScanning() {
        return SCANNER.active != null;
    }

    // ---------------------------------------------------------------- connect

    /** Connects by MAC address, reusing the device seen in the last scans when there is one. */
    public void connect(String address, BleConnectCallback<T> callback) {
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            T device = deviceFor(String.valueOf(address), null);
            main.post(() -> callback.onConnectFailed(device, DEVICE_NULL));
            return;
        }
        connect(deviceFor(address, null), callback);
    }

    public void connect(T device, BleConnectCallback<T> callback) {
        if (device == null || device.getAddress() == null) {
            main.post(() -> callback.onConnectFailed(device, DEVICE_NULL));
            return;
        }
        synchronized (devices) {
            devices.put(device.getAddress(), device);
        }
        Connection existing;
        synchronized (connections) {
            existing = connections.get(device.getAddress());
        }
        if (existing != null && !existing.device.isDisconnected()) {
            existing.callback = callback;
            return;
        }
        if (!isEnabled()) {
            main.post(() -> callback.onConnectFailed(device, BLUETOOTH_NOT_AVAILABLE));
            return;
        }
        Connection c = new Connection(device, callback);
        synchronized (connections) {
            connections.put(device.getAddress(), c);
        }
        c.retriesLeft = sOptions.connectFailedRetryCount;
        setState(c, BleDevice.CONNECTING);
        c.open();
    }

    /** Disconnects a connected device, or cancels a connection still being made. */
    public void disconnect(T device) {
        if (device == null) {
            return;
        }
        Connection c;
        synchronized (connections) {
            c = connections.get(device.getAddress());
        }
        if (c == null) {
            return;
        }
        if (c.device.isConnecting()) {
            c.release();
            setState(c, BleDevice.DISCONNECTED);
            main.post(() -> c.callback.onConnectCancel(c.device));
        } else if (c.gatt != null) {
            c.closing = true;
            try {
                c.gatt.disconnect();
            } catch (SecurityException e) {
                c.release();
                setState(c, BleDevice.DISCONNECTED);
            }
        }
    }

    /** Stops scanning and closes every connection. */
    public void close() {
        stopScan();
        List<Connection> all;
        synchronized (connections) {
            all = new ArrayList<>(connections.values());
        }
        for (Connection c : all) {
            c.release();
            if (!c.device.isDisconnected()) {
                setState(c, BleDevice.DISCONNECTED);
            }
        }
    }

    private void setState(Connection c, int state) {
        c.device.setConnectState(state);
        if (state == BleDevice.DISCONNECTED) {
            synchronized (connections) {
                if (connections.get(c.device.getAddress()) == c) {
                    connections.remove(c.device.getAddress());
                }
            }
        }
        main.post(() -> {
            if (sOptions.wrapperCallback != null) {
                sOptions.wrapperCallback.onConnectionChanged(c.device);
            }
            c.callback.onConnectionChanged(c.device);
        });
    }

    private Connection connected(T device, int failCode, Runnable onFail) {
        Connection c;
        synchronized (connections) {
            c = device == null ? null : connections.get(device.getAddress());
        }
        if (c == null || c.gatt == null || !c.device.isConnected()) {
            BleLog.e(TAG, "not connected: " + device + " (" + failCode + ")");
            main.post(onFail);
            return null;
        }
        return c;
    }

    // ---------------------------------------------------------------- notify / write

    /** Turns notifications of the options' notify characteristic on or off. */
    public void notifyCharacteristic(T device, boolean enable, BleNotifyCallback<T> callback) {
        Connection c = connected(device, NOT_CONNECTED, () -> callback.onNotifyFailed(device, NOT_CONNECTED));
        if (c == null) {
            return;
        }
        c.enqueue(() -> {
            BluetoothGattCharacteristic ch = c.characteristic(sOptions.uuidNotifyCha);
            BluetoothGattDescriptor ccc = ch == null ? null : ch.getDescriptor(CCC_DESCRIPTOR);
            if (ch == null || ccc == null || !c.gatt.setCharacteristicNotification(ch, enable)) {
                main.post(() -> callback.onNotifyFailed(device, CHARACTERISTIC_NOT_FOUND));
                return false;
            }
            c.notifyCallback = enable ? callback : null;
            c.pendingNotify = callback;
            byte[] value = !enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    : (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            boolean started;
            if (Build.VERSION.SDK_INT >= 33) {
                started = c.gatt.writeDescriptor(ccc, value) == BluetoothGatt.GATT_SUCCESS;
            } else {
                ccc.setValue(value);
                started = c.gatt.writeDescriptor(ccc);
            }
            if (!started) {
                c.pendingNotify = null;
                main.post(() -> callback.onNotifyFailed(device, CONNECT_EXCEPTION));
            }
            return started;
        });
    }

    /** Writes data to the options' write characteristic. */
    public void writeCharacteristic(T device, byte[] data, BleWriteCallback<T> callback) {
        Connection c = connected(device, NOT_CONNECTED, () -> callback.onWriteFailed(device, NOT_CONNECTED));
        if (c == null) {
            return;
        }
        c.enqueue(() -> {
            BluetoothGattCharacteristic ch = c.characteristic(sOptions.uuidWriteCha);
            if (ch == null) {
                main.post(() -> callback.onWriteFailed(device, CHARACTERISTIC_NOT_FOUND));
                return false;
            }
            int type = (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                    ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
            c.pendingWrite = callback;
            boolean started;
            if (Build.VERSION.SDK_INT >= 33) {
                started = c.gatt.writeCharacteristic(ch, data, type) == BluetoothGatt.GATT_SUCCESS;
            } else {
                ch.setWriteType(type);
                ch.setValue(data);
                started = c.gatt.writeCharacteristic(ch);
            }
            if (!started) {
                c.pendingWrite = null;
                main.post(() -> callback.onWriteFailed(device, CONNECT_EXCEPTION));
            }
            return started;
        });
    }

    /** One GATT link: its device, callbacks, retries and the queue of GATT operations. */
    private final class Connection extends BluetoothGattCallback {
        final T device;
        BleConnectCallback<T> callback;
        BluetoothGatt gatt;
        int retriesLeft;
        boolean closing;
        final Runnable timeout = this::onTimeout;
        /** Each operation returns true when it started and a GATT callback will follow. */
        final ArrayDeque<Op> queue = new ArrayDeque<>();
        boolean busy;
        BleNotifyCallback<T> notifyCallback;
        BleNotifyCallback<T> pendingNotify;
        BleWriteCallback<T> pendingWrite;

        Connection(T device, BleConnectCallback<T> callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            main.removeCallbacks(timeout);
            main.postDelayed(timeout, sOptions.connectTimeout);
            try {
                BluetoothDevice bt = adapter().getRemoteDevice(device.getAddress());
                gatt = bt.connectGatt(context, sOptions.autoConnect, this, BluetoothDevice.TRANSPORT_LE);
            } catch (SecurityException | IllegalArgumentException e) {
                BleLog.e(TAG, "connectGatt: " + e.getMessage());
                gatt = null;
            }
            if (gatt == null) {
                main.removeCallbacks(timeout);
                fail(CONNECT_EXCEPTION);
            }
        }

        void release() {
            main.removeCallbacks(timeout);
            synchronized (queue) {
                queue.clear();
                busy = false;
            }
            BluetoothGatt g = gatt;
            gatt = null;
            if (g != null) {
                try {
                    g.disconnect();
                    g.close();
                } catch (SecurityException ignored) {
                }
            }
        }

        /** Retries while retries are left, else reports the failure. */
        void fail(int code) {
            release();
            if (!closing && retriesLeft > 0) {
                retriesLeft--;
                BleLog.d(sOptions.logTAG, "reconnect " + device.getAddress() + ", " + retriesLeft + " left");
                main.postDelayed(this::open, 500);
                return;
            }
            setState(this, BleDevice.DISCONNECTED);
            main.post(() -> callback.onConnectFailed(device, code));
        }

        void onTimeout() {
            if (device.isConnecting()) {
                fail(CONNECT_TIMEOUT);
            }
        }

        BluetoothGattCharacteristic characteristic(UUID uuid) {
            BluetoothGatt g = gatt;
            if (g == null || uuid == null) {
                return null;
            }
            BluetoothGattService service = sOptions.uuidService != null ? g.getService(sOptions.uuidService) : null;
            if (service != null) {
                return service.getCharacteristic(uuid);
            }
            for (BluetoothGattService s : g.getServices()) {
                BluetoothGattCharacteristic ch = s.getCharacteristic(uuid);
                if (ch != null) {
                    return ch;
                }
            }
            return null;
        }

        void enqueue(Op op) {
            synchronized (queue) {
                queue.add(op);
            }
            next(false);
        }

        /** Runs the next queued operation once the previous one has finished. */
        void next(boolean finished) {
            Op op;
            synchronized (queue) {
                if (finished) {
                    busy = false;
                }
                if (busy || queue.isEmpty()) {
                    return;
                }
                op = queue.poll();
                busy = true;
            }
            boolean started;
            try {
                started = gatt != null && op.run();
            } catch (SecurityException e) {
                BleLog.e(TAG, "gatt operation: " + e.getMessage());
                started = false;
            }
            if (!started) {
                next(true);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                main.removeCallbacks(timeout);
                setState(this, BleDevice.CONNECTED);
                // A larger MTU first, so that frames longer than 20 bytes go out whole.
                if (!g.requestMtu(247)) {
                    g.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                if (device.isConnected()) {
                    release();
                    setState(this, BleDevice.DISCONNECTED);
                } else {
                    main.removeCallbacks(timeout);
                    fail(status);
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (g == gatt) {
                g.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (g != gatt) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                release();
                setState(this, BleDevice.DISCONNECTED);
                main.post(() -> callback.onConnectFailed(device, status));
                return;
            }
            main.post(() -> {
                callback.onGattConnected(device, g);
                callback.onServicesDiscovered(device);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback<T> cb = pendingNotify;
            pendingNotify = null;
            if (cb != null) {
                main.post(() -> {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        cb.onNotifySuccess(device);
                    } else {
                        cb.onNotifyFailed(device, status);
                    }
                });
            }
            next(true);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            BleWriteCallback<T> cb = pendingWrite;
            pendingWrite = null;
            if (cb != null) {
                main.post(() -> {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        cb.onWriteSuccess(device, ch);
                    } else {
                        cb.onWriteFailed(device, status);
                    }
                });
            }
            next(true);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            changed(ch, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            changed(ch, ch.getValue());
        }

        @SuppressWarnings("deprecation")
        private void changed(BluetoothGattCharacteristic ch, byte[] value) {
            // A copy, so that the next notification cannot change the value being read.
            BluetoothGattCharacteristic snapshot = new BluetoothGattCharacteristic(
                    ch.getUuid(), ch.getProperties(), ch.getPermissions());
            snapshot.setValue(value == null ? null : value.clone());
            if (sOptions.wrapperCallback != null) {
                sOptions.wrapperCallback.onChanged(device, snapshot);
            }
            BleNotifyCallback<T> cb = notifyCallback;
            if (cb != null) {
                cb.onChanged(device, snapshot);
            }
        }
    }

    private interface Op {
        boolean run();
    }
}
