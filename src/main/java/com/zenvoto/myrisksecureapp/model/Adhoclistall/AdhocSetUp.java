package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import d.f.f.y.a;
import d.f.f.y.c_2;

import java.util.List;

@Keep
public class AdhocSetUp {

    @a
    @c_2("id")
    private Integer id;
    /**
     * This starts as null, not empty. Check for null before iterating any of the four list fields.
     */
    @a
    @c_2("project")
    private List<Project> project = null;
    @a
    @c_2("type")
    private List<Type> type = null;
    @a
    @c_2("approval")
    private String approval;
    @a
    @c_2("requestCutOff")
    private String requestCutOff;
    @a
    @c_2("cancelCutOff")
    private String cancelCutOff;
    @a
    @c_2("scheduleCancelMode")
    private String scheduleCancelMode;
    /**
     * This is boxed, so unboxing a null limit into an int throws NullPointerException.
     */
    @a
    @c_2("maxRequestPerDay")
    private Integer maxRequestPerDay;
    @a
    @c_2("maxRequestWithOutApproval")
    private Integer maxRequestWithOutApproval;
    @a
    @c_2("pickdrop")
    private String pickdrop;
    @a
    @c_2("requester")
    private List<Requester> requester = null;
    @a
    @c_2("approver")
    private List<Approver> approver = null;
    @a
    @c_2("status")
    private String status;

    public String getApproval() {
        return approval;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<Approver> getApprover() {
        return approver;
    }

    public String getCancelCutOff() {
        return cancelCutOff;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMaxRequestPerDay() {
        return maxRequestPerDay;
    }

    public Integer getMaxRequestWithOutApproval() {
        return maxRequestWithOutApproval;
    }

    public String getPickdrop() {
        return pickdrop;
    }

    public List<Project> getProject() {
        return project;
    }

    public String getRequestCutOff() {
        return requestCutOff;
    }

    public List<Requester> getRequester() {
        return requester;
    }

    public String getScheduleCancelMode() {
        return scheduleCancelMode;
    }

    public String getStatus() {
        return status;
    }

    public List<Type> getType() {
        return type;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public void setApprover(List<Approver> approver) {
        this.approver = approver;
    }

    public void setCancelCutOff(String cancelCutOff) {
        this.cancelCutOff = cancelCutOff;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMaxRequestPerDay(Integer maxRequestPerDay) {
        this.maxRequestPerDay = maxRequestPerDay;
    }

    public void setMaxRequestWithOutApproval(Integer maxRequestWithOutApproval) {
        this.maxRequestWithOutApproval = maxRequestWithOutApproval;
    }

    public void setPickdrop(String pickdrop) {
        this.pickdrop = pickdrop;
    }

    public void setProject(List<Project> project) {
        this.project = project;
    }

    public void setRequestCutOff(String requestCutOff) {
        this.requestCutOff = requestCutOff;
    }

    public void setRequester(List<Requester> requester) {
        this.requester = requester;
    }

    public void setScheduleCancelMode(String scheduleCancelMode) {
        this.scheduleCancelMode = scheduleCancelMode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(List<Type> type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Null strings print inside quotes, e.g. approval='null', which looks the same as the text
        // "null". Lists print through each element's own toString.
        return "AdhocSetUp{" +
                "id=" + id +
                ", project=" + project +
                ", type=" + type +
                ", approval='" + approval + '\'' +
                ", requestCutOff='" + requestCutOff + '\'' +
                ", cancelCutOff='" + cancelCutOff + '\'' +
                ", scheduleCancelMode='" + scheduleCancelMode + '\'' +
                ", maxRequestPerDay=" + maxRequestPerDay +
                ", maxRequestWithOutApproval=" + maxRequestWithOutApproval +
                ", pickdrop='" + pickdrop + '\'' +
                ", requester=" + requester +
                ", approver=" + approver +
                ", status='" + status + '\'' +
                '}';
    }
}
