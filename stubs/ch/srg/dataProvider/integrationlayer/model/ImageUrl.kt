// Stand-in for the SRG data provider SDK's ImageUrl: an image address that prints as itself.
package ch.srg.dataProvider.integrationlayer.model

class ImageUrl(val url: String?) {
    override fun toString(): String = url.orEmpty()
}
