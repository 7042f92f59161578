/*
 * Holds a string id and an int state with value equality; hashCode is 31 times the id's hash plus
 * state, so state 2 adds 2.
 */
package app.reposta.data


class IdAndState {
    @JvmField
    var state: Int = 0

    @JvmField
    var id: String? = null

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IdAndState) return false

        val that = other
        if (id != that.id) return false
        return if (state != that.state) false else true

    }

    public override fun hashCode(): Int {
        val result = id!!.hashCode() * 31
        return state + result
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=$state)"
    }
}
