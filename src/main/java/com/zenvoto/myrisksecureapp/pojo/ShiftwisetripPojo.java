/*
 * Holds eight upper-case String fields for one shift-wise trip row, each with a plain getter and
 * setter and no conversion, plus a toString for logging.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class ShiftwisetripPojo {


    private String BOOKING;

    private String TRIPIDS;

    private String SHIFT;

    private String SECURITY;

    private String TRIPS;

    private String SHIFTID;

    private String VEHICLETYPE;

    private String FEMALE;

    public String getBOOKING ()
    {
        return BOOKING;
    }

    public void setBOOKING (String BOOKING){
        this.BOOKING = BOOKING;
    }

    public String getTRIPIDS ()
    {
        return TRIPIDS;
    }

    public void setTRIPIDS (String TRIPIDS){
        this.TRIPIDS = TRIPIDS;
    }

    public String getSHIFT ()
    {
        return SHIFT;
    }

    public void setSHIFT (String SHIFT){
        this.SHIFT = SHIFT;
    }

    public String getSECURITY ()
    {
        return SECURITY;
    }

    public void setSECURITY (String SECURITY){
        this.SECURITY = SECURITY;
    }

    public String getTRIPS ()
    {
        return TRIPS;
    }

    public void setTRIPS (String TRIPS){
        this.TRIPS = TRIPS;
    }

    public String getSHIFTID ()
    {
        return SHIFTID;
    }

    public void setSHIFTID (String SHIFTID){
        this.SHIFTID = SHIFTID;
    }

    public String getVEHICLETYPE ()
    {
        return VEHICLETYPE;
    }

    public void setVEHICLETYPE (String VEHICLETYPE){
        this.VEHICLETYPE = VEHICLETYPE;
    }

    public String getFEMALE ()
    {
        return FEMALE;
    }

    public void setFEMALE (String FEMALE){
        this.FEMALE = FEMALE;
    }

    /**
     * The output is labelled ClassPojo rather than the class name. It lists TRIPIDS first and
     * BOOKING seventh, so its order differs from the field order.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [TRIPIDS = "+TRIPIDS+", SHIFT = "+SHIFT+", SECURITY = "+SECURITY+", TRIPS = "+TRIPS+", SHIFTID = "+SHIFTID+", VEHICLETYPE = "+VEHICLETYPE+", BOOKING = "+BOOKING+", FEMALE = "+FEMALE+"]";
    }
}
