/*
 * Holds one user record as Gson reads it from JSON, with one field for each key named in its
 * @SerializedName annotation and a plain getter and setter for each field. Gson fills the fields
 * by reflection and runs no checks on the values. Nested JSON objects become the imported model
 * types, and the two arrays become lists. Setters store whatever reference they are given and
 * getters return that same reference, so a list or nested object read from this record is shared
 * with it.
 */
package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.zenvoto.myrisksecureapp.model.BusinessUnitCode;
import com.zenvoto.myrisksecureapp.model.HomePoint;
import com.zenvoto.myrisksecureapp.model.PickUpDrop;
import com.zenvoto.myrisksecureapp.model.Role;
import com.zenvoto.myrisksecureapp.model.Site;
import com.zenvoto.myrisksecureapp.model.UserCategory;

@Keep
public class UserInfoDetails {

    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Typed as Object, so Gson's default mapping picks the runtime type from the JSON: a string
     * stays a String, a number becomes a Double, an object becomes a map and an array becomes a
     * list. Callers must check the type before casting.
     */
    @SerializedName("addressChangedDate")
    @Expose
    private Object addressChangedDate;
    @SerializedName("authType")
    @Expose
    private String authType;
    @SerializedName("businessUnitCode")
    @Expose
    private BusinessUnitCode businessUnitCode;
    @SerializedName("careerLevel")
    @Expose
    private String careerLevel;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    /**
     * Boxed Boolean, which is null when the key is missing or set to JSON null. Unboxing it into a
     * boolean then throws a NullPointerException.
     */
    @SerializedName("contractEmployee")
    @Expose
    private Boolean contractEmployee;
    @SerializedName("contractEmployeeCompanyName")
    @Expose
    private String contractEmployeeCompanyName;
    /**
     * Kept as the raw JSON string. Gson does no date parsing for it, so any format check is left
     * to the code that reads it.
     */
    @SerializedName("dateOfJoining")
    @Expose
    private String dateOfJoining;
    @SerializedName("deptName")
    @Expose
    private String deptName;
    /**
     * Like the other Object-typed fields, this one takes whatever JSON type arrives. A numeric
     * value comes back as a Double, so 12 in the JSON prints as 12.0.
     */
    @SerializedName("deptNumber")
    @Expose
    private Object deptNumber;
    @SerializedName("designationName")
    @Expose
    private Object designationName;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("division")
    @Expose
    private Object division;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("emergencyContactNumber")
    @Expose
    private Object emergencyContactNumber;
    @SerializedName("employeeId")
    @Expose
    private String employeeId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("homeCountry")
    @Expose
    private Object homeCountry;
    /**
     * Coordinates are boxed Doubles stored separately from homePoint, and each may be null.
     * Nothing checks their range, so a value such as 200.0 is kept as is.
     */
    @SerializedName("homeLatitude")
    @Expose
    private Double homeLatitude;
    @SerializedName("homeLongitude")
    @Expose
    private Double homeLongitude;
    @SerializedName("homePoint")
    @Expose
    private HomePoint homePoint;
    /**
     * Null when the key is absent. A fractional JSON number such as 3.5 makes Gson throw a
     * JsonSyntaxException instead of truncating it; the other Integer fields behave the same way.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("middleName")
    @Expose
    private Object middleName;
    @SerializedName("pickUpDrop")
    @Expose
    private PickUpDrop pickUpDrop;
    @SerializedName("registerStatus")
    @Expose
    private String registerStatus;
    /**
     * Stored beside reportingOfficerName as a separate field, so setting one never changes the
     * other.
     */
    @SerializedName("reportingOfficerId")
    @Expose
    private Integer reportingOfficerId;
    @SerializedName("reportingOfficerName")
    @Expose
    private String reportingOfficerName;
    @SerializedName("role")
    @Expose
    private Role role;
    @SerializedName("site")
    @Expose
    private Site site;
    @SerializedName("spocUserId")
    @Expose
    private Integer spocUserId;
    @SerializedName("spocUserName")
    @Expose
    private String spocUserName;
    @SerializedName("state")
    @Expose
    private Object state;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts as null, not as an empty list, and stays null when the key is absent. An empty JSON
     * array gives an empty list instead, so callers must null-check before iterating.
     */
    @SerializedName("userProject")
    @Expose
    private List<UserProject> userProject = null;
    /**
     * A JSON null inside the array becomes a null element in this list.
     */
    @SerializedName("userCategory")
    @Expose
    private List<UserCategory> userCategory = null;

