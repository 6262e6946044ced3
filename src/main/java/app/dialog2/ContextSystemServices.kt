/*
 * Typed extensions on Context that look up Android system services through
 * ContextCompat.getSystemService, keyed by the service's class. Each call performs a fresh lookup
 * on the receiver, and no result is cached here. ContextCompat maps the class to a service name
 * and returns null when it cannot supply that service, so every result is nullable and callers
 * must handle null. The generic reified variant covers any class without its own named function.
 */
package app.dialog2

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.job.JobScheduler
import android.content.ClipboardManager
import android.content.Context
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.PowerManager
import android.os.Vibrator
import android.os.storage.StorageManager
import android.telephony.CarrierConfigManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * The lookup follows the receiver context; inside an Activity, Kotlin resolves the call to
 * Activity's own getWindowManager member rather than this extension, because members win over
 * extensions.
 */
fun Context.getWindowManager(): WindowManager? = ContextCompat.getSystemService(this,WindowManager::class.java)

fun Context.getAccessibilityManager(): AccessibilityManager? = ContextCompat.getSystemService(this,AccessibilityManager::class.java)

fun Context.getActivityManager(): ActivityManager? = ContextCompat.getSystemService(this,ActivityManager::class.java)

fun Context.getAlarmManager(): AlarmManager? = ContextCompat.getSystemService(this,AlarmManager::class.java)

/**
 * The space after the dot is legal Kotlin and does not change how this function is declared or
 * called.
 */
fun Context. getAudioManager(): AudioManager? = ContextCompat.getSystemService(this,AudioManager::class.java)

fun Context.getBatteryManager(): BatteryManager? = ContextCompat.getSystemService(this,BatteryManager::class.java)

/**
 * Results depend on the device's API level and hardware, and a null here means the service could
 * not be obtained, not that carrier settings are empty.
 */
fun Context.getCarrierConfigManager(): CarrierConfigManager? = ContextCompat.getSystemService(this,CarrierConfigManager::class.java)

fun Context.getClipboardManager(): ClipboardManager? = ContextCompat.getSystemService(this,ClipboardManager::class.java)

fun Context.getConnectivityManager(): ConnectivityManager? = ContextCompat.getSystemService(this,ConnectivityManager::class.java)

fun Context.getDownloadManager(): DownloadManager? = ContextCompat.getSystemService(this,DownloadManager::class.java)

fun Context.getInputMethodManager(): InputMethodManager? = ContextCompat.getSystemService(this,InputMethodManager::class.java)

fun Context.getJobScheduler(): JobScheduler? = ContextCompat.getSystemService(this,JobScheduler::class.java)

fun Context.getKeyguardManager(): KeyguardManager? = ContextCompat.getSystemService(this,KeyguardManager::class.java)

/**
 * As with the window manager, calling this inside an Activity reaches Activity's member
 * getLayoutInflater, which is not nullable, instead of this extension.
 */
fun Context.getLayoutInflater(): LayoutInflater? = ContextCompat.getSystemService(this,LayoutInflater::class.java)

fun Context.getLocationManager(): LocationManager? = ContextCompat.getSystemService(this,LocationManager::class.java)

fun Context.getMediaRouter(): MediaRouter? = ContextCompat.getSystemService(this,MediaRouter::class.java)

fun Context.getNotificationManager(): NotificationManager? = ContextCompat.getSystemService(this,NotificationManager::class.java)

fun Context.getPowerManager(): PowerManager? = ContextCompat.getSystemService(this,PowerManager::class.java)

fun Context.getSearchManager(): SearchManager? = ContextCompat.getSystemService(this,SearchManager::class.java)

fun Context.getSensorManager(): SensorManager? = ContextCompat.getSystemService(this,SensorManager::class.java)

fun Context.getStorageManager(): StorageManager? = ContextCompat.getSystemService(this,StorageManager::class.java)

/**
 * Returns null under the same conditions as the other lookups, so subscription queries need a null
 * check first.
 */
fun Context.getSubscriptionManager(): SubscriptionManager? = ContextCompat.getSystemService(this,SubscriptionManager::class.java)

/**
 * T is reified because the function is inline, so T::class.java is fixed at each call site; for
 * example, getSystemServiceReified<PowerManager>() does the same lookup as getPowerManager().
 */
inline fun <reified T : Any> Context.getSystemServiceReified(): T? = ContextCompat.getSystemService(this,T::class.java)

fun Context.getTelephonyManager(): TelephonyManager? = ContextCompat.getSystemService(this,TelephonyManager::class.java)

fun Context.getUiModeManager(): UiModeManager? = ContextCompat.getSystemService(this,UiModeManager::class.java)

/**
 * Callers still need the usual vibration permission to use the returned object; the lookup itself
 * needs none.
 */
fun Context.getVibrator(): Vibrator? = ContextCompat.getSystemService(this,Vibrator::class.java)

fun Context.getWifiManager(): WifiManager? = ContextCompat.getSystemService(this,WifiManager::class.java)
