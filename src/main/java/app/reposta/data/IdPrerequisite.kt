/*
 * Pairs an id with the id of its prerequisite.
 */
package app.reposta.data

class IdPrerequisite(
        @JvmField
        val id: String?,
        @JvmField
        val prerequisiteId: String
)
