/*
 * Pairs an article id with an anchor name inside it.
 */
package ch.rts.shared.ui.article

data class ArticleAnchor(val articleId: String, val anchor: String)
