/*
 * Holds a key and an optional long value with value equality; the hash is 31 times the key's hash
 * plus the value's hash, or plus zero when value is null.
 */
package app.reposta.data

class PreferenceEntity(@JvmField val key: String?, @JvmField val value: Long?) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PreferenceEntity) return false

        val that = other
        if (key != that.key) return false
        return if (value != that.value) false else true

    }

    public override fun hashCode(): Int {
        var result = key!!.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Preference(key=$key, value=$value)"
    }

}
