/*
 * Carries a visit-pass request: a date, a list of booking slot strings, and the site, user,
 * creator and status ids, named for JSON through Gson. It can be built empty and filled with
 * setters, or built at once with the full constructor.
 */
package com.zenvoto.myrisksecureapp.data.model.pass;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class GenerateVisitPass  implements Serializable {
 /**
  * Fields are package-private, so code in this package can set them directly without the setters.
  */
 @SerializedName("date")
    String  date;
 @SerializedName("bookingSlots")
    List<String> bookingSlots;
 /**
  * Primitive ids default to 0 when unset, whether built empty or read from JSON without the key.
  */
 @SerializedName("siteId")
        int  siteId;
 @SerializedName("userId")
        int  userId;
 @SerializedName("createdByUser")
        int  createdByUser;
 @SerializedName("status")
        int status;

    /**
     * Leaves date and bookingSlots null and all ints 0 until the setters run.
     */
    public GenerateVisitPass() {

    }

    public List<String> getBookingSlots() {
        return bookingSlots;
    }

    public int getCreatedByUser() {
        return createdByUser;
    }

    public String getDate() {
        return date;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Stores the caller's list by reference; later edits to that list change this request.
     */
    public void setBookingSlots(List<String> bookingSlots) {
        this.bookingSlots = bookingSlots;
    }

    public void setCreatedByUser(int createdByUser) {
        this.createdByUser = createdByUser;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "GenerateVisitPass{" +
                "date='" + date + '\'' +
                ", bookingSlots=" + bookingSlots +
                ", siteId=" + siteId +
                ", userId=" + userId +
                ", createdByUser=" + createdByUser +
                ", status=" + status +
                '}';
    }

    /**
     * Argument order matches field order, with the four ints last as site, user, creator, status.
     */
    public GenerateVisitPass(String date, List<String> bookingSlots, int siteId, int userId, int createdByUser, int status) {
        this.date = date;
        this.bookingSlots = bookingSlots;
        this.siteId = siteId;
        this.userId = userId;
        this.createdByUser = createdByUser;
        this.status = status;
    }
}
