/*
 * Serves downloaded media to the player. An identifier is looked up in OfflineMediaRepository, the
 * download's local URI is fetched through a callback, and a one-chapter MediaComposition with a
 * single progressive HD resource is built around that URI. getMediaInformation reuses
 * getPlayableMedia and forwards only the composition and resource. Each failure path reports
 * through onMediaLoadFailed with a null composition and reason DATASOURCE: an unknown identifier,
 * a URI error, a cancellation, or an exception while building.
 */
package ch.rts.offline;

import android.net.Uri;

import ch.rts.offline.domain.model.OfflineMedia;
import ch.rts.offline.repository.DownloadDataSource;
import ch.rts.offline.repository.OfflineMediaRepository;
import ch.srg.dataProvider.integrationlayer.data.source.Cancellable;
import ch.srg.dataProvider.integrationlayer.model.ImageUrl;
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaType;
import ch.srg.dataProvider.integrationlayer.retromodel.Presentation;
import ch.srg.dataProvider.integrationlayer.retromodel.Quality;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.dataProvider.integrationlayer.retromodel.Streaming;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.srgmediaplayer.fragment.utils.SRGMediaPlayerDataProvider;

import java.util.ArrayList;

public class OfflineDataProvider implements SRGMediaPlayerDataProvider {

    /**
     * The repository is the only source of downloads; both the lookup and the URI resolution go
     * through it.
     */
    private OfflineMediaRepository repository;

    public OfflineDataProvider (OfflineMediaRepository repository) {
        this.repository = repository;
    }

    @Override
    public Cancellable getMediaInformation (String mediaIdentifier, int playerType, boolean onlyChapters, final GetMediaInformationCallback getMediaInformationCallback) {
        // The URI, position and stream type from the playable callback are dropped here; only the
        // composition and resource are passed on.
        return getPlayableMedia(mediaIdentifier, playerType, onlyChapters, new GetPlayableMediaCallback() {
            @Override
            public void onMediaLoaded (Uri uri, MediaComposition mediaComposition, Resource resource, Long position, int streamType) {
                getMediaInformationCallback.onMediaLoaded(mediaComposition, resource);
            }

            @Override
            public void onMediaLoadFailed (String failedIdentifier, MediaComposition mediaComposition, SRGMediaPlayerException exception) {
                getMediaInformationCallback.onMediaLoadFailed(failedIdentifier, exception);
            }
        });
    }

    @Override
    public Cancellable getPlayableMedia (final String identifier, int playerType, boolean onlyChapters, final GetPlayableMediaCallback getPlayableMediaCallback) {

        final OfflineMedia mediaDownload = repository.getMediaDownload(identifier);

        // An unknown identifier fails synchronously, before this method returns, and
        // NOT_CANCELLABLE is returned because no lookup was started.
        if(mediaDownload == null) {
            String error = "No offline media found with identifier: " + identifier;
            getPlayableMediaCallback.onMediaLoadFailed(identifier, null,
                            new SRGMediaPlayerException(error, new NullPointerException(error), SRGMediaPlayerException.Reason.DATASOURCE));
            return Cancellable.NOT_CANCELLABLE;
        } else {
            // The repository's Cancellable is returned to the caller, and the callbacks below may
            // run after this method has returned.
            return repository.getLocalUriForMediaDownload(mediaDownload, new DownloadDataSource.GetLocalUriCallback() {
                @Override
                public void onLocalUriFetched (String localUri) {

                    // The resource is fixed as HD, progressive, not live and without DVR. Only
                    // presentation varies: it is VIDEO_360 when is360 is true, otherwise DEFAULT.
                    Resource resource = new Resource();
                    resource.url = localUri;
                    resource.quality = Quality.HD;
                    resource.streaming = Streaming.PROGRESSIVE;
                    resource.live = false;
                    resource.dvr = false;
                    resource.presentation = mediaDownload.is360() ? Presentation.VIDEO_360 : Presentation.DEFAULT;


                    // Any exception thrown while building the chapter or parsing the URI is
                    // reported as a load failure instead of escaping the callback.
                    try {
                        Chapter chapter = new Chapter();
                        chapter.setUrn(identifier);
                        chapter.setImageUrl(new ImageUrl(mediaDownload.getImageUrl()));
                        chapter.setTitle(mediaDownload.getTitle());
                        chapter.setDescription(mediaDownload.getDescription());
                        chapter.setDuration(mediaDownload.getDuration());
                        chapter.setDate(mediaDownload.getDate());
                        // The local resource becomes an entry in the chapter's resource list; add
                        // requires that getResourceList returns a mutable list.
                        chapter.getResourceList().add(resource);

                        // A download with no stored type is treated as audio.
                        if (mediaDownload.getType() != null)
                            chapter.setMediaType(mediaDownload.getType());
                        else
                            chapter.setMediaType(MediaType.AUDIO);

                        MediaComposition mediaComposition = new MediaComposition();
                        // The chapter and segment URN are both set to the identifier, the same URN
                        // given to the single chapter in the list.
                        mediaComposition.setChapterUrn(identifier);
                        mediaComposition.setSegmentUrn(identifier);
                        ArrayList<Chapter> chapterList = new ArrayList<>();
                        chapterList.add(chapter);
                        mediaComposition.setChapterList(chapterList);

                        // The same string is already stored in resource.url; here it is parsed for
                        // the callback's Uri argument.
                        Uri uri = Uri.parse(localUri);

                        // stream type 4: plain local file, no adaptive streaming format
                        getPlayableMediaCallback.onMediaLoaded(uri, mediaComposition, resource, null, 4);
                    } catch (Exception e) {
                        // The failure passes a null composition even if part of one was built
                        // before the exception.
                        getPlayableMediaCallback.onMediaLoadFailed(identifier, null,
                                new SRGMediaPlayerException(
                                        "Error parsing resource (local uri) into chapter in onLocalUriFetched method",
                                        new NullPointerException("Error parsing resource (local uri) into chapter in " +
                                                "onLocalUriFetched method"),
                                        SRGMediaPlayerException.Reason.DATASOURCE
                                ));
                    }
                }

                @Override
                public void onLocalUriError () {
                    // URI errors and cancellations both end in onMediaLoadFailed with reason
                    // DATASOURCE, so callers can tell them apart only by the message text.
                    getPlayableMediaCallback.onMediaLoadFailed(identifier, null,
                            new SRGMediaPlayerException("On Local Uri error", new NullPointerException("On Local Uri error"), SRGMediaPlayerException.Reason.DATASOURCE));
                }

                @Override
                public void onLocalUriCancelled () {
                    getPlayableMediaCallback.onMediaLoadFailed(identifier, null,
                            new SRGMediaPlayerException("On local uri cancelled",
                                    new NullPointerException("On local uri cancelled"), SRGMediaPlayerException.Reason.DATASOURCE));
                }
            });
        }
    }
}
