// Stand-in for the SRG data provider SDK's Presentation: how a resource is shown.
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum Presentation {
    DEFAULT, VIDEO_360
}
