// Stand-in for the SRG analytics SDK's TagCommanderConfig: the tag container events would go to.
package ch.srg.analytics.tagcommander

data class TagCommanderConfig(val siteId: Int, val containerId: Int)
