/*
 * Loads one article through the repository and exposes its images as a gallery, along with the
 * selected index and whether the UI is shown. The init block calls start with the constructor
 * values. start seeds visibility and selection only while they are unset, and fetches only until
 * the gallery holds a list. The selection lives both in LiveData and in an ObservableInt for data
 * binding, and every change sets both. selectItem clamps requests to the loaded list.
 */
package ch.rts.rtssport.fragments.gallery

import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.rts.domain.Result
import ch.rts.domain.model.Article
import ch.rts.domain.model.Element
import ch.rts.domain.repository.HummingbirdRepository

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

class GalleryViewModel(
    private val repository: HummingbirdRepository,
    private val imageId: String,
    private val isUiVisible: Boolean
) : ViewModel() {

    val shouldTrack = AtomicBoolean(true)

    private val _articleLiveData = MutableLiveData<Article>()
    private val _galleryLiveData = MutableLiveData<List<Element>>()
    private val _uiVisibleLiveData = MutableLiveData<Boolean>()
    private val _selectedItemLiveData = MutableLiveData<Int>()

    val selectedItemObservable = ObservableInt()

    val article: LiveData<Article>
        get() = _articleLiveData

    val gallery: LiveData<List<Element>>
        get() = _galleryLiveData

    val uiVisible: LiveData<Boolean>
        get() = _uiVisibleLiveData

    val selectedItem: LiveData<Int>
        get() = _selectedItemLiveData

    init {
        start(imageId, isUiVisible)
    }

    fun start(galleryId: String, uiVisible: Boolean) {
        // Each guard only fills an unset value, so calling start again keeps the current
        // visibility and selected index.
        if (_uiVisibleLiveData.value == null) {
            _uiVisibleLiveData.value = uiVisible
        }
        if (_selectedItemLiveData.value == null) {
            _selectedItemLiveData.value = 0
            selectedItemObservable.set(0)
        }

        // Once gallery holds any list, even the empty one set on error or for an article without
        // images, later calls return here and never fetch again.
        if (_galleryLiveData.value != null) {
            return
        }

        viewModelScope.launch {
            when (val result = repository.fetchArticle(galleryId)) {
                is Result.Success -> {
                    val article = result.data
                    // Gallery articles expose all their media elements, and the index is left for
                    // the observer to choose.
                    if (article.type == Element.Type.gallery) {
                        _articleLiveData.value = article
                        // The gallery observer then selects the index given to the screen.
                        _galleryLiveData.value = article.mediaElements
                        return@launch
                    }
                    // the article is not a gallery, let's check if it contains an image
                    if (article.mainImage != null) {
                        // For a non-gallery article with a main image, the gallery is a one-item
                        // list and the selection goes back to index 0.
                        _articleLiveData.value = article
                        _galleryLiveData.value = listOf(article.mainImage!!)
                        _selectedItemLiveData.postValue(0)
                        selectedItemObservable.set(0)
                    } else {
                        // The article is left unset, so only the empty gallery list signals that
                        // there is nothing to show.
                        _galleryLiveData.value = ArrayList()
                    }
                }
                is Result.Error -> {
                    _galleryLiveData.value = ArrayList()
                }
            }
        }
    }

    fun toggleUiVisible() {
        // Nothing is toggled until start has given visibility a value.
        val current = _uiVisibleLiveData.value ?: return
        _uiVisibleLiveData.postValue(!current)
    }

    fun selectItem(position: Int) {
        val list = gallery.value ?: return
        // Out-of-range positions are clamped. With 5 items, -2 becomes 0, 7 becomes 4 and 3 stays
        // 3.
        val newPosition = when {
            position < 0 -> 0
            position >= list.size -> list.size - 1
            else -> position
        }
        _selectedItemLiveData.value = newPosition
        selectedItemObservable.set(newPosition)
    }
}
