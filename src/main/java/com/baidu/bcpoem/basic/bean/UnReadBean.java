/*
 * Groups unread-item identifiers under a type string. It holds a list of Integer ids and a list of
 * NoticeIdDtosBean pairs, each set and read as a whole list and kept by reference. Neither class
 * here implements Serializable.
 */
package com.baidu.bcpoem.basic.bean;

import java.util.List;

public class UnReadBean {

    public List<Integer> msgIds;

    public List<NoticeIdDtosBean> noticeIdDtos;

    public String type;

    /**
     * Static nested pair of two int ids. Its only constructor takes noticeId first and
     * userNoticeId second, so both values must be known when it is created.
     */
    public static class NoticeIdDtosBean {

        public int noticeId;

        public int userNoticeId;

        public NoticeIdDtosBean(int noticeId, int userNoticeId) {
            this.noticeId = noticeId;
            this.userNoticeId = userNoticeId;
        }

        public int getNoticeId() {
            return this.noticeId;
        }

        public int getUserNoticeId() {
            return this.userNoticeId;
        }

        public void setNoticeId(int noticeId) {
            this.noticeId = noticeId;
        }

        public void setUserNoticeId(int userNoticeId) {
            this.userNoticeId = userNoticeId;
        }
    }

    public List<Integer> getMsgIds() {
        return this.msgIds;
    }

    public List<NoticeIdDtosBean> getNoticeIdDtos() {
        return this.noticeIdDtos;
    }

    public String getType() {
        return this.type;
    }

    public void setMsgIds(List<Integer> msgIds) {
        this.msgIds = msgIds;
    }

    public void setNoticeIdDtos(List<NoticeIdDtosBean> noticeIdDtos) {
        this.noticeIdDtos = noticeIdDtos;
    }

    public void setType(String type) {
        this.type = type;
    }
}
