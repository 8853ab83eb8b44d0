// Stand-in for the SRG identity SDK's Result: the states of an answer from the sign-in service.
package ch.srg.identity.utils

object Result {
    enum class Status { SUCCESS, LOADING }
}
