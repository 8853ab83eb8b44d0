/*
 * Writes each screen's nav items and grouped elements to the database, then stores the screens.
 * Screens whose sortableNavs is false get their nav items replaced in response order. Other
 * screens keep the stored index of each known non-big-event item and number unknown items from the
 * response size upward. An active big event is put first with index -1. Group elements use the
 * same index-keeping scheme, keyed by group id or screen key. Remote items not yet stored go to
 * addNewCategories.
 */
package ch.rts.domain.repository

import android.text.TextUtils

import ch.rts.domain.model.config.AppNavItem
import ch.rts.domain.model.config.AppScreen

suspend fun HummingbirdRepository.updateAppScreenAction(appScreens: List<AppScreen>) {
    syncAppNavigation = false

    appScreens.forEach { appScreen ->
        if (appScreen.sortableNavs == false) {
            db.appNavItems().deleteByScreenKey(appScreen.screenKey)

            // Indexes follow response order, e.g. the third nav entry gets indexInResponse 2.
            db.appNavItems().insertAppNavItems(appScreen.nav.mapIndexed { index, appNavItem ->
                appNavItem.indexInResponse = index
                appNavItem.screenKey = appScreen.screenKey
                appNavItem.navTintColor = appScreen.navTintColor
                appNavItem.navDarkTintColor = appScreen.navDarkTintColor
                appNavItem
            }.toMutableList())
        } else {
            //Check for new nav categories
            val localCategories = db.appNavItems().getAppNavItemsSync(appScreen.screenKey)
            // New-item detection runs only when the screen already has stored items, so a first
            // sync passes nothing to addNewCategories.
            if (!localCategories.isNullOrEmpty()) {
                for (remoteCate in appScreen.nav) {
                    val localCate = localCategories.firstOrNull { it.id == remoteCate.id }
                    if (localCate == null) {
                        addNewCategories(remoteCate, appScreen.screenKey)
                    }

                    // A remote item whose stored copy is a big event is also passed to
                    // addNewCategories.
                    val activeLocalCate =
                        localCategories.firstOrNull { it.id == remoteCate.id && it.isBigEvent }
                    if (activeLocalCate != null) addNewCategories(remoteCate, appScreen.screenKey)
                }
            }

            // Maps stored id to stored index; big-event entries all collapse onto one null key so
            // their old indexes are not reused.
            val cateSort =
                localCategories.associate {
                    if (it.isBigEvent) null to null // never remember the indexes of the big event categories
                    else it.id to it.indexInResponse
                }
            // Old rows are deleted only after their indexes were captured in cateSort.
            db.appNavItems().deleteByScreenKey(appScreen.screenKey)
            // Unknown items are numbered from the nav size upward, e.g. with 5 nav entries the
            // first new item gets 5 and the next 6.
            var index = appScreen.nav.size
            val activeBigEvent = appScreen.events.firstOrNull { it.isActive }
            if (activeBigEvent != null){
                activeBigEvent.indexInResponse = -1
                activeBigEvent.screenKey = appScreen.screenKey
                activeBigEvent.hasBigEvent = true
            }
            // The nav copy of the active event is dropped so it is not stored twice.
            val navItems = appScreen.nav.filterNot{
                it.id == activeBigEvent?.id
            }.mapNotNull { appNavItem ->
                cateSort[appNavItem.id]?.let { sort ->
                    appNavItem.indexInResponse = sort
                } ?: run {
                    // Reached only when cateSort has no entry for this id, since the assignment
                    // inside let yields Unit, not null.
                    appNavItem.indexInResponse = index
                    ++index
                }
                appNavItem.screenKey = appScreen.screenKey
                appNavItem.navTintColor = appScreen.navTintColor
                appNavItem.navDarkTintColor = appScreen.navDarkTintColor
                appNavItem
            }.toMutableList()
            // Position 0 makes the big event lead the stored list.
            if (activeBigEvent != null)
                navItems.add(0, activeBigEvent)

            // navItems goes through updateAppNavItemsIndexIfExists only when nothing was stored
            // for this screen.
            if (localCategories.isNullOrEmpty())
                updateAppNavItemsIndexIfExists(appScreen.screenKey, navItems)

            db.appNavItems().insertAppNavItems(navItems)
        }

        //save all elements of events with updated sort values
        appScreen.groups
            .forEach { appNavGroup ->
                val cacheKey = if (TextUtils.isEmpty(appNavGroup.id)) {
                    // Groups with an empty id share the screen key as cache key and element
                    // origin.
                    appScreen.screenKey
                } else {
                    appNavGroup.id
                }

                //Check for new nav elements (events)
                val localElements = db.elements().getElementsSync(cacheKey = cacheKey)
                if (!localElements.isNullOrEmpty()) {
                    for (remoteElement in appNavGroup.elements) {
                        if (localElements.none { localElement -> localElement.id == remoteElement.id}) {
                            // Unseen elements are converted to nav items before going to
                            // addNewCategories under the cache key.
                            addNewCategories(
                                AppNavItem.convertElementToAppNavItem(remoteElement),
                                cacheKey
                            )
                        }
                    }
                }

                val eventsSort = localElements.associate {
                    if (it.isBigEvent) null to null // never remember the indexes of the big event elements
                    else it.id to it.indexInResponse
                }
                // Deleted after eventsSort is built, mirroring the nav item order of steps.
                db.elements().deleteByOrigin(origin = cacheKey)
                // Unknown elements are numbered from the group's element count, as with nav items.
                var index = appNavGroup.elements.size
                appNavGroup.elements.forEach { appNavElement ->
                    eventsSort[appNavElement.id]?.let { sort ->
                        appNavElement.indexInResponse = sort
                    } ?: run {
                        appNavElement.indexInResponse = index
                        ++index
                    }
                    appNavElement.origin = cacheKey
                }
                db.elements().insertElements(appNavGroup.elements)
            }
    }
    // Screens are stored after all their nav items and elements have been written.
    db.appScreen().insertAppScreenList(appScreens)

}
