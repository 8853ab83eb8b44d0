/*
 * Sets up the process at launch and holds app-wide state that other code reads through the
 * companion object. onCreate opens three preference files, starts consent, identity, Koin, the
 * Letterbox player and analytics, then loads the cached AppConfig before asking the server for a
 * fresh one. Network callbacks retry that fetch while the config is still AppConfig.DEFAULT. A
 * server fetch runs on IO, notifies applicationConfigurationListener on Main, saves the config as
 * JSON, and then decides between a deprecation warning and a once-per-id onboarding page. The
 * preference files must be assigned before anything that reads them, and Koin must start before
 * any getKoin() lookup.
 */
package ch.rts.rtssport

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.Result
import ch.rts.domain.db.Converters
import ch.rts.domain.model.config.AppConfig
import ch.rts.domain.model.config.AppVersionInfo
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.offline.koin.offlineModule
import ch.rts.rtssport.fragments.player.PlayerMultiLiveFragment
import ch.rts.rtssport.koin.appModule
import ch.rts.rtssport.utils.ApplicationConfigurationListener
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.extensions.debugEpgDisplayOnBoardingEnabled
import ch.rts.shared.extensions.debugLetterBoxIlHost
import ch.rts.shared.extensions.isInternetAvailable
import ch.rts.shared.utils.AnalyticsUtils
import ch.rts.shared.utils.SharedUtils
import ch.rts.shared.utils.ThemeHelper
import ch.srg.dataProvider.integrationlayer.IlHost
import ch.srg.identity.IdentityManager
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import com.jakewharton.threetenabp.AndroidThreeTen
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

/**
 * RTSSport Application
 */
class RTSSportApp : MultiDexApplication() {

    /**
     * Holds the cached config JSON under APP_CONFIG_JSON and is handed to ConsentManager; it is
     * lateinit, so it cannot be read before onCreate assigns it.
     */
    internal lateinit var prefSharedPreferences: SharedPreferences
    /**
     * Only read here, through contains() with a version message id, to decide whether onboarding
     * was already shown.
     */
    internal lateinit var appVersionSharedPreferences: SharedPreferences
    private lateinit var analyticsProxy: AnalyticsProxy

    /**
     * Stays null if the system service lookup returns null, in which case no connectivity observer
     * is registered.
     */
    private var connectivityManager: ConnectivityManager? = null

    /**
     * A SupervisorJob lets a failing fetch coroutine end without cancelling the scope, so later
     * fetches can still be launched.
     */
    private val job: CompletableJob = SupervisorJob()

    // Application coroutine scope
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate() {
        super.onCreate()
        SharedUtils.init(NATIVE_KEY, Uri.parse(getString(R.string.configuration_hummingbird_url)))
        initTheme()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        AndroidThreeTen.init(this)
        // Must be assigned before setEntryPointLastUpdateTimestampNow runs below, because that
        // companion method writes through this lateinit field.
        syncSharedPreferences = getSharedPreferences(PREFS_SYNC, Context.MODE_PRIVATE)
        appVersionSharedPreferences = getSharedPreferences(PREFS_APP_VERSION, Context.MODE_PRIVATE)
        // Assigned before ConsentManager.init and readAppConfigFromPref, which both use it.
        prefSharedPreferences = getSharedPreferences(PREFS_PREF, Context.MODE_PRIVATE)
        ConsentManager.init(this, prefSharedPreferences)
        IdentityManager.init(this)
        // Koin has to be running before the getKoin().get() lookups in this method, in
        // enableUpdateAppNavigation and in updateAppConfigFromServer.
        startKoin {
            // Below ERROR, Koin's start timing throws with this Kotlin version.
            androidLogger(Level.ERROR)
            androidContext(this@RTSSportApp)
            modules(appModule, offlineModule)
        }
        
        // Init the Media Player
        initializeLibrary()

        analyticsProxy = getKoin().get()
        analyticsProxy.start()

        deviceWidthPixels = resources.displayMetrics.widthPixels
        // Clears every value in the START_ITEM_ARG file on each process start, so none of them
        // survives a restart.
        getSharedPreferences("START_ITEM_ARG", Context.MODE_PRIVATE).edit().clear().apply()
        enableUpdateAppNavigation()

        setEntryPointLastUpdateTimestampNow(SYNC_APP_FOREGROUND_STATE)
        AnalyticsUtils.persistAppTrackingState(true)
        // Loading the cache first means appConfig holds the last saved config while the server
        // request is in flight; without a cache it stays DEFAULT.
        readAppConfigFromPref()
        updateAppConfigFromServer()
        initNetworkObserver()
    }

    override fun onTerminate() {
        analyticsProxy.stop()
        ConsentManager.destroy()

        super.onTerminate()
    }

    private fun enableUpdateAppNavigation() {
        val hummingbirdRepository: HummingbirdRepository = getKoin().get()
        hummingbirdRepository.syncAppNavigation = true
    }

