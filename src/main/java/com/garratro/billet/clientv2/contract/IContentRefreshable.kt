/*
 * Lets an implementer be told to refresh its content, optionally with a message.
 */
package com.garratro.billet.clientv2.contract

interface IContentRefreshable {
    fun refreshContentExternal(message: String?)
}
