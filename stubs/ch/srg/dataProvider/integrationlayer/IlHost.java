// Stand-in for the SRG data provider SDK's integration layer host choice: the environments the app
// switches between (only their names are read; no integration layer server is reached here).
package ch.srg.dataProvider.integrationlayer;

public enum IlHost {
    PROD, STAGE, TEST
}
