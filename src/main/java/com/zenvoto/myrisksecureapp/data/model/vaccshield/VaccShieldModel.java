/*
 * Holds a result with a message, a flag, a colour, a remark and a status, all read through Gson's
 * serialized names. It does not implement Serializable, so Java serialization of an instance fails
 * with NotSerializableException.
 */
package com.zenvoto.myrisksecureapp.data.model.vaccshield;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VaccShieldModel {

    @SerializedName("msg")
    String msg;
    /**
     * Boxed Boolean, so a missing flag key leaves it null rather than false.
     */
    @SerializedName("flag")
    Boolean flag;
    @SerializedName("color")
    String color;
    @SerializedName("remark")
    String remark;
    @SerializedName("status")
    String status;

    /**
     * Argument order matches field order: msg, flag, color, remark, status.
     */
    public VaccShieldModel(String msg, Boolean flag, String color, String remark, String status) {
        this.msg = msg;
        this.flag = flag;
        this.color = color;
        this.remark = remark;
        this.status = status;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the boxed value; unboxing a null result into a boolean throws NullPointerException.
     */
    public Boolean getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "VaccShieldModel{" +
                "msg='" + msg + '\'' +
                ", flag=" + flag +
                ", color='" + color + '\'' +
                ", remark='" + remark + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
