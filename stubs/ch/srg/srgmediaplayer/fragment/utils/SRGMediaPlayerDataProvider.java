// Stand-in for the SRG Letterbox player SDK's SRGMediaPlayerDataProvider: a source that tells a
// player what a media identifier is and where to play it from.
package ch.srg.srgmediaplayer.fragment.utils;

import android.net.Uri;

import ch.srg.dataProvider.integrationlayer.data.source.Cancellable;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.mediaplayer.SRGMediaPlayerException;

public interface SRGMediaPlayerDataProvider {

    interface GetMediaInformationCallback {
        void onMediaLoaded(MediaComposition mediaComposition, Resource resource);

        void onMediaLoadFailed(String identifier, SRGMediaPlayerException exception);
    }

    interface GetPlayableMediaCallback {
        void onMediaLoaded(Uri uri, MediaComposition mediaComposition, Resource resource, Long position, int streamType);

        void onMediaLoadFailed(String identifier, MediaComposition mediaComposition, SRGMediaPlayerException exception);
    }

    Cancellable getMediaInformation(String identifier, int playerType, boolean onlyChapters, GetMediaInformationCallback callback);

    Cancellable getPlayableMedia(String identifier, int playerType, boolean onlyChapters, GetPlayableMediaCallback callback);
}
