package ch.rts.offline.koin

import ch.rts.offline.OfflineDataProvider
import ch.rts.offline.audio.ui.MediaOfflineViewModel
import ch.rts.offline.domain.db.OfflineDatabase
import ch.rts.offline.domain.db.OfflineMediaDao
import ch.rts.offline.repository.OfflineMediaRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val offlineModule: Module = module {
    // Koin builds singles lazily on first request, so the DAO declared below is found here.
    // start() opens the command thread and the completion receiver that every download uses.
    single { OfflineMediaRepository(androidContext(), get<OfflineMediaDao>()).apply { start() } }

    single { OfflineDatabase.create(context = androidContext()) }

    // Built once from the single database, so all users share this DAO.
    single { get<OfflineDatabase>().offlineMedias() }

    single { OfflineDataProvider(get<OfflineMediaRepository>()) }

    viewModel { MediaOfflineViewModel(get(), get()) }
}
