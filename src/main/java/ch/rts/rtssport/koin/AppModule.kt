/*
 * Declares the Koin dependency graph that wires the app's data, analytics and push services into
 * its view models. Singletons are built once and shared. The analytics and push proxies are
 * created eagerly when Koin starts, and the other singletons lazily on first lookup. Push setup
 * flows from the Airship config into the notification factory and repository, then into the proxy.
 * View models take these singletons plus any runtime parameters the caller supplies.
 */
package ch.rts.rtssport.koin

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushNotificationProxy
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.fragments.detail.NewsDetailViewModel
import ch.rts.rtssport.fragments.gallery.GalleryViewModel
import ch.rts.rtssport.fragments.medias.MediasViewModel
import ch.rts.rtssport.fragments.notification.NotificationViewHolderFactory
import ch.rts.rtssport.fragments.player.PlayerViewModel
import ch.rts.rtssport.push.PushNotificationFactory
import ch.rts.rtssport.utils.SportResourcesHelper
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.ui.article.BaseArticleViewModel
import ch.rts.shared.ui.push.PushViewModel
import ch.rts.shared.ui.push.notifications.BaseNotifViewHolderFactory
import ch.rts.shared.ui.push.notifications.NotificationsViewModel
import ch.rts.shared.ui.web.WebViewModel
import ch.rts.shared.utils.AppResourcesHelper
import ch.srg.identity.viewmodel.UserProfileViewModel
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.AirshipNotificationProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule = module {

    // Created eagerly, so analytics exists before any screen or the push proxy asks for it.
    single(createdAtStart = true) {
        AnalyticsProxy(androidApplication(), RTSSportApp.APP_NAME)
    }

    single {
        HummingbirdRepository(androidContext(), "<HUMMINGBIRD_APP_ID>",
            ConsentManager.getInstance()
        )
    }

    // One shared config, built from the context's default properties, so the notification factory
    // and the push proxy read the same Airship settings.
    single { AirshipConfigOptions.Builder().applyDefaultProperties(androidContext()).build() }

    // The bind also makes this singleton resolvable as AirshipNotificationProvider, which is the
    // type the push proxy requests below.
    single { PushNotificationFactory(androidContext(), get<AirshipConfigOptions>()) } bind AirshipNotificationProvider::class
    //with createdAtStart=true, proxy is instantiated immediately
    single { PushRepository(androidContext(), get<HummingbirdRepository>()) }
    single(createdAtStart = true) { PushNotificationProxy(androidApplication(),
        get<AirshipNotificationProvider>(), get<PushRepository>(), get<AirshipConfigOptions>(), RTSSportApp.APP_NAME,
        get<AnalyticsProxy>(), true)}

    viewModel { AppViewModel(androidApplication(),
        get<HummingbirdRepository>(), get<PushRepository>(),
        get<AnalyticsProxy>(),
        ConsentManager.getInstance())
    }
    // Registered under the base type, so a lookup for BaseArticleViewModel with an id gets a
    // NewsDetailViewModel; the next entry serves lookups by the concrete type.
    viewModel<BaseArticleViewModel> { (id: String) -> NewsDetailViewModel(get<HummingbirdRepository>(),
        get<AnalyticsProxy>(), get<PushRepository>(), id) }
    viewModel { (id: String) -> NewsDetailViewModel(get<HummingbirdRepository>(),
        get<AnalyticsProxy>(), get<PushRepository>(), id) }
    viewModel { MediasViewModel(get<HummingbirdRepository>())}
    // Parameters are matched by position, so callers must pass id before elementId.
    viewModel { (id: String, elementId: String?) -> PlayerViewModel(get<HummingbirdRepository>(), get<PushRepository>(),
        get<AnalyticsProxy>(), id, elementId) }
    // Both the id and the gallery flag come from the caller's parameters, in this order.
    viewModel { (id: String, gallery: Boolean) -> GalleryViewModel(get<HummingbirdRepository>(), id, gallery) }
    viewModel { PushViewModel(get<PushRepository>(), get<PushNotificationProxy>(),
        get<AnalyticsProxy>(), "<HUMMINGBIRD_APP_ID>") }
    viewModel { NotificationsViewModel(get<PushRepository>(), get<PushNotificationProxy>(),
        get<AnalyticsProxy>()) }
    // Factory definitions return a new instance on each lookup, and callers depend only on the
    // base type.
    factory<BaseNotifViewHolderFactory> { NotificationViewHolderFactory() }

    viewModel { WebViewModel(get<PushNotificationProxy>(), get<AnalyticsProxy>()) }

    factory<AppResourcesHelper> { SportResourcesHelper() }

    viewModel { UserProfileViewModel() }
}
