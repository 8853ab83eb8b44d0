// Stand-in for the SRG identity SDK's UserProfileResult: the profile of the logged-in user (null
// data when nobody is logged in) with the state of its answer.
package ch.srg.identity.utils

import ch.srg.identity.data.model.UserProfile

class UserProfileResult(@JvmField val status: Result.Status, @JvmField val data: UserProfile?)
