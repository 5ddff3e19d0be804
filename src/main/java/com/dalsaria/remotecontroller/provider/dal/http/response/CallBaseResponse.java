package com.dalsaria.remotecontroller.provider.dal.http.response;

/**
 * Answer of the call and meeting services: a status (200 = ok), the data, and for some requests a
 * meta part and paging extra.
 */
public class CallBaseResponse<T> {
    private Status status;
    private T data;
    private Meta meta;
    private Extra extra;

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public Extra getExtra() {
        return extra;
    }

    public static class Status {
        private int code;
        private String message;
        private String summary;
        private Detail detail;

        public String getSummary() {
            return summary;
        }

        public Detail getDetail() {
            return detail;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class Detail {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class Meta {
        private int status_code;
        private String message;

        public int getStatus_code() {
            return status_code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class Extra {
        private Page page;

        public Page getPage() {
            return page;
        }
    }

    public static class Page {
        private int total_pages;

        public int getTotalPages() {
            return total_pages;
        }
    }
}
