// Stand-in for the SRG analytics SDK's AnalyticsConfig: the business unit and market events are
// filed under.
package ch.srg.analytics

data class AnalyticsConfig(val businessUnit: String, val market: String)
