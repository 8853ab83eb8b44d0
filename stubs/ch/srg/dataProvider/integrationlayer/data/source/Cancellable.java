// Stand-in for the SRG data provider SDK's Cancellable: a pending request that can be called off.
package ch.srg.dataProvider.integrationlayer.data.source;

public interface Cancellable {
    /** For work that is already over when it is handed back. */
    Cancellable NOT_CANCELLABLE = () -> { };

    void cancel();
}
