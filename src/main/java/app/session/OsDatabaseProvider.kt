/*
 * Creates one OsDatabase lazily on the first read of os, using double-checked locking. The
 * @Volatile field lets later reads skip the lock, and the lock stops concurrent first readers from
 * building two.
 */
package app.session

import app.database.Database
import app.database.DatabaseProvider
import app.lifecycle.ApplicationHolder
import com.onesignal.session.internal.outcomes.impl.cOC_2

class OsDatabaseProvider(private val _application: ApplicationHolder) : DatabaseProvider {

    @Volatile
    private var osDatabase: OsDatabase? = null
    private val lock = Any()

    override val os: Database
        get() {
            if (osDatabase == null) {
                synchronized(lock) {
                    if (osDatabase == null) {
                        osDatabase = OsDatabase(cOC_2(), _application.appContext)
                    }
                }
            }
            return osDatabase!!
        }
}
