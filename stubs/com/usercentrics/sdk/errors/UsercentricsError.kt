// Stand-in for the Usercentrics consent SDK's error (com.usercentrics.sdk.errors), which no registry here serves.
package com.usercentrics.sdk.errors

class UsercentricsError(message: String) : Exception(message)
