/*
 * Bridges the Usercentrics consent SDK to the app: it shows the consent banner, turns the services
 * the user consented to into a comma-separated list of accepted category slugs, and stores that
 * list and a Firebase Analytics flag in SharedPreferences. The companion's init must run before
 * getInstance; it also initializes the SDK and reapplies the stored Firebase flag. register
 * restores the stored categories, waits for the SDK, rebuilds the category-to-service map, then
 * either shows the banner or applies existing consents. Banner responses go through
 * handleUserResponse, applyConsent and computeAcceptedCategories to the ConsentListener, while
 * cmpLayerDisplayed tells observers whether a banner is up.
 */
package ch.rts.shared.consent

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LifecycleOwner

import ch.rts.domain.model.consent.ConsentDataSource
import ch.rts.shared.R
import ch.rts.shared.RtsAppCompatActivity
import ch.rts.shared.extensions.debugDisplayConsentBannerEnabled
import ch.rts.shared.utils.SingleLiveEvent

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.ButtonLayout
import com.usercentrics.sdk.ButtonSettings
import com.usercentrics.sdk.ButtonType
import com.usercentrics.sdk.FirstLayerStyleSettings
import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.LegalLinksSettings
import com.usercentrics.sdk.SecondLayerStyleSettings
import com.usercentrics.sdk.ToggleStyleSettings
import com.usercentrics.sdk.UserDecision
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsImage
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsServiceConsent
import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.models.settings.UsercentricsConsentType

import timber.log.Timber

/**
 * The private constructor means instances come only from the companion's init, which keeps a
 * single shared instance.
 */
