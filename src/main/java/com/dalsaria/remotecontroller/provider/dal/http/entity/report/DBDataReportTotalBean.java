/*
 * Wraps one DBDataReportMessageBean together with a topic string, and toString nests the message's
 * own toString.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

import java.io.Serializable;

public class DBDataReportTotalBean implements Serializable{
    private String topic;//主题
    private DBDataReportMessageBean message;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public DBDataReportMessageBean getMessage() {
        return message;
    }

    public void setMessage(DBDataReportMessageBean message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The printed label is DataReportTotalBean, not the class name, so search logs for that
        // text. A null message prints as message=null.
        return "DataReportTotalBean{" +
                "topic='" + topic + '\'' +
                ", message=" + message +
                '}';
    }
}
