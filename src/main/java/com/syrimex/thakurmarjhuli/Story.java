/*
 * A plain data holder for one list entry, with unchecked getters and setters, so unset fields stay
 * null, or 0 for id. MainActivity sets only the id, story name and file name.
 */
package com.syrimex.thakurmarjhuli;

public class Story {

    private int id;
    private String writerName;
    private String storyName;
    private String storyDescription;
    /**
     * An asset path that MainActivity.getDatafromAsset opens when the row is tapped.
     */
    private String fileName;

    private String poemDetail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public String getStoryName() {
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public String getStoryDescription() {
        return storyDescription;
    }

    public void setStoryDescription(String storyDescription) {
        this.storyDescription = storyDescription;
    }

    public String getPoemDetail() {
        return poemDetail;
    }

    public void setPoemDetail(String poemDetail) {
        this.poemDetail = poemDetail;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
