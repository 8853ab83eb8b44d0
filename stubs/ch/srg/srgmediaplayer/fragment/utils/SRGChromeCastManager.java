// Stand-in for the SRG Letterbox player SDK's SRGChromeCastManager: hands a media urn to the cast
// device of the current cast session (through the served cast framework), the receiver resolving it.
package ch.srg.srgmediaplayer.fragment.utils;

import android.app.Activity;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import timber.log.Timber;

public class SRGChromeCastManager {

    public interface StartCastCallback {
        void onCastStarted(String urn);

        void onCastFailed(String urn);

        void onCastNotConnected(String urn);
    }

    public void startChromeCastSession(Activity activity, String urn, long position, StartCastCallback callback) {
        CastSession session = null;
        try {
            session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();
        } catch (RuntimeException e) {
            Timber.w(e, "No cast framework");
        }
        RemoteMediaClient client = session != null && session.isConnected() ? session.getRemoteMediaClient() : null;
        if (client == null) {
            callback.onCastNotConnected(urn);
            return;
        }
        MediaInfo mediaInfo = new MediaInfo.Builder(urn).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).build();
        MediaLoadRequestData request = new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo).setCurrentTime(position).setAutoplay(true).build();
        client.load(request).setResultCallback(result -> {
            if (result.getStatus().isSuccess()) {
                callback.onCastStarted(urn);
            } else {
                callback.onCastFailed(urn);
            }
        });
    }
}
