// Stand-in for the SRG data provider SDK's Show: the show a media composition belongs to.
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Show {
    private String title;

    public String getTitle() { return title; }
}
