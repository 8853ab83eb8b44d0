// Stand-in for the SRG identity SDK's profile screen, which the app hosts in its profile layout: a
// plain view with the user's name and a logout button, no art.
package ch.srg.identity.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.srg.identity.viewmodel.UserProfileViewModel

class UserProfileFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The activity's instance, so that the app's screen sees the events it sends.
        val viewModel = ViewModelProvider(requireActivity()).get(UserProfileViewModel::class.java)
        val context = inflater.context
        val name = TextView(context)
        viewModel.userProfileResult.observe(viewLifecycleOwner) { name.text = it?.data?.displayName }
        val logout = Button(context).apply {
            text = "Déconnexion"
            setOnClickListener { viewModel.logout() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(logout)
        }
    }
}
