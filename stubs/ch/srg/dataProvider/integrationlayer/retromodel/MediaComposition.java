// Stand-in for the SRG data provider SDK's MediaComposition: the chapters of a media, with the
// episode and show it belongs to.
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.ArrayList;
import java.util.List;

public class MediaComposition {
    private String chapterUrn;
    private String segmentUrn;
    private Episode episode;
    private Show show;
    private List<Chapter> chapterList = new ArrayList<>();

    public String getChapterUrn() { return chapterUrn; }
    public void setChapterUrn(String chapterUrn) { this.chapterUrn = chapterUrn; }
    public String getSegmentUrn() { return segmentUrn; }
    public void setSegmentUrn(String segmentUrn) { this.segmentUrn = segmentUrn; }
    public Episode getEpisode() { return episode; }
    public Show getShow() { return show; }
    public List<Chapter> getChapterList() { return chapterList; }
    public void setChapterList(List<Chapter> chapterList) { this.chapterList = chapterList; }

    /** The chapter whose urn is the composition's chapter urn, or null. */
    public Chapter findMainChapter() {
        for (Chapter chapter : chapterList) {
            if (chapter.getUrn() != null && chapter.getUrn().equals(chapterUrn)) return chapter;
        }
        return null;
    }
}
