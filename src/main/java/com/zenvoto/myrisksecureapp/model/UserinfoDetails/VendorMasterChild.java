/*
 * Holds the nested record that Gson builds from a vendor's "vendorMasterChild" JSON object,
 * mapping each snake_case key to a camelCase field through SerializedName, with only plain getters
 * and setters around the stored values.
 */
package com.zenvoto.myrisksecureapp.model.UserinfoDetails;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class VendorMasterChild {

    /**
     * Every field except id is typed Object. By default Gson keeps a JSON string as String, a
     * number as Double, an object as a map, and a missing or null value as null. Nothing here
     * checks which one arrived.
     */
    @Expose
    @SerializedName("cont_lab_reg_cert")
    private Object contLabRegCert;
    @Expose
    @SerializedName("esi_reg_cert")
    private Object esiRegCert;
    /**
     * The id is a boxed Integer that stays null when absent. It is separate from the parent
     * vendor's id, and nothing here ties the two together.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("incorp_cert")
    private Object incorpCert;
    @Expose
    @SerializedName("pan")
    private Object pan;
    @Expose
    @SerializedName("pf_reg_cert")
    private Object pfRegCert;
    @Expose
    @SerializedName("reg_cert_lab_dept")
    private Object regCertLabDept;
    @Expose
    @SerializedName("reg_cert_tran_work_act")
    private Object regCertTranWorkAct;

    public Object getContLabRegCert() {
        return contLabRegCert;
    }

    public Object getEsiRegCert() {
        return esiRegCert;
    }

    public Integer getId() {
        return id;
    }

    public Object getIncorpCert() {
        return incorpCert;
    }

    public Object getPan() {
        return pan;
    }

    public Object getPfRegCert() {
        return pfRegCert;
    }

    public Object getRegCertLabDept() {
        return regCertLabDept;
    }

    public Object getRegCertTranWorkAct() {
        return regCertTranWorkAct;
    }

    public void setContLabRegCert(Object contLabRegCert) {
        this.contLabRegCert = contLabRegCert;
    }

    public void setEsiRegCert(Object esiRegCert) {
        this.esiRegCert = esiRegCert;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIncorpCert(Object incorpCert) {
        this.incorpCert = incorpCert;
    }

    public void setPan(Object pan) {
        this.pan = pan;
    }

    public void setPfRegCert(Object pfRegCert) {
        this.pfRegCert = pfRegCert;
    }

    public void setRegCertLabDept(Object regCertLabDept) {
        this.regCertLabDept = regCertLabDept;
    }

    public void setRegCertTranWorkAct(Object regCertTranWorkAct) {
        this.regCertTranWorkAct = regCertTranWorkAct;
    }
}
