// Stand-in for the Brightcove Player SDK: how a video is delivered. Only MP4 is used.
package com.brightcove.player.model;

public enum DeliveryType {
    MP4
}
