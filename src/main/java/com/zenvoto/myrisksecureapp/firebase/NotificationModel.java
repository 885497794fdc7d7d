/*
 * Plain mutable holder for one stored notification, which NotificationDaoImpl maps to the columns
 * notificationId, title, body, date, status and employeeid. It defines no equals or hashCode, so
 * list removal and comparisons go by object identity. toString prints every field.
 */
package com.zenvoto.myrisksecureapp.firebase;

public class NotificationModel {

    /**
     * Boxed so a model can carry a null id; the DAO then binds NULL, and deletes match rows on
     * this value.
     */
    private Long notificationId;

    private String title;
    private String body;
    /**
     * The DAO reads and writes date and status, but the service never sets them when storing a
     * message, so those rows hold NULL there.
     */
    private String date;
    private String status;

    private String employeeId;




    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public Long getNotificationId() {
        return notificationId;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "NotificationModel{" +
                "notificationId='" + notificationId + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", date='" + date + '\'' +
                ", status='" + status + '\'' +
                ", employeeid='" + employeeId + '\'' +
                '}';
    }
}
