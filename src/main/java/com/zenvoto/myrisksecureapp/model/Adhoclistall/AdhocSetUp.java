/*
 * Holds one ad hoc setup record as Gson parses it: each private field is filled from the JSON key
 * named in its @SerializedName, and plain getters and setters expose it. The list fields hold
 * nested Project, Type, Requester and Approver entries, so a single JSON object expands into a
 * small tree. Nothing here validates or converts values; cut-offs, modes and status stay as the
 * raw strings received, and toString only renders what was stored.
 */
package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.Project;

@Keep
public class AdhocSetUp {

    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Entries are parsed as the Project type nested in SpecialBookingOutputPojo, not as a class of
     * this package. The null initializer matches the default, so a response without this key
     * leaves getProject returning null rather than an empty list.
     */
    @Expose
    @SerializedName("project")
    private List<Project> project = null;
    @Expose
    @SerializedName("type")
    private List<Type> type = null;
    @Expose
    @SerializedName("approval")
    private String approval;
    @Expose
    @SerializedName("requestCutOff")
    private String requestCutOff;
    @Expose
    @SerializedName("cancelCutOff")
    private String cancelCutOff;
    @Expose
    @SerializedName("scheduleCancelMode")
    private String scheduleCancelMode;
    /**
     * Boxed Integer so a missing key stays null; unboxing it into an int, as in a comparison,
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("maxRequestPerDay")
    private Integer maxRequestPerDay;
    @Expose
    @SerializedName("maxRequestWithOutApproval")
    private Integer maxRequestWithOutApproval;
    @Expose
    @SerializedName("pickdrop")
    private String pickdrop;
    /**
     * Like project and type, requester and approver stay null when their key is absent, while an
     * empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("requester")
    private List<Requester> requester = null;
    @Expose
    @SerializedName("approver")
    private List<Approver> approver = null;
    @Expose
    @SerializedName("status")
    private String status;

    public String getApproval() {
        return approval;
    }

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

    /**
     * Builds a debug string: string fields are wrapped in single quotes, numbers and lists are
     * not, and a null string prints as 'null' in quotes. Lists print through each element's own
     * toString.
     */
    @Override
    public String toString() {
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
