// Stand-in for the DongTu sticker SDK's DTImage (not served by any Maven registry): a GIF picked in the sticker keyboard.
package com.dongtu.sdk.model;

public class DTImage {
    private final String id;
    private final String text;
    private final String image;
    private final int width;
    private final int height;

    public DTImage(String id, String text, String image, int width, int height) {
        this.id = id;
        this.text = text;
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
