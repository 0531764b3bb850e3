package com.quarinex.album.model;

/**
 * One media-store bucket: its id, name, item count and cover (mediaType 0 pictures, 1 videos).
 */
public class AlbumFolder {
    public String id;
    public String name;
    public int count;
    public String coverPath;
    public String coverUri;
    public int mediaType;

    public AlbumFolder() {
    }

    public AlbumFolder(String id, String name, int count, String coverPath, String coverUri) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.coverPath = coverPath;
        this.coverUri = coverUri;
    }
}
