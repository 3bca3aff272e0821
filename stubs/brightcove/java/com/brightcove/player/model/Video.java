// Stand-in for the Brightcove Player SDK: a video to play, given by its URL. The stand-in player
// only holds it; nothing is decoded or rendered.
package com.brightcove.player.model;

public final class Video {

    private final String url;
    private final DeliveryType deliveryType;

    private Video(String url, DeliveryType deliveryType) {
        this.url = url;
        this.deliveryType = deliveryType;
    }

    public static Video createVideo(String url, DeliveryType deliveryType) {
        return new Video(url, deliveryType);
    }
}
