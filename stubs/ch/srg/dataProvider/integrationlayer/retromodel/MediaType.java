// Stand-in for the SRG data provider SDK's MediaType: the kind of a media.
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum MediaType {
    AUDIO, VIDEO
}
