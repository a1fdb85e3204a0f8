/*
 * Supplies a new default ViewHeightManager on each call.
 */
package app.location2

object ViewHeightManagerFactory : () -> BaseRecyclerView.ViewHeightManager {
    override fun invoke(): BaseRecyclerView.ViewHeightManager {
        return BaseRecyclerView.ViewHeightManager()
    }
}
