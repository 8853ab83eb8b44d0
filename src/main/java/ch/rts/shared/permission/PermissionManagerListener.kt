/*
 * Callback pair reporting whether requested runtime permissions were granted or denied.
 */
package ch.rts.shared.permission

interface PermissionManagerListener {
    fun granted()
    fun denied()
}
