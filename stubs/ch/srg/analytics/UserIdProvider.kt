// Stand-in for the SRG analytics SDK's UserIdProvider: tells the tracker who the user is, if anyone.
package ch.srg.analytics

fun interface UserIdProvider {
    fun getUserId(): String?
}
