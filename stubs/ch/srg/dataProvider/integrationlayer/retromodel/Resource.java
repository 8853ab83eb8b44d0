// Stand-in for the SRG data provider SDK's Resource: one playable address of a chapter.
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Resource {
    public String url;
    public Quality quality;
    public Streaming streaming;
    public boolean live;
    public boolean dvr;
    public Presentation presentation;
}