    /**
     * On API 24+ this watches the default network through a callback, and on older versions it
     * listens for the CONNECTIVITY_ACTION broadcast. Both paths go to onConnectivityChanged.
     */
    private fun initNetworkObserver() {
        connectivityManager = applicationContext?.let {
            ContextCompat.getSystemService(
                    it,
                    ConnectivityManager::class.java
            )
        }

        connectivityManager?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                    // This can fire many times for one network, so onConnectivityChanged has to be
                    // cheap when there is nothing to do.
                    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                        onConnectivityChanged()
                    }
                })
            } else {
                registerReceiver(object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        onConnectivityChanged()
                    }
                }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        }
    }

    /**
     * Refetches only when the device is online and appConfig is still exactly DEFAULT, meaning
     * neither the cache nor an earlier fetch set it. The try block covers only the synchronous
     * part of updateAppConfigFromServer; an exception thrown inside the launched coroutine is not
     * caught here.
     */
    fun onConnectivityChanged() {
        if (isInternetAvailable() && appConfig == AppConfig.DEFAULT) {
            try {
                updateAppConfigFromServer()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Init Theme
     */
    private fun initTheme() {
        // Reads the default preference file, not PREFS_PREF. Passing DEFAULT_MODE as the fallback
        // gives a non-null value when the key is absent.
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val networkTheme = prefs.getString(getString(R.string.shared_theme_key), ThemeHelper.DEFAULT_MODE)
        ThemeHelper.applyTheme(networkTheme!!)
    }

    /**
     * Initialize Letterbox
     */
    private fun initializeLibrary() {
        // Startup always uses IlHost.PROD; switchLetterBoxServer swaps this by calling initialize
        // again with the debug host.
        SRGLetterboxDependencies.initialize(
                this,
                IlHost.PROD
        )

        // Passing true also sets PlayerMultiLiveFragment.shouldLoadPlayer.
        setPlayerAutoStart(true)
    }

    /**
     * Switch to the debug letterbox IL environment
     */
    fun switchLetterBoxServer() {
        SRGLetterboxDependencies.initialize(
                this,
                debugLetterBoxIlHost()
        )
    }

    /**
     * Read the app config cached in the preferences and apply it
     */
    private fun readAppConfigFromPref() {
        // If the key is absent or parsing returns null, appConfig is left unchanged. An
        // IOException is only logged.
        prefSharedPreferences.getString(APP_CONFIG_JSON, null)?.let {
            try {
                Converters.mapper.adapter(AppConfig::class.java).fromJson(it)?.let { appConfig ->
                    RTSSportApp.appConfig = appConfig
                }
            } catch (exception: IOException) {
                Timber.d("Error reading local AppConfig %s", exception.message)
            }
        }
    }

    fun updateAppConfigFromServer() {
        // The timestamp is written before the request starts, so it records attempts whether or
        // not they succeed.
        setEntryPointLastUpdateTimestampNow(SYNC_APP_CONFIG)
        val hummingbirdRepository: HummingbirdRepository = getKoin().get()
        scope.launch(Dispatchers.IO) {

            // 793 also appears in NATIVE_KEY and as buildNumber in the onboarding query, so keep
            // all three in step.
            // The stored config gives articles their template.
            hummingbirdRepository.updateAppConfig(Build.VERSION.SDK_INT, 793)
            var result = hummingbirdRepository.getAppConfig(Build.VERSION.SDK_INT, 793)

            when (result) {
                is Result.Success -> {
                    val responseAppConfig = result.data
                    // Uses AppConfig equality, so the listener call and the JSON write happen only
                    // when the server value differs from the one in memory.
                    if (responseAppConfig != appConfig) {
                        appConfig = responseAppConfig
                        withContext(Dispatchers.Main) {
                            applicationConfigurationListener?.onApplicationConfigurationChange(appConfig)
                        }

                        try {
                            val currentAppConfigStr =
                                    Converters.mapper.adapter(AppConfig::class.java).toJson(appConfig)
                            val editor = prefSharedPreferences.edit()
                            editor.putString(APP_CONFIG_JSON, currentAppConfigStr).apply()
                            editor.apply()

                        } catch (exception: IOException) {
                            val editor = prefSharedPreferences.edit()
                            editor.remove(APP_CONFIG_JSON)
                            editor.apply()
                        }
                    }

                    // Runs on every successful fetch, changed or not. A deprecated message type
                    // triggers the warning. Otherwise a non-blank url triggers onboarding when its
                    // id is not yet a key in appVersionSharedPreferences, or always when the debug
                    // flag is on.
                    responseAppConfig.appVersionInfo?.run {
                        if (AppVersionInfo.MessageType.deprecated == responseAppConfig.appVersionInfo?.messageType) {
                            withContext(Dispatchers.Main) {
                                applicationConfigurationListener?.onApplicationConfigurationWarning(appConfig)
                            }
                        } else if (!url.isNullOrBlank()) {
                            // display onboarding only for new message id
                            if (!appVersionSharedPreferences.contains(id.toString()) ||
                                    this@RTSSportApp.debugEpgDisplayOnBoardingEnabled()) {

                                var urlWithParams = url ?: ""
                                // The parameters always start with "?". For a url "U" on SDK 33
                                // the result is
                                // "U?platform=android&platformVersion=33&buildNumber=793".
                                urlWithParams += "?platform=android&platformVersion=${Build.VERSION.SDK_INT}&buildNumber=793"
                                withContext(Dispatchers.Main) {
                                    applicationConfigurationListener?.onShowOnboarding(urlWithParams, message)
                                }
                            } else {
                                Timber.d("AppVersionInfo loaded")
                            }
                        } else {
                            Timber.d("AppVersionInfo loaded")
                        }
                    } ?: Timber.d("Empty appVersionInfo")
                }
                is Result.Error -> {
                    //Do Nothing
                }
            }
        }
    }

    companion object {
        const val NATIVE_KEY = "android-793"

        // Sync name
        const val SYNC_APP_FOREGROUND_STATE = "sync_app_foreground_state"
        const val SYNC_APP_CONFIG = "sync_app_config"

        // Sync seconds
        const val UPDATE_APP_STATE_BG_30_MN = 30 * 60 //30 mn
        const val DEBUG_UPDATES_INTERVAL = 10 //10s for debug

        /**
         * Java sees the getter as appConfig(). The private setter means only readAppConfigFromPref
         * and updateAppConfigFromServer assign it.
         */
        var appConfig: AppConfig = AppConfig.DEFAULT
            @JvmName("appConfig") get
            private set

        fun getAppConfig(): AppConfig = appConfig

        // Shared
        const val PREFS_SYNC = "pref_sync_entrypoints"
        const val PREFS_PREF = "PREFERENCE"
        const val PREFS_APP_VERSION = "pref_app_version"
        const val PREFS_LAST_DISPLAY_UPDATE = "pref_last_update"
        private const val APP_CONFIG_JSON = "app_config_json"
        private const val APP_CONFIG_LOGIN = "app_config_login"
        const val UPDATE_MIN_DAYS = 15

        /**
         * Assigned in onCreate, so the timestamp methods and checkConfigLogin throw if called
         * before it.
         */
        private lateinit var syncSharedPreferences: SharedPreferences

        /**
         * Stores wall-clock milliseconds under the given sync name.
         */
        fun setEntryPointLastUpdateTimestampNow(key: String) {
            syncSharedPreferences.edit().putLong(key, System.currentTimeMillis()).apply()
        }

        /**
         * Returns 0 for a key that was never written, so elapsed time measured from it appears
         * very large.
         */
        fun getEntryPointLastUpdateTimestampNow(key: String): Long = syncSharedPreferences.getLong(key, 0)

        /**
         * Set once in onCreate from the display metrics at that moment.
         */
        var deviceWidthPixels: Int = 0
        var APP_NAME = "sport"

        var playerAutoStart: Boolean = true
            @JvmName("playerAutoStart") set

        /**
         * Remote config for calendar day selection
         */
        const val KEY_REMOTE_CONF_EPG_CALENDAR_DAY_SELECTION = "epg_android_calendar_type"

        const val KEY_START_TIME = "key_start_time"

        /**
         * Set to true if the current tab is Events
         */
        var currentSelectedTabIsEvent: Boolean = false

        /**
         * Setter for the start of the Letterbox player
         */
        fun setPlayerAutoStart(autoStart: Boolean) {
            // Setting false leaves PlayerMultiLiveFragment.shouldLoadPlayer as it was.
            playerAutoStart = autoStart
            if (autoStart) {
                PlayerMultiLiveFragment.shouldLoadPlayer = true
            }
        }

        fun isPlayerAutoStart(): Boolean {
            return playerAutoStart
        }

        fun checkConfigLogin() {
            val appConfigCurrentLogin = syncSharedPreferences.getString(
                APP_CONFIG_LOGIN, ""
            )
            // The Elvis operator binds tighter than !=, so a null authToken is compared as "".
            // Example: stored "" and token T → the listener is notified and T is stored; calling
            // again with T does nothing. The token is stored even when no listener is set.
            if (appConfigCurrentLogin != IdentityManager.instance.authToken ?: "") {
                applicationConfigurationListener?.onApplicationLoginChange()
                syncSharedPreferences.edit()
                    .putString(APP_CONFIG_LOGIN, IdentityManager.instance.authToken ?: "").apply()
            }
        }

        var webViewBannerCurrentIndex: String? = null

        // Configure the app for the live event
        var DEBUG_LIVE_CHANNELS_KEY: String = "RTSINFO,RTS1,RTS2"

        /**
         * An AtomicBoolean, so the flag can be read and changed from different threads without a
         * lock.
         */
        var debugEventChanged: AtomicBoolean = AtomicBoolean(false)

        /**
         * Register a listener for updating the views that need it
         */
        var applicationConfigurationListener: ApplicationConfigurationListener? = null

    }
}
