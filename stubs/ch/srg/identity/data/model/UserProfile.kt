// Stand-in for the SRG identity SDK's UserProfile: the user's name as shown by the app.
package ch.srg.identity.data.model

class UserProfile(@JvmField val displayName: String?)
