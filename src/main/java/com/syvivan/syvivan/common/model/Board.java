package com.syvivan.syvivan.common.model;

/**
 * A pod (board) as the server sends it. statusNo: 0 closed, 1 archived, 2 active. type is one of
 * C, O, A, L (a line in the pod list), P, S, T, D. The phones and email are those of a message
 * room's other member.
 */
public class Board {

    private long id;
    private String title;
    private String type;
    private int statusNo;
    private boolean owner;
    private int readCnt;
    private int topicOption;
    private int commentOption;
    private boolean taskOption;
    private String mobilePhone;
    private String officePhone;
    private String homePhone;
    private String email;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getStatusNo() {
        return statusNo;
    }

    public boolean isOwner() {
        return owner;
    }

    public int getReadCnt() {
        return readCnt;
    }

    public int getTopicOption() {
        return topicOption;
    }

    public int getCommentOption() {
        return commentOption;
    }

    public boolean isTaskOption() {
        return taskOption;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getEmail() {
        return email;
    }
}
