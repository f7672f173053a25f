/*
 * Predicate that keeps destinations whose info id is not a key in navigator.visited.
 */
package app.iterators

import app.navigation.NavDestination

internal class UnvisitedDestinationFilter(
    private val navigator: Navigator,
) : (NavDestination) -> Boolean {
    override fun invoke(destination: NavDestination): Boolean = !navigator.visited.containsKey(destination.info.id)
}
