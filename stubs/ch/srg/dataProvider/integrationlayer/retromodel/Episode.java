// Stand-in for the SRG data provider SDK's Episode: the episode a media composition belongs to.
package ch.srg.dataProvider.integrationlayer.retromodel;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;

public class Episode {
    private String id;
    private String title;
    private ImageUrl imageUrl;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public ImageUrl getImageUrl() { return imageUrl; }
}
