/*
 * Holds one name and an optional string value, both fixed.
 */
package app.reposta.data

class NameValuePair(
        @JvmField val name: String,
        @JvmField val value: String?
)
