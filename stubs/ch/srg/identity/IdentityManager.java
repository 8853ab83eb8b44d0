// Stand-in for the SRG identity SDK's IdentityManager, a sign-in service: nobody is logged in
// unless the user logs in through it; startLogin gives a local profile at once, without any
// server; logout clears it.
package ch.srg.identity;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.UUID;

import ch.srg.identity.data.model.UserProfile;
import ch.srg.identity.utils.Result;
import ch.srg.identity.utils.UserProfileResult;
import timber.log.Timber;

public class IdentityManager {
    public static final IdentityManager instance = new IdentityManager();

    private final MutableLiveData<UserProfileResult> userProfileResult = new MutableLiveData<>();
    private Application application;
    private String authToken;
    private UserProfile userProfile;

    public static void init(Application application) {
        instance.application = application;
    }

    public static IdentityManager getInstance() {
        return instance;
    }

    /** The token of the logged-in user, or null when nobody is logged in. */
    public synchronized String getAuthToken() {
        return authToken;
    }

    public LiveData<UserProfileResult> getUserProfileResult() {
        return userProfileResult;
    }

    public void fetchUserProfile() {
        publish();
    }

    public void startLogin(Context context) {
        startLogin(context, null);
    }

    /** Logs in a local user and, like the end of a login flow, sends the given intent. */
    public void startLogin(Context context, PendingIntent pendingIntent) {
        synchronized (this) {
            authToken = UUID.randomUUID().toString();
            userProfile = new UserProfile("Local user");
        }
        Timber.i("Identity: local user logged in");
        publish();
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Timber.w(e);
            }
        }
    }

    public void logout() {
        synchronized (this) {
            authToken = null;
            userProfile = null;
        }
        Timber.i("Identity: logged out");
        publish();
    }

    private void publish() {
        UserProfileResult result;
        synchronized (this) {
            result = new UserProfileResult(Result.Status.SUCCESS, userProfile);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userProfileResult.setValue(result);
        } else {
            userProfileResult.postValue(result);
        }
    }
}
