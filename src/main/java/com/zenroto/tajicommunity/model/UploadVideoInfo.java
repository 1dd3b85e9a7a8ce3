/*
 * Holds the four strings returned for a video upload request (request id, upload address, upload
 * authorization and video id), each with a plain getter and setter.
 */
package com.zenroto.tajicommunity.model;

public class UploadVideoInfo {

    private String requestId;
    private String uploadAddress;
    /**
     * Stored and returned as given, with no decoding or check in this class.
     */
    private String uploadAuth;
    private String videoId;

    public String getRequestId() {
        return requestId;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
