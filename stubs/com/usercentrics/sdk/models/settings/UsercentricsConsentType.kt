// Stand-in for the Usercentrics consent SDK's consent type (com.usercentrics.sdk.models.settings), which no registry here serves.
package com.usercentrics.sdk.models.settings

enum class UsercentricsConsentType { EXPLICIT }
