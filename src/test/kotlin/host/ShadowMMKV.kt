package host

import com.tencent.mmkv.MMKV
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The host's part of MMKV: the real com.tencent.mmkv.MMKV keeps its data in a native library built for
 * Android devices, which the JVM under Robolectric can't load. This shadow keeps each MMKV instance's
 * values in memory (one map per id). Each test's application starts with a fresh install: initialize,
 * which MyApp calls when it is created, empties them. Registered in robolectric.properties.
 */
@Implements(MMKV::class)
class ShadowMMKV {
    @RealObject
    private lateinit var real: MMKV

    private val values: MutableMap<String, Any>
        get() = stores[ids[(ReflectionHelpers.getField<Long>(real, "nativeHandle")).toInt()]]!!

    @Implementation fun encode(key: String, value: Boolean) = put(key, value)
    @Implementation fun encode(key: String, value: Int) = put(key, value)
    @Implementation fun encode(key: String, value: Long) = put(key, value)
    @Implementation fun encode(key: String, value: String?) = put(key, value)
    @Implementation fun decodeBool(key: String) = decodeBool(key, false)
    @Implementation fun decodeBool(key: String, default: Boolean) = values[key] as? Boolean ?: default
    @Implementation fun decodeInt(key: String) = decodeInt(key, 0)
    @Implementation fun decodeInt(key: String, default: Int) = values[key] as? Int ?: default
    @Implementation fun decodeLong(key: String) = decodeLong(key, 0L)
    @Implementation fun decodeLong(key: String, default: Long) = values[key] as? Long ?: default
    @Implementation fun decodeString(key: String): String? = decodeString(key, null)
    @Implementation fun decodeString(key: String, default: String?) = values[key] as? String ?: default
    @Implementation fun removeValueForKey(key: String) { values.remove(key) }
    @Implementation fun clearAll() = values.clear()
    @Implementation fun sync() = Unit

    private fun put(key: String, value: Any?): Boolean {
        if (value == null) values.remove(key) else values[key] = value
        return true
    }

    companion object {
        private val ids = ArrayList<String>()
        private val stores = HashMap<String, MutableMap<String, Any>>()
        private var root: String? = null

        @JvmStatic @Implementation
        fun initialize(rootDir: String): String {
            ids.clear(); stores.clear()
            root = rootDir
            return rootDir
        }

        @JvmStatic @Implementation
        fun mmkvWithID(id: String): MMKV {
            checkNotNull(root) { "You should Call MMKV.initialize() first." }
            if (id !in stores) { ids.add(id); stores[id] = HashMap() }
            return ReflectionHelpers.callConstructor(MMKV::class.java, ClassParameter.from(Long::class.javaPrimitiveType, ids.indexOf(id).toLong()))
        }
    }
}
