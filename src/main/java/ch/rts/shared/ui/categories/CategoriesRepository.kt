/*
 * Turns stored items from HummingbirdRepository into CategoryItem lists and saves a new order
 * back. categoryKey, fixed at construction, selects either the app-nav items or the elements
 * source, and screenKey picks the screen on each call. Reads are LiveData mapped on every
 * emission. updateCategoriesItems reads the stored rows synchronously on the IO dispatcher, copies
 * each item's index into indexInResponse by id, and inserts the rows again.
 */
package ch.rts.shared.ui.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.shared.model.CategoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CategoriesRepository(
    private val categoryKey: String,
    private val repository: HummingbirdRepository
) {

    fun getCategoriesItems(screenKey: String): LiveData<MutableList<CategoryItem>> {
        // The key is compared with the enum constant's name. Any other value takes the elements
        // branch.
        return if (CategoryItem.Type.appNav.toString() == categoryKey) {
            Transformations.map(repository.getAppNavItems(screenKey)) { list ->
                list.map {
                    CategoryItem(it.id, CategoryItem.Type.appNav, it.title, it.isBigEvent, it.indexInResponse)
                }.toMutableList()
            }
        } else {
            Transformations.map(repository.getElements(screenKey)) { list ->
                list.map {
                    CategoryItem(it.id, CategoryItem.Type.appNav, it.title, it.isBigEvent, it.indexInResponse)
                }.toMutableList()
            }
        }
    }

    suspend fun updateCategoriesItems(
        screenKey: String,
        categoryItems: MutableList<CategoryItem>
    ) = try {
        withContext(Dispatchers.IO) {
            if (CategoryItem.Type.appNav.toString() == categoryKey) {
                repository.getAppNavItemsSync(screenKey).apply {
                    // Each CategoryItem is found by id with a linear search. Items with no stored
                    // match are skipped. Stored rows absent from categoryItems keep their previous
                    // indexInResponse.
                    categoryItems.forEach { categoryItem ->
                        firstOrNull { it.id == categoryItem.id }?.indexInResponse = categoryItem.index
                    }
                }.also {
                    repository.insertAppNavItems(it)
                }
            } else {
                repository.getElementsSync(screenKey).apply {
                    categoryItems.forEach { categoryItem ->
                        firstOrNull { it.id == categoryItem.id }?.indexInResponse = categoryItem.index
                    }
                }.also {
                    repository.insertElements(it)
                }
            }
        }
        // Gives the try branch a Unit result like the catch branch, so the function returns Unit
        // and not the inserted list.
        Unit
    } catch (e: Exception) {
        // Any failure in reading or inserting is only logged and is not passed to the caller.
        Timber.e(e)
    }

}
