/*
 * Shows the account screen: toolbar, profile state, unread-notification badge and a set of entries
 * that all go through one click handler bound into the layout. Dependencies come from Koin at
 * construction, onCreate records the screen view, and onViewCreated binds the layout before wiring
 * observers. Each onResume refreshes the profile, and the profile observer feeds the result to the
 * binding. A profile tap starts login when there is no profile data, and opens the profile screen
 * otherwise.
 */
package ch.rts.rtssport.fragments.settings

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController

import ch.rts.analytics.AnalyticsProxy
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.MainActivity
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.databinding.FragmentUserBinding
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.visible
import ch.srg.identity.IdentityManager

import com.usercentrics.sdk.errors.UsercentricsError

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserFragment : Fragment(R.layout.fragment_user) {

    private val appViewModel: AppViewModel by sharedViewModel()
    private val analyticsProxy: AnalyticsProxy = getKoin().get()
    private val pushRepository: PushRepository = getKoin().get()
    private lateinit var binding: FragmentUserBinding
    /**
     * Built at construction from pushRepository, so that field must stay declared above it. Each
     * new last-visit value switches to a fresh count source, and only the latest source reaches
     * observers.
     */
    val nbrNotifications: LiveData<Int> =
        pushRepository.notifLastVisit.switchMap { pushRepository.countRecentNotifications(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listOf("app").let {
            analyticsProxy.trackChartbeat("Mon compte", it)
            // The first flag is true only on a fresh creation, so a recreation after a
            // configuration change or restore is reported differently.
            analyticsProxy.trackScreen(savedInstanceState == null, "Mon compte", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit and read by both helpers below, so it must be assigned first. The
        // view lifecycle owner stops data-bound updates once the view is destroyed.
        binding = FragmentUserBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        initUI()
        subscribeUI()
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume so that logins or logouts done elsewhere show up here. The
        // result arrives through the userProfileResult observer.
        IdentityManager.getInstance().fetchUserProfile()
    }

    private fun initUI() {
        with(requireMainActivity()) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
        }
    }

    private fun subscribeUI() {
        IdentityManager.getInstance().userProfileResult.observe(viewLifecycleOwner) {
            RTSSportApp.checkConfigLogin()
            binding.result = it
        }
        nbrNotifications.observe(viewLifecycleOwner, {
            // A count of 0 hides the badge. Any other count, such as 3, is shown as the text 3.
            if (it == 0) {
                binding.badge.gone(true)
            } else {
                binding.badge.text = it.toString()
                binding.badge.visible(true)
            }
        })

        // One listener serves every clickable entry and picks its action by view id. Ids not
        // listed here do nothing.
        binding.handler = View.OnClickListener { view ->
            when (view.id) {
                R.id.consentBanner -> {
                    val activity = requireMainActivity()
                    ConsentManager.getInstance()
                        .showSecondLayer(activity, object :
                            ConsentManager.ConsentListener {
                            override fun onConsentChanged(
                                acceptedCategories: String,
                                changed: Boolean
                            ) {
                                // Passed to the activity-scoped view model, so the new consent
                                // outlives this fragment.
                                appViewModel.updateUserConsent(
                                    acceptedCategories,
                                    changed
                                )
                            }

                            override fun onError(error: UsercentricsError, acceptedCategories: String) {
                                // Errors from the consent layer are ignored here
                            }
                        })
                }
                R.id.contacts -> {
                    context?.let {
                        val android = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sport-app.example/entreprise/contact/"))
                        ContextCompat.startActivity(it, android, null)
                    }
                }
                R.id.confidentiality -> {
                    context?.let {
                        val android = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.sport-app.example/sport/charte-de-confidentialite.html")
                        )
                        ContextCompat.startActivity(it, android, null)
                    }
                }
                R.id.user_notifications -> {
                    val direction = UserFragmentDirections.toNotification()
                    findNavController().navigate(direction)
                }
                R.id.user_settings -> {
                    val direction = UserFragmentDirections.toUserSettings()
                    findNavController().navigate(direction)
                }
                R.id.user_profile -> {
                    val value = IdentityManager.getInstance().userProfileResult.value
                    // A missing result or a result without data is treated as signed out, so login
                    // starts instead of the profile screen.
                    if (value?.data == null && context != null) {
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        // CLEAR_TOP with SINGLE_TOP reuses the existing MainActivity when login
                        // returns, instead of stacking a new one.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        // Recent Android versions require a mutability flag here. UPDATE_CURRENT
                        // refreshes an existing pending intent with request code 0.
                        val pendingIntent = PendingIntent.getActivity(requireContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        IdentityManager.getInstance().startLogin(requireContext(), pendingIntent)

                    } else {
                        val direction = UserFragmentDirections.toProfile()
                        findNavController().navigate(direction)
                    }
                }
            }
        }
    }
}
