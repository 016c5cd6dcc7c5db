/*
 * Reads and writes values in the MMKV instance with ID "app", picking the typed encode or decode
 * call from the runtime type of the value or default passed in. The instance is looked up again on
 * every call; if that lookup yields null, reads return the caller's default and writes and
 * removals do nothing. Keys that begin with "_" act as temporary keys. putTemp and getTemp add
 * that prefix, and clearNonTemp deletes every key that lacks it.
 */
package www.patient.jykj_zxyl.base.base_utils

import android.os.Parcelable

import com.tencent.mmkv.MMKV

object MMKVUtil {


    /**
     * Both directions throw this for any type other than String, Boolean, Int, Long or Parcelable.
     * It extends Throwable, not Exception.
     */
    private class MMKVTypeException(override val message: String?) : Throwable()


    /**
     * The branch follows the default's runtime type, so get("count", 0) reads with decodeInt. A
     * null default matches no branch and throws MMKVTypeException.
     */
    private fun <T> decodeValue(key: String, defaultValue: T): T {
        val mmkv = MMKV.mmkvWithID("app") ?: return defaultValue

        @Suppress("UNCHECKED_CAST")
        return when (defaultValue) {
            is String -> mmkv.decodeString(key, defaultValue) as T
            is Boolean -> mmkv.decodeBool(key, defaultValue) as T
            is Int -> mmkv.decodeInt(key, defaultValue) as T
            is Long -> mmkv.decodeLong(key, defaultValue) as T
            is Parcelable ->
                (mmkv.decodeParcelable(key, defaultValue.javaClass) ?: defaultValue) as T

            else -> throw MMKVTypeException("保存数据类型错误，只支持String,Boolean,Int,Long，若需要其他类型，请在工具类自行添加")
        }
    }


    /**
     * When the instance lookup returns null, the value is dropped without an error.
     */
    private fun encodeValue(key: String, value: Any) {
        MMKV.mmkvWithID("app")?.let { mmkv ->
            when (value) {
                is String -> mmkv.encode(key, value)
                is Boolean -> mmkv.encode(key, value)
                is Int -> mmkv.encode(key, value)
                is Long -> mmkv.encode(key, value)
                is Parcelable -> mmkv.encode(key, value)
                else -> throw MMKVTypeException("保存数据类型错误，只支持String,Boolean,Int,Long，若需要其他类型，请在工具类自行添加")
            }
        }
    }

    /**
     * 清除指定key
     */
    fun remove(key: String) {
        MMKV.mmkvWithID("app")?.remove(key)
    }

    /**
     * 清除所有非临时key
     */
    fun clearNonTemp() {
        MMKV.mmkvWithID("app")?.apply {
            allKeys()?.forEach {
                // Keys written through putTemp/getTemp carry the "_" prefix, so they survive this
                // clear.
                if (!it.startsWith("_")) {
                    remove(it)
                }
            }
        }
    }

    /**
     * 如果包含该key，说明已经存储过了
     */
    fun contains(key: String): Boolean {
        return MMKV.mmkvWithID("app")?.containsKey(key) ?: false
    }

    fun <T> get(key: String, defaultValue: T): T {
        return decodeValue(key, defaultValue)
    }

    /**
     * 获取临时key
     */
    fun <T> getTemp(key: String, defaultValue: T): T {
        // For example, getTemp("token", "") reads the stored key "_token".
        return decodeValue("_$key", defaultValue)
    }


    fun put(key: String, value: Any) {
        encodeValue(key, value)
    }


    /**
     * 保存临时key
     */
    fun putTemp(key: String, value: Any) {
        encodeValue("_$key", value)
    }

}
