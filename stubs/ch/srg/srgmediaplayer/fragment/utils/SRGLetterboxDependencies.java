// Stand-in for the SRG Letterbox player SDK's SRGLetterboxDependencies: the player's set-up, holding
// the controllers, the cast manager and the player service settings the app hands in.
package ch.srg.srgmediaplayer.fragment.utils;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.util.SparseArray;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import ch.srg.dataProvider.integrationlayer.IlHost;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

public class SRGLetterboxDependencies {
    /** The audio focus behaviour a controller starts with. */
    public static final int defaultAudioFocusBehaviorFlag = 2;

    private static SRGLetterboxDependencies instance;

    private IlHost ilHost;
    private final SRGLetterboxControllerRepository srgLetterboxControllerRepository = new SRGLetterboxControllerRepository();
    private final SRGChromeCastManager chromeCastManager = new SRGChromeCastManager();
    private final LetterboxComponent letterboxComponent = new LetterboxComponent();
    private final ServiceDataProvider serviceDataProvider = new ServiceDataProvider();

    /** Sets the player up once; a later call only changes the host, keeping the controllers. */
    public static synchronized void initialize(Application application, IlHost ilHost) {
        if (instance == null) instance = new SRGLetterboxDependencies();
        instance.ilHost = ilHost;
    }

    public static synchronized SRGLetterboxDependencies getInstance() {
        if (instance == null) throw new IllegalStateException("SRGLetterboxDependencies.initialize was not called");
        return instance;
    }

    public IlHost getIlHost() {
        return ilHost;
    }

    public SRGLetterboxControllerRepository getSrgLetterboxControllerRepository() {
        return srgLetterboxControllerRepository;
    }

    public SRGChromeCastManager getChromeCastManager() {
        return chromeCastManager;
    }

    public LetterboxComponent getLetterboxComponent() {
        return letterboxComponent;
    }

    public ServiceDataProvider getServiceDataProvider() {
        return serviceDataProvider;
    }

    /** The app's main controller and the others, by id. */
    public static class SRGLetterboxControllerRepository {
        private final SRGLetterboxController mainController = new SRGLetterboxController();
        private final SparseArray<SRGLetterboxController> controllers = new SparseArray<>();

        public SRGLetterboxController getMainController() {
            return mainController;
        }

        public synchronized SRGLetterboxController getOrCreateController(int id) {
            SRGLetterboxController controller = controllers.get(id);
            if (controller == null) {
                controller = new SRGLetterboxController();
                controllers.put(id, controller);
            }
            return controller;
        }
    }

    public static class LetterboxComponent {
        private final LetterboxUserInteractionManager letterboxUserInteractionManager = new LetterboxUserInteractionManager();

        public LetterboxUserInteractionManager getLetterboxUserInteractionManager() {
            return letterboxUserInteractionManager;
        }
    }

    /**
     * The activities the user plays media from, and whether media stops when their task is removed.
     * Without a player service here, nothing outlives the task, so these are only kept.
     */
    public static class LetterboxUserInteractionManager {
        private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());
        private boolean stopMediaWhenTaskRemoved;

        public LetterboxUserInteractionManager setStopMediaWhenTaskRemoved(boolean stopMediaWhenTaskRemoved) {
            this.stopMediaWhenTaskRemoved = stopMediaWhenTaskRemoved;
            return this;
        }

        public void addUserInteraction(Activity activity) {
            activities.add(activity);
        }

        public void removeUserInteraction(Activity activity) {
            activities.remove(activity);
        }
    }

    /** What the player service's notification opens; there is no notification here, so it is only kept. */
    public static class ServiceDataProvider {
        private PendingIntent defaultNotificationPendingIntent;

        public void setDefaultNotificationPendingIntent(PendingIntent pendingIntent) {
            defaultNotificationPendingIntent = pendingIntent;
        }
    }
}