class ConsentManager private constructor(private val sharedPreferences: SharedPreferences) :
    ConsentDataSource {

    /**
     * Preference key for the accepted-categories string; read in register and written by
     * acceptCategories and computeAcceptedCategories.
     */
    private val ACCEPTED_CATEGORIES_KEY = "consentCategories"
    /**
     * Preference key for the Firebase consent flag; written in applyConsent and read by
     * initFirebaseAnalytics.
     */
    private val  FIREBASE_ANALYTICS_SERVICE_STATE_KEY = "fireBaseStatus"

    /**
     * Last banner built, kept so hideBanner can dismiss it.
     */
    private var banner: UsercentricsBanner? = null

    /**
     * Mapping of categories to the template ids of the services that belong to them.
     * Keys are category slugs.
     */
    private val categoryToServiceIdsMapping: MutableMap<String, Set<String>> = mutableMapOf()

    /**
     * Currently accepted categories separated by a comma
     */
    private var acceptedCategories: String = ""

    /**
     *  Flag that observers listen to show or hide CMP banner
     */
    val cmpLayerDisplayed = SingleLiveEvent<Boolean>()

    /**
     * Returns the in-memory string, which stays empty until register restores it or a consent is
     * applied.
     */
    override fun getAcceptedCategories(): String = acceptedCategories

    override fun acceptCategories(categories: String) {
        // Empty pieces are dropped so an empty stored string adds no leading comma; sets keep
        // insertion order, so existing "a,b" merged with "b,c" gives "a,b,c".
        val existingCategories = acceptedCategories.split(",").filter { it.isNotEmpty() }.toMutableSet()

        // Slugs missing from categoryToServiceIdsMapping produce no decisions below.
        val newCategories = categories.split(",").toMutableSet()

        // Update the list of accepted categories.
        acceptedCategories = (existingCategories + newCategories).joinToString(",")

        // Create list of UserDecisions (each of them affect certain services)
        val serviceDecisions = newCategories.flatMap { cat ->
            categoryToServiceIdsMapping[cat]?.map { UserDecision(it, true) } ?: listOf()
        }

        // Only services of the newly given categories are saved, all as granted and explicit;
        // nothing is revoked here.
        Usercentrics.getInstance().saveDecisions(serviceDecisions, UsercentricsConsentType.EXPLICIT)
        // Persists the merged list, but unlike applyConsent this does not touch the Firebase flag.
        sharedPreferences.edit().putString(ACCEPTED_CATEGORIES_KEY, acceptedCategories).apply()
    }

    /**
     * Shows the first layer of the CMP banner when consent has to be collected or when
     * forceDisplay is set, otherwise applies the existing consents.
     */
    fun register(activity: Activity, listener: ConsentListener?, forceDisplay: Boolean = false) {
        // Restored before isReady so that onError below receives the stored categories.
        acceptedCategories = sharedPreferences.getString(ACCEPTED_CATEGORIES_KEY, "") ?: ""

        // The mapping is rebuilt before either branch because applyConsent computes categories
        // from it.
        Usercentrics.isReady(onSuccess = {
            updateCategoryServicesMapping()
            if (it.shouldCollectConsent || forceDisplay) {
                // forceDisplay shows the banner even when the SDK reports that no consent is
                // needed.
                showFirstLayer(activity, listener)
            } else {
                // The changed flag is ignored here, and the listener is not called on this path.
                applyConsent(it.consents)
            }
        }, onFailure = {
            listener?.onError(it, acceptedCategories)
            cmpLayerDisplayed.value = false
        })
    }

    /**
     * Show banner with main CMP configuration
     */
    private fun showFirstLayer(activity: Activity, listener: ConsentListener?) {
        // stop audio playback
        (activity as? RtsAppCompatActivity)?.let { it.releaseMiniPlayerAudio(true) }
        // Set before the banner is built. It is reset to false in handleUserResponse.
        cmpLayerDisplayed.value = true
        // The button layout depends on the hideButtonDeny flags in the SDK's current settings.
        val bannerSettings = getBannerSettings(activity)

        // The banner is stored before it is shown so hideBanner can dismiss it while it is open.
        UsercentricsBanner(activity, bannerSettings).also {
            banner = it
        }.showFirstLayer {
            handleUserResponse(it, listener)
        }
    }

    /**
     * Opens the banner directly on its second layer with the close-button flag set; responses take
     * the same path as the first layer.
     */
    fun showSecondLayer(activity: Activity, listener: ConsentListener?) {
        // stop audio playback
        (activity as? RtsAppCompatActivity)?.let { it.releaseMiniPlayerAudio(true) }
        cmpLayerDisplayed.value = true
        val bannerSettings = getBannerSettings(activity, true)

        UsercentricsBanner(activity, bannerSettings).also {
            it.showSecondLayer { // directly show 2nd layer
                handleUserResponse(it, listener)
            }
            banner = it
        }
    }

    /**
     * Create banner settings
     */
    private fun getBannerSettings(activity: Activity, showCloseButton: Boolean = false): BannerSettings {
        // Read only for the hideButtonDeny flags of both layers.
        val cmpDataSettings = Usercentrics.getInstance().cmpData
        // Accept-all comes first; the deny button, when enabled, is inserted at index 1, e.g.
        // [ACCEPT_ALL, DENY_ALL, MORE].
        val fisrtLayerButtonList =
            mutableListOf(
                getButtonSettings(
                    ButtonType.ACCEPT_ALL,
                    true,
                    13f,
                    activity
                ),
                getButtonSettings(ButtonType.MORE, false, null, activity)
            )

        // Same layout as the first layer, with SAVE in place of MORE.
        val secondLayerButtonList =
            mutableListOf(
                getButtonSettings(
                    ButtonType.ACCEPT_ALL,
                    true,
                    13f,
                    activity
                ),
                getButtonSettings(ButtonType.SAVE, false, null, activity)
            )

        val btnDeny =
            getButtonSettings(
                ButtonType.DENY_ALL,
                true,
                12f, activity)
        // firstLayer is nullable and the test is == false, so a missing layer or flag leaves the
        // deny button out.
        if (cmpDataSettings.settings.firstLayer?.hideButtonDeny == false) {
            fisrtLayerButtonList.add(1, btnDeny)
        }
        // The same btnDeny object is added to both lists.
        if (cmpDataSettings.settings.secondLayer.hideButtonDeny == false) {
            secondLayerButtonList.add(1, btnDeny)
        }

        // The dark_mode resource picks explicit colours and a header image; the other branch
        // passes nulls so the SDK uses its defaults.
        return if (activity.resources.getBoolean(R.bool.dark_mode)) {
            val generalStyles = GeneralStyleSettings(
                activity.getColor(R.color.white),
                activity.getColor(R.color.base_grey_02),
                activity.getColor(R.color.base_grey_02),
                activity.getColor(R.color.base_red_03),
                activity.getColor(R.color.base_red_03),
                activity.getColor(R.color.base_red_03),
                ToggleStyleSettings(
                    activity.getColor(R.color.base_red_03)
                ),
                null,
                UsercentricsImage.ImageDrawableId(R.drawable.uc_header_img),
                LegalLinksSettings.HIDDEN,
                !activity.debugDisplayConsentBannerEnabled()
            )


            val firstLayerStyles = FirstLayerStyleSettings(
                null, null, null, null, ButtonLayout.Column(fisrtLayerButtonList)
            )

            val secondLayerStyles = SecondLayerStyleSettings(
                ButtonLayout.Column(secondLayerButtonList),
                showCloseButton
            )

            BannerSettings(
                generalStyles,
                firstLayerStyles,
                secondLayerStyles
            )
        } else {
            // Only the legal-links setting and the negated debug flag differ from the SDK defaults
            // here.
            val generalStyles = GeneralStyleSettings(
                null, null, null, null, null, null, null, null, null,
                LegalLinksSettings.HIDDEN,
                !activity.debugDisplayConsentBannerEnabled()
            )

            val firstLayerStyles = FirstLayerStyleSettings(
                null, null, null, null, ButtonLayout.Column(fisrtLayerButtonList)
            )
            val secondLayerStyles = SecondLayerStyleSettings(
                ButtonLayout.Column(secondLayerButtonList)
            )

            BannerSettings(
                generalStyles,
                firstLayerStyles,
                secondLayerStyles
            )
        }
    }

    /**
     * Buttons with isRed get white text on colorAccent; the rest get grey text and no background
     * colour.
     */
    private fun getButtonSettings(
        type: ButtonType,
        isRed: Boolean,
        textSizeInSp: Float?,
        activity: Activity
    ): ButtonSettings = ButtonSettings(
        type, null, textSizeInSp,
        if (isRed) activity.getColor(R.color.white) else
            activity.getColor(R.color.base_grey_02),
        if (isRed) activity.getColor( R.color.colorAccent) else null
    )

    /**
     * Process user consents selection
     */
    private fun handleUserResponse(
        userResponse: UsercentricsConsentUserResponse?,
        listener: ConsentListener?
    ) {
        // A null response only clears the displayed flag: the listener is not
        // called.
        cmpLayerDisplayed.value = false
        // The listener is told whether the accepted-category string changed, together with the new
        // string.
        userResponse?.let {
            val consentChanged = applyConsent(it.consents)
            listener?.onConsentChanged(acceptedCategories, consentChanged)
        }
    }

    /**
     * Update mapping between categories and services that belong to these categories
     */
    private fun updateCategoryServicesMapping() {
        // Categories and services come from the SDK's current settings, so the mapping follows any
        // settings change.
        val cmpDataSettings = Usercentrics.getInstance().cmpData
        val categories = cmpDataSettings.categories
        val services = cmpDataSettings.services

        // Cleared first so categories no longer in the settings disappear from the map.
        categoryToServiceIdsMapping.clear()
        // Every category gets an entry, an empty set when no service matches; services without a
        // templateId are dropped.
        categories.forEach { category ->
            categoryToServiceIdsMapping[category.categorySlug] = services
                .filter { it.categorySlug == category.categorySlug }
                .mapNotNull { it.templateId }
                .toMutableSet()
        }
        Timber.i("ConsentManagers - Update Category Services Mapping: $categoryToServiceIdsMapping")
    }

    /**
     * Update List of Accepted categories
     */
    private fun computeAcceptedCategories(consents: List<UsercentricsServiceConsent>) {
        // A category counts when any of its services has status true; with {essential:[A],
        // marketing:[B,C]} and A=true, B=false, C=true the result is "essential,marketing".
        // Services missing from the consents count as not given, and the order follows the map's
        // insertion order.
        val templateIdStatusMappings = consents.associate { it.templateId to it.status }

        // a category is enabled when at least one of the consents for services that belong to this category is given
        acceptedCategories = categoryToServiceIdsMapping
            .filter { (_, serviceIds) ->
                serviceIds.any { templateIdStatusMappings[it] == true }
            }.keys.joinToString(",")
        Timber.i("ConsentManager - Compute accepted categories: $acceptedCategories")
        // Overwrites the stored string, replacing anything acceptCategories had merged in.
        sharedPreferences.edit().putString(ACCEPTED_CATEGORIES_KEY, acceptedCategories).apply()
    }

    /**
     * Process services consents given by user
     */
    private fun applyConsent(consents: List<UsercentricsServiceConsent>): Boolean {
        // Only the two template ids below get special handling; other services affect only the
        // category computation.
        consents.forEach { consent ->
            when (consent.templateId) {

                HYCOEODJB7_GOOGLE_ANALYTICS -> {
                    Timber.e("UC Google Analytics : FOUND status" + consent.status)
                }
                DIWDT4YLB_FIREBASE -> {
                    // Stored as well so initFirebaseAnalytics can restore it on the next init.
                    Firebase.analytics.setAnalyticsCollectionEnabled(consent.status)
                    sharedPreferences.edit().putBoolean(FIREBASE_ANALYTICS_SERVICE_STATE_KEY, consent.status).apply()
                }
                else -> {
                }
            }
        }
        // A snapshot taken before recomputation lets the caller know whether the category string
        // changed.
        val oldCategories = acceptedCategories
        computeAcceptedCategories(consents)
        return oldCategories != acceptedCategories
    }


    /**
     * A null value, as before any banner is shown, counts as not displayed.
     */
    fun isCmpBannerDisplayed(): Boolean = cmpLayerDisplayed.value == true

    /**
     * With no stored flag, collection is turned off.
     */
    fun initFirebaseAnalytics() {
        Firebase.analytics.setAnalyticsCollectionEnabled(
            sharedPreferences.getBoolean(
                FIREBASE_ANALYTICS_SERVICE_STATE_KEY, false)
        )
    }

    fun hideBanner(activity: Activity) {
        // During a configuration change the banner is not dismissed, yet the reference is still
        // dropped below.
        if (!activity.isChangingConfigurations) {
            banner?.dismiss()
        }
        banner = null
        if (activity is LifecycleOwner) {
            // Removes every observer this activity registered on the shared event.
            cmpLayerDisplayed.removeObservers(activity)
        }
    }

    /**
     * onConsentChanged is called after banner responses, onError when the SDK fails to become
     * ready.
     */
    interface ConsentListener {
        fun onConsentChanged(acceptedCategories: String, changed: Boolean)
        fun onError(error: UsercentricsError, acceptedCategories: String)
    }

    companion object {

        // Template ids of the Google Analytics and Firebase services
        private const val HYCOEODJB7_GOOGLE_ANALYTICS = "HkocEodjb7"
        /**
         * These ids are matched against templateId in applyConsent.
         */
        private const val DIWDT4YLB_FIREBASE = "diWdt4yLB"

        /**
         * Volatile so the unlocked null checks in init see a write made by another thread.
         */
        @Volatile
        private var INSTANCE: ConsentManager? = null

        /**
         * Throws NullPointerException before init or after destroy.
         */
        fun getInstance(): ConsentManager = INSTANCE!!

        fun init(context: Context, sharedPreferences: SharedPreferences) {
            // The SDK is initialized on every init call, even when the instance already exists.
            Usercentrics.initialize(context,
                UsercentricsOptions().apply {
                    ruleSetId = context.getString(R.string.uc_settings_id)
                }
            )
            // Avoid locking when INSTANCE was already created
            if (INSTANCE == null) {
                synchronized(this) {
                    // Check whether INSTANCE has been created when we were waiting for `synchronized`
                    if (INSTANCE == null) {
                        // Only the first call's sharedPreferences is kept; later calls reuse the
                        // existing instance.
                        INSTANCE = ConsentManager(sharedPreferences)
                    }
                }
            }
            // Restores the last stored Firebase consent before any banner is shown.
            INSTANCE?.initFirebaseAnalytics()
        }

        fun destroy() {
            // Only the reference is cleared; getInstance throws until init runs again.
            INSTANCE = null
        }
    }
}
