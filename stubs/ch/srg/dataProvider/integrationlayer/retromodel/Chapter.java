// Stand-in for the SRG data provider SDK's Chapter: one media of a media composition with its
// resources.
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;

public class Chapter {
    private String urn;
    private String title;
    private String description;
    private String showTitle;
    private String fullLengthUrn;
    private Long duration;
    private Date date;
    private ImageUrl imageUrl;
    private MediaType mediaType;
    private final List<Resource> resourceList = new ArrayList<>();

    public String getUrn() { return urn; }
    public void setUrn(String urn) { this.urn = urn; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getShowTitle() { return showTitle; }
    public String getFullLengthUrn() { return fullLengthUrn; }
    public Long getDuration() { return duration; }
    public void setDuration(Long duration) { this.duration = duration; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public ImageUrl getImageUrl() { return imageUrl; }
    public void setImageUrl(ImageUrl imageUrl) { this.imageUrl = imageUrl; }
    public MediaType getMediaType() { return mediaType; }
    public void setMediaType(MediaType mediaType) { this.mediaType = mediaType; }
    public List<Resource> getResourceList() { return resourceList; }

    /** The url of the progressive resource in that quality, else of any progressive one, else null. */
    public String getDownloadUri(Quality quality) {
        String any = null;
        for (Resource resource : resourceList) {
            if (resource.streaming != Streaming.PROGRESSIVE) continue;
            if (resource.quality == quality) return resource.url;
            if (any == null) any = resource.url;
        }
        return any;
    }

    public boolean is360() {
        for (Resource resource : resourceList) {
            if (resource.presentation == Presentation.VIDEO_360) return true;
        }
        return false;
    }
}
