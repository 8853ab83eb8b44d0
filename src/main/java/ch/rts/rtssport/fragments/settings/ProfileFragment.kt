/*
 * Sets up the profile screen: the layout's toolbar becomes the activity's action bar, showing its
 * title and an up button, and the shared view model's events are watched so the screen pops itself
 * off the back stack on account deletion, unauthorized access or logout.
 */
package ch.rts.rtssport.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import ch.rts.rtssport.R
import ch.rts.rtssport.requireMainActivity
import ch.srg.identity.viewmodel.UserProfileViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileFragment : Fragment(R.layout.fragment_profile)
{
	private val userProfileViewModel: UserProfileViewModel by sharedViewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)

		//Display the back button in the toolbar
		view.findViewById<Toolbar?>(R.id.toolbar)?.let {
			requireMainActivity().let { mainActivity ->
				mainActivity.setSupportActionBar(it)
				mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
				mainActivity.supportActionBar!!.setDisplayShowTitleEnabled(true)
			}

		}

		//Monitor the account events
		subscribeUI()
	}

	//Leave the screen when the account is deleted, unauthorized or logged out
	fun subscribeUI()
	{
		// The activity, not the fragment's view lifecycle, owns this observer, so it stays
		// registered after the view is destroyed until onDestroyView removes it.
		userProfileViewModel.event.observe(requireMainActivity()) {
			if ((it == UserProfileViewModel.Event.EVENT_ACCOUNT_DELETED) || (it == UserProfileViewModel.Event.EVENT_UNAUTHORIZED) || (it == UserProfileViewModel.Event.EVENT_LOG_OUT))
				view?.findNavController()?.popBackStack()
		}
	}

	override fun onDestroyView()
	{
		super.onDestroyView()

		// Without this, each new onViewCreated would add another observer to the activity-owned
		// event stream.
		requireMainActivity().let { userProfileViewModel.event.removeObservers(it) }
	}
}
