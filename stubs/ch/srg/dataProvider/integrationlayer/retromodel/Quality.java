// Stand-in for the SRG data provider SDK's Quality: the quality of a resource.
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum Quality {
    SD, HD
}
