/*
 * Bundles eight collaborators into one immutable value. As a data class it gets equals, hashCode
 * and copy from these properties, while toString is overridden to print them under the name
 * "Holder".
 */
package app.fetch

import android.os.Handler
import app.cache.CacheHelper
import app.download.HandlerWrapper
import app.group.GroupInfoProvider
import app.network.NetworkInfoProvider
import app.reposta.data.TypedHolder

data class FetchComponentHolder(
    val handlerWrapper: HandlerWrapper,
    val fetchDatabaseManagerWrapper: FetchDatabaseManagerWrapper,
    val downloadProvider: CacheHelper,
    val groupInfoProvider: GroupInfoProvider,
    val uiHandler: Handler,
    val downloadManagerCoordinator: TypedHolder,
    val listenerCoordinator: ListenerCoordinator,
    val networkInfoProvider: NetworkInfoProvider
) {
    /**
     * Lists all eight properties in constructor order, so two holders that print alike hold
     * equal-printing parts.
     */
    override fun toString(): String {
        return "Holder(handlerWrapper=$handlerWrapper, fetchDatabaseManagerWrapper=$fetchDatabaseManagerWrapper" +
            ", downloadProvider=$downloadProvider, groupInfoProvider=$groupInfoProvider, uiHandler=$uiHandler" +
            ", downloadManagerCoordinator=$downloadManagerCoordinator, listenerCoordinator=$listenerCoordinator" +
            ", networkInfoProvider=$networkInfoProvider)"
    }
}
