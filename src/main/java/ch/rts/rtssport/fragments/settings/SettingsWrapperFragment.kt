/*
 * Hosts the settings layout and makes its toolbar the main activity's action bar, showing the
 * title and an up button.
 */
package ch.rts.rtssport.fragments.settings

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.PrefsBinding
import ch.rts.rtssport.requireMainActivity

class SettingsWrapperFragment : Fragment(R.layout.prefs) {

    private lateinit var binding: PrefsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Done in onViewCreated because the toolbar only exists once the layout is inflated.
        binding = PrefsBinding.bind(view).apply {
            requireMainActivity().run {
                setSupportActionBar(toolbar)
                supportActionBar?.setDisplayShowTitleEnabled(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }

    }
}
