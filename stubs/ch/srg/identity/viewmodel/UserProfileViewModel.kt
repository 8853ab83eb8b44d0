// Stand-in for the SRG identity SDK's UserProfileViewModel: the profile screen's state, telling
// the app when the account is gone (here only a logout happens).
package ch.srg.identity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.srg.identity.IdentityManager

class UserProfileViewModel : ViewModel() {
    enum class Event { EVENT_ACCOUNT_DELETED, EVENT_UNAUTHORIZED, EVENT_LOG_OUT }

    private val _event = MutableLiveData<Event>()
    val event: LiveData<Event> get() = _event

    val userProfileResult get() = IdentityManager.getInstance().userProfileResult

    fun logout() {
        IdentityManager.getInstance().logout()
        _event.value = Event.EVENT_LOG_OUT
    }
}
