/*
 * Keeps one process-wide handle to the BleServer service. initWithListener binds the service with
 * BIND_AUTO_CREATE, and serviceConnection stores the returned BleServer in server and tells the
 * optional ServiceListener. Each device operation is forwarded to server only while server is
 * non-null, so calls made before binding completes, or after the service process is lost, are
 * dropped or return false or null. release closes connections, unbinds, shuts the service down and
 * clears the singleton, so the next getInstance builds a fresh manager.
 */
package com.draranix.myai.app.ble;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;

import java.util.Map;

import ble.BleDevice;

import protocol.DeviceInterceptor;
import device.protocol.DisconnectCallback;

public class BleManager {
    public static BleManager instance;
    public Context context;
    public BleServer server;
    public Intent serviceIntent;
    public ServiceListener listener;
    /**
     * Creates the manager lazily. The whole method already holds the class monitor, so the inner
     * block re-enters the same lock. After release sets instance back to null, the next call
     * creates a new manager.
     */
    public static synchronized BleManager getInstance(){
        if(instance==null){
            synchronized (BleManager.class){
                if(instance==null){
                    instance=new BleManager();
                }
            }
        }
        return instance;
    }
    public interface ServiceListener{
        void onServiceUnbound();
        void onServiceBound();
    }
    public void init(Context context){
        initWithListener(context,null);
    }
    /**
     * Returns false until the service is bound. After that it mirrors the server's ready flag,
     * which becomes true only once notifications are enabled on a connected device.
     */
    public boolean isReady(){
       return server==null?false:server.isReady();
    }
    public final boolean isServiceBound(){
        return server!=null;
    }
    /**
     * Must run before the other operations, because bindBleService and unbindBleService use the
     * stored context. The listener is stored before binding starts, so it is in place when
     * onServiceConnected fires.
     */
    public void initWithListener(Context context, ServiceListener listener) {
        this.context=context;
        this.listener=listener;
        bindBleService();
    }
    public boolean isClientConnected(){
        if(isServiceBound()){
            return  server.isClientConnected();
        }
        return false;
    }
    public final void dispatchUnbound(){
        if(listener!=null){
            listener.onServiceUnbound();
        }
    }
    public final void dispatchBound(){
        if(this.listener!=null){
            listener.onServiceBound();
        }
    }
    /**
     * A write is dropped unless the service is bound and ready, that is, after notifications were
     * enabled on the connected device.
     */
    public void writeData(byte[] data){
        if(isServiceBound()&&isReady()){
            server.writeData(data);
        }
    }
    public void setCallback(DisconnectCallback callback){
        if(isServiceBound()){
            server.setCallback(callback);
        }
    }
    public void setInterceptor(DeviceInterceptor interceptor){
        if(isServiceBound()){
            server.setInterceptor(interceptor);
        }
    }
    /**
     * Starts no scan while the server still holds a connected device. Otherwise it scans with no
     * UUID filter.
     */
    public void startScan(long timeout, String name){
        if(getDevice()!=null){
            return;
        }
        startScanWithFilter(timeout, null,name);
    }
    public void startScanWithFilter(long timeout,   Map<String,String> map,String name){
        if(isServiceBound()){
            server.startScan(timeout,map, name);
        }
    }
    /**
     * The intent is built once and reused. unbindBleService clears it, so a later bind rebuilds it
     * from the current context.
     */
    public final void bindBleService() {
        if(serviceIntent==null){
            serviceIntent=new Intent(context,BleServer.class);
        }
        if(serviceConnection!=null){
            context.bindService(serviceIntent,serviceConnection,Context.BIND_AUTO_CREATE);
        }
    }
    public void connect(BleDevice device){
        if(isServiceBound()){
            server.connect(device);
        }
    }
    public void connectByAddress(String address){
        if(isServiceBound()){
            server.connectByAddress(address);
        }
    }
    public void disconnect(BleDevice device){
        if(isServiceBound()){
            server.disconnect(device);
        }
    }
    public void closeConnections(){
        if(isServiceBound()){
            server.closeConnections();
        }
    }
    public void resetClient(){
        if(isServiceBound()){
            server.resetClient();
        }
    }
    public String getDeviceAddress(){
        if(server==null){
            return null;
        }
        return server.getDeviceAddress();
    }
    /**
     * Android calls onServiceDisconnected only when the service's process is lost, not after
     * unbindService. So after an explicit unbind, server stays set until release clears it.
     */
    public ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onBindingDied(ComponentName name) {
            ServiceConnection.super.onBindingDied(name);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            ServiceConnection.super.onNullBinding(name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder comes from BleServer.onBind, so the cast to BleBinder holds for this
            // in-process service.
            server=((BleServer.BleBinder)service).getService();
            dispatchBound();
            LogUtils.d("服务绑定成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            server=null;
            dispatchUnbound();
        }


    };
    public final void unbindBleService() {
        if(serviceConnection!=null){
            if(context!=null){
                try{
                    // unbindService throws IllegalArgumentException when this connection is not
                    // bound. The catch turns a repeated unbind into a printed stack trace instead
                    // of a crash.
                    context.unbindService(serviceConnection);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        serviceIntent=null;
    }
    /**
     * Connections are closed and the service unbound while context and server are still set.
     * shutdown then stops the service itself, stopping scans and unregistering its receiver.
     */
    public void release(){
        closeConnections();
        unbindBleService();
        context=null;
        instance=null;
        listener=null;
        if(server!=null){
            server.shutdown();
        }
        server=null;

    }
    public BleDevice getDevice() {
        return server==null?null:server.getDevice();
    }
}