    /**
     * Every getter returns the stored value without defaulting, so any of them can return null.
     */
    public String getAddress() {
        return address;
    }

    public Object getAddressChangedDate() {
        return addressChangedDate;
    }

    public String getAuthType() {
        return authType;
    }

    public BusinessUnitCode getBusinessUnitCode() {
        return businessUnitCode;
    }

    public String getCareerLevel() {
        return careerLevel;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    /**
     * Returns the boxed value, which is null when the key was missing. Comparing it with
     * Boolean.TRUE.equals avoids an unboxing NullPointerException.
     */
    public Boolean getContractEmployee() {
        return contractEmployee;
    }

    public String getContractEmployeeCompanyName() {
        return contractEmployeeCompanyName;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public String getDeptName() {
        return deptName;
    }

    public Object getDeptNumber() {
        return deptNumber;
    }

    public Object getDesignationName() {
        return designationName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Object getDivision() {
        return division;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Object getEmergencyContactNumber() {
        return emergencyContactNumber;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public Object getHomeCountry() {
        return homeCountry;
    }

    /**
     * A missing coordinate comes back as null, not 0.0, so arithmetic on it after unboxing throws.
     */
    public Double getHomeLatitude() {
        return homeLatitude;
    }

    public Double getHomeLongitude() {
        return homeLongitude;
    }

    public HomePoint getHomePoint() {
        return homePoint;
    }

    public Integer getId() {
        return id;
    }

    public Object getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public Object getMiddleName() {
        return middleName;
    }

    public PickUpDrop getPickUpDrop() {
        return pickUpDrop;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public Integer getReportingOfficerId() {
        return reportingOfficerId;
    }

    public String getReportingOfficerName() {
        return reportingOfficerName;
    }

    public Role getRole() {
        return role;
    }

    public Site getSite() {
        return site;
    }

    public Integer getSpocUserId() {
        return spocUserId;
    }

    public String getSpocUserName() {
        return spocUserName;
    }

    public Object getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public List<UserCategory> getUserCategory() {
        return userCategory;
    }

    /**
     * Returns the list object itself, so changes a caller makes to it are seen through this record
     * too.
     */
    public List<UserProject> getUserProject() {
        return userProject;
    }

    /**
     * Setters assign without checks or copying, and passing null clears the field. By default Gson
     * leaves null fields out when serializing unless serializeNulls is enabled.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressChangedDate(Object addressChangedDate) {
        this.addressChangedDate = addressChangedDate;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setBusinessUnitCode(BusinessUnitCode businessUnitCode) {
        this.businessUnitCode = businessUnitCode;
    }

    public void setCareerLevel(String careerLevel) {
        this.careerLevel = careerLevel;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContractEmployee(Boolean contractEmployee) {
        this.contractEmployee = contractEmployee;
    }

    public void setContractEmployeeCompanyName(String contractEmployeeCompanyName) {
        this.contractEmployeeCompanyName = contractEmployeeCompanyName;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptNumber(Object deptNumber) {
        this.deptNumber = deptNumber;
    }

    public void setDesignationName(Object designationName) {
        this.designationName = designationName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDivision(Object division) {
        this.division = division;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmergencyContactNumber(Object emergencyContactNumber) {
        this.emergencyContactNumber = emergencyContactNumber;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHomeCountry(Object homeCountry) {
        this.homeCountry = homeCountry;
    }

    /**
     * No range check is made here either, so any Double, including NaN, is accepted.
     */
    public void setHomeLatitude(Double homeLatitude) {
        this.homeLatitude = homeLatitude;
    }

    public void setHomeLongitude(Double homeLongitude) {
        this.homeLongitude = homeLongitude;
    }

    public void setHomePoint(HomePoint homePoint) {
        this.homePoint = homePoint;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(Object middleName) {
        this.middleName = middleName;
    }

    public void setPickUpDrop(PickUpDrop pickUpDrop) {
        this.pickUpDrop = pickUpDrop;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public void setReportingOfficerId(Integer reportingOfficerId) {
        this.reportingOfficerId = reportingOfficerId;
    }

    public void setReportingOfficerName(String reportingOfficerName) {
        this.reportingOfficerName = reportingOfficerName;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setSpocUserId(Integer spocUserId) {
        this.spocUserId = spocUserId;
    }

    public void setSpocUserName(String spocUserName) {
        this.spocUserName = spocUserName;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up through
     * getUserCategory.
     */
    public void setUserCategory(List<UserCategory> userCategory) {
        this.userCategory = userCategory;
    }

    public void setUserProject(List<UserProject> userProject) {
        this.userProject = userProject;
    }
}
