/*
 * Runs as a bound Android service that owns the BleClient link to one device and reports events to
 * a single DisconnectCallback on the main thread. A connect call stops any scan and hands
 * connectCallback to the client. Once the link is up, the device is stored and saved,
 * notifications are enabled on discovered services, and ready is set so writes may go out.
 * Incoming notification values are parsed as frames by DeviceProtocol, and scan results pass the
 * optional DeviceInterceptor before delivery. A broadcast receiver forwards Bluetooth adapter on
 * and off changes, and shutdown stops scanning, closes connections, unregisters the receiver and
 * stops the service.
 */
package com.draranix.myai.app.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;

import app.common.AppPrefs;

import client.BleClient;

import callbacks.BleConnectCallback;
import callbacks.BleDataCallback;
import callbacks.BleNotifyCallback;
import callbacks.BleWriteCallback;

import ble.BleDevice;

import util.HexUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import protocol.BleActions;
import protocol.DeviceInterceptor;
import device.protocol.DeviceProtocol;
import device.protocol.DisconnectCallback;

public class BleServer extends Service {
    public BleBinder binder;
    public BleDevice device;
    public BleClient<BleDevice> bleClient;
    /**
     * Single listener for every event. Most paths check it for null and drop the event when no
     * listener is set.
     */
    public DisconnectCallback callback=null;
    /**
     * True only from onNotifySuccess until a connect failure or disconnect. BleManager checks it
     * before forwarding writeData.
     */
    public boolean ready=false;
    public String deviceAddress;
    public BluetoothStateReceiver receiver=null;
    /**
     * stopHandler is created in initService on the creating thread's looper. mainHandler is used
     * to move listener calls onto the UI thread.
     */
    public Handler stopHandler,mainHandler=new Handler(Looper.getMainLooper());
    public DeviceInterceptor interceptor;
    /**
     * Filled by startScan with upper-cased keys. It is replaced only when a new map is passed.
     */
    public volatile Map<String, String> uuidMap = new HashMap<>();
    /**
     * Set to this in initService, so BleBinder.getService can return the running instance.
     */
    public BleServer service;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // binder is created in onCreate through initService, so binding clients receive it.
        return binder;
    }
    public class BluetoothStateReceiver extends BroadcastReceiver{
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if(action!=null){
                if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
                    // Defaulting to Integer.MIN_VALUE sends an intent without the extra to the
                    // default branch, where it is only logged.
                    int state=intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,Integer.MIN_VALUE);
                    switch (state){
                        case BluetoothAdapter.STATE_OFF:
                            LogUtils.i("STATE_OFF 手机蓝牙关闭");
                            onBluetoothOff();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            LogUtils.i("STATE_ON 手机蓝牙开启");
                            onBluetoothOn();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            LogUtils.i("STATE_TURNING_OFF 手机蓝牙正在关闭");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            LogUtils.d("STATE_TURNING_ON 手机蓝牙正在开启");
                            break;
                        default:
                            LogUtils.i("未识别的指令:"+state);
                            break;
                    }
                }else if(action.equals(BluetoothDevice.ACTION_FOUND)){
                    // For ACTION_FOUND the found device arrives as a parcelable extra. Its name,
                    // address and type are logged only and not delivered anywhere.
                    BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String name=device.getName();
                    String address=device.getAddress();
                    int type=device.getType();
                    LogUtils.i("发现蓝牙设备:"+name+" 地址:"+address+" 是否为经典蓝牙:"+type);
                }else if(action.equals(BleActions.ACTION)){
                    boolean flag=intent.getBooleanExtra(BleActions.EXTRA_FLAG,false);
                }
            }
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        bleClient= BleClient.getInstance();
        initService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 0 is the value of START_STICKY_COMPATIBILITY.
        return 0;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        if(receiver!=null){
            unregisterReceiver(receiver);
            receiver=null;
        }
        super.onDestroy();
    }

    public final void initService(){
        binder =new BleBinder();
        service=this;
        // Message 9 shuts the service down
        stopHandler=new Handler(Looper.myLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                if(msg.what==9){
                    shutdown();
                }
            }
        };
        // Registered once at creation; shutdown or onDestroy unregisters it.
        registerStateReceiver();
    }
    public boolean isClientConnected(){
        if (bleClient.isConnected()) {
            return true;
        }
        return false;
    }
    public class BleBinder extends Binder {
        public BleServer getService(){
            return service;
        }
    }

    /**
     * STATE_OFF leads to the listener's onBleReady, and STATE_ON leads to its onBluetoothOn. Both
     * calls run on the main thread.
     */
    public final void onBluetoothOff(){
        runOnMainThread(()->resumeCallbacks());

    }
    public final void onBluetoothOn(){
        runOnMainThread(()-> stopCallbacks());

    }
    private void stopCallbacks(){
        if(callback!=null){
            callback.onBluetoothOn();
        }
    }
    private void resumeCallbacks(){
        if(callback!=null){
            callback.onBleReady();
        }
    }
    public boolean isReady() {
        return ready;
    }
    /**
     * Runs the action inline when already on the main thread, which keeps ordering with the
     * caller. Otherwise it queues the action behind pending main-thread work.
     */
    public final void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /**
     * A null map keeps the previous uuidMap. A given map replaces it, with keys upper-cased, so
     * keys "abcd" and "ABCD" collapse into one entry. With Bluetooth disabled, it only tells the
     * listener through onBleReady, if one is set. Otherwise it stops any running scan, sets the
     * scanner timeout and registers notifyCallback.
     */
    public void startScan(long timeout, Map<String,String> map, String name){
        if(map!=null){
            Set<String> keys = map.keySet();
            uuidMap.clear();
            for (String key : keys) {
                String upper = key.toUpperCase();
                uuidMap.put(upper,map.get(key));
            }
        }
        if(!bleClient.isEnabled()){
            if(callback==null){
                return;
            }else{
                runOnMainThread(()->retryStart());

                return;
            }
        }else{
            bleClient.stopScan();
        }
        BleClient.getScanner().setScanTimeout(timeout);
        bleClient.registerCallback(notifyCallback);
    }
    public void writeData(byte[] data){
        if(device!=null){
            // Does nothing until notifyConnected has stored a device. The write result is reported
            // to writeCallback.
            bleClient.writeCharacteristic(device, data, writeCallback);
        }
    }
    public void setCallback(DisconnectCallback callback){
        this.callback=callback;
    }
    public void setInterceptor(DeviceInterceptor interceptor){
        this.interceptor=interceptor;
    }
    public BleWriteCallback<BleDevice> writeCallback=new BleWriteCallback<BleDevice>() {

        @Override
        public void onWriteSuccess(BleDevice bleDevice, BluetoothGattCharacteristic characteristic) {

        }

        @Override
        public void onWriteFailed(BleDevice bleDevice, int failType) {
            super.onWriteFailed(bleDevice, failType);
        }
    };
    /**
     * On failure and on disconnect, device and ready are cleared on the calling thread before the
     * main-thread notification runs. isReady therefore turns false at once, even while the
     * listener call is still queued.
     */
    public BleConnectCallback<BleDevice> connectCallback=new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectCancel(BleDevice bleDevice) {
            super.onConnectCancel(bleDevice);
            LogUtils.e("onConnectCancel: "+bleDevice.getName());
        }

        @Override
        public void onConnectFailed(BleDevice bleDevice, int errorCode) {
            super.onConnectFailed(bleDevice, errorCode);
            device=null;
            LogUtils.e("onConnectFailed: "+errorCode+Thread.currentThread().getName());
            ready=false;
            if(callback==null){
                return;
            }
            runOnMainThread(()->notifyConnectFailed(bleDevice, errorCode));

        }

        @Override
        public void onConnectionChanged(BleDevice bleDevice) {
            LogUtils.e("onConnectionChanged: "+bleDevice.getConnectState()+Thread.currentThread().getName());
            // States are tested in the order connected, connecting, disconnected. A state matching
            // none of them is ignored.
            if(bleDevice.isConnected()){
                runOnMainThread(()->notifyConnected(bleDevice));

            }else if(bleDevice.isConnecting()){
                runOnMainThread(()->notifyConnecting(bleDevice));

            }else if(bleDevice.isDisconnected()){
                device=null;
                ready=false;
                runOnMainThread(()->notifyDisconnected(bleDevice));

            }
        }

        @Override
        public void onServicesDiscovered(BleDevice bleDevice) {
            super.onServicesDiscovered(bleDevice);
            // Enables notifications on the device whose services were just discovered. ready turns
            // true only in onNotifySuccess.
            bleClient.notifyCharacteristic(bleDevice,true,new BleNotifyCallback<BleDevice>() {
                @Override
                public void onChanged(BleDevice bleDevice, BluetoothGattCharacteristic characteristic) {
                    LogUtils.e("onChanged=="+"uuid:"+characteristic.getUuid().toString());
                    byte[] data=characteristic.getValue();
                    LogUtils.e("onChanged=="+"data:"+HexUtils.bytesToHex(data));
                    // Each notification value goes to the shared DeviceProtocol parser as one
                    // frame on the callback's own thread, without a switch to the main thread.
                    DeviceProtocol.getInstance().parseFrame(data);
                }

                @Override
                public void onNotifySuccess(BleDevice bleDevice) {
                    super.onNotifySuccess(bleDevice);
                    LogUtils.e("onNotifySuccess: "+bleDevice.getName());
                    ready=true;
                    if(callback==null){
                        return;
                    }
                    runOnMainThread(()->notifyNotificationEnabled());
                }
            });
        }

        @Override
        public void onGattConnected(BleDevice bleDevice, BluetoothGatt bluetoothGatt) {
            super.onGattConnected(bleDevice, bluetoothGatt);
            // Nothing here clears deviceAddress on disconnect, so getDeviceAddress keeps returning
            // the last address that reached GATT-connected.
            deviceAddress=bleDevice.getAddress();
            if(callback==null){
                return;
            }
            runOnMainThread(()->notifyReady(bleDevice));
        }
    };
    /**
     * With Bluetooth off, no connection is attempted and only a set listener hears onBleReady.
     * Otherwise any running scan is stopped before connecting with connectCallback.
     */
    public void connect(BleDevice device){
        if(!bleClient.isEnabled()){
            if(callback==null){
                return;
            }else{
                runOnMainThread(()->retryScan());
                return;
            }
        }else{
            resetClient();
        }
        bleClient.connect(device,connectCallback);
    }
    public void connectByAddress(String address){
        if(!bleClient.isEnabled()){
            if(callback==null){
                return;
            }else{
                runOnMainThread(()->retryConnect());

                return;
            }
        }else{
            resetClient();
        }
        // The client connects by the address string and reports through the same connectCallback
        // as connect(BleDevice).
        bleClient.connect(address, connectCallback);
    }
    public void disconnect(BleDevice device){
        bleClient.disconnect(device);
    }
    public void closeConnections(){
        bleClient.close();
    }
    /**
     * Also reached through message 9 on stopHandler. Setting receiver to null keeps onDestroy from
     * unregistering it a second time.
     */
    public void shutdown(){
        resetClient();
        closeConnections();
        if(receiver!=null){
            unregisterReceiver(receiver);
            receiver=null;
        }
        stopSelf();
    }
    public void resetClient(){
        bleClient.stopScan();
    }
    public String getDeviceAddress(){
        return deviceAddress;
    }
    private void notifyReady(BleDevice device){
        callback.onDeviceReady(device.getAddress());
    }
    private void notifyNotificationEnabled(){
        callback.onNotifyOpen();
    }
    private void notifyConnecting(BleDevice device){
        if(callback!=null){
            callback.onConnecting(device.getAddress());
        }
    }
    /**
     * Runs later on the main thread, so it re-checks the state in case the link dropped in
     * between. Only a still-connected device is stored and saved through AppPrefs.
     */
    private void notifyConnected(BleDevice device){
        if(!device.isConnected()){
            return;
        }
        this.device=device;
        if(callback!=null){
            callback.onConnected(device.getAddress());
        }
        AppPrefs.INSTANCE.saveDevice(this.device);
    }
    private void notifyConnectFailed(BleDevice device,int errorCode){
        callback.onDisconnected(device.getAddress(),errorCode);

    }
    private void notifyDisconnected(BleDevice device){
        if(callback!=null){
            callback.onDisconnected(device.getAddress(),0);
        }
    }

    private void retryScan() {
        callback.onBleReady();
    }
    private void retryConnect(){
        callback.onBleReady();
    }
    private void retryStart(){
        callback.onBleReady();
    }
    /**
     * Registered by startScan. Each received device goes through dispatchDevice, and the type and
     * bytes arguments are not used.
     */
    public BleDataCallback<BleDevice> notifyCallback = new BleDataCallback<BleDevice>() {
        @Override
        public void onDataReceived(BleDevice device, int type, byte[] bytes) {
            dispatchDevice(device);
        }

        @Override
        public void onWriteError(int errorCode) {
            super.onWriteError(errorCode);
            // Write error, start and finish events are each re-posted to the main thread and reach
            // the listener only if one is set.
            runOnMainThread(()->notifyWriteError());

        }

        @Override
        public void onWriteStart() {
            super.onWriteStart();
            runOnMainThread(()->notifyWriteStart());

        }

        @Override
        public void onWriteFinish() {
            super.onWriteFinish();
            runOnMainThread(()->notifyWriteFinish());

        }
    };
    private void notifyWriteError(){
        if(callback!=null){
            callback.onWriteError();
        }
    }
    private void notifyWriteStart(){
        if(callback!=null){
            callback.onWriteStart();
        }
    }
    private void notifyWriteFinish(){
        if(callback!=null){
            callback.onWriteFinish();
        }
    }

    /**
     * With no interceptor every device is delivered; otherwise only when isMyaiDevice returns
     * true, and onIntercepted runs before delivery.
     */
    public final void dispatchDevice(BleDevice device){

        boolean pass=interceptor!=null?interceptor.isMyaiDevice(device):true;
        if(pass){
            if(interceptor!=null){
                interceptor.onIntercepted(device);
            }
            // The lock covers only the posting. deliverDevice runs later on the main thread
            // without it.
            synchronized (this){
                runOnMainThread(()->deliverDevice(device));

            }
        }
    }
    private void deliverDevice(BleDevice device){
        if(callback!=null){
            callback.onDeviceFound(device);
        }

    }
    /**
     * Does nothing while a receiver is already set, so repeated calls register only one. It
     * listens for adapter state changes, BleActions.ACTION and ACTION_FOUND.
     */
    public final void registerStateReceiver(){
        try{
            if(receiver==null){
                IntentFilter filter=new IntentFilter();
                receiver=new BluetoothStateReceiver();
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                filter.addAction(BleActions.ACTION);
                filter.addAction(BluetoothDevice. ACTION_FOUND);
                registerReceiver(receiver,filter);
                LogUtils.i("注册广播成功");
            }
        }catch(IllegalArgumentException e){
            LogUtils.e("注册广播失败:"+e.getMessage());
            e.printStackTrace();

        }

    }
    public BleDevice getDevice() {
        return device;
    }

}
