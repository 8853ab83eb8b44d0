// Stand-in for the SRG data provider SDK's Streaming: how a resource is streamed.
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum Streaming {
    PROGRESSIVE
}
