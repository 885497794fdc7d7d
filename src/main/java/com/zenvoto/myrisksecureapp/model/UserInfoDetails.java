/*
 * Holds one user's profile as Gson decodes it from JSON. Each field is bound to the JSON key in
 * its @SerializedName. Nested objects such as site, role, grade and home point become their own
 * model classes, and the project and category arrays become lists. A field the JSON does not
 * supply stays null, so any getter can return null. Values come in through Gson or the setters and
 * go out through the getters and toString, and the class checks nothing on the way.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UserInfoDetails {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: a string gives String,
     * a number Double, an object a map, an array a list, and null or a missing key leaves null.
     * The same holds for the other Object fields below.
     */
    @Expose
    @SerializedName("middleName")
    private Object middleName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("employeeId")
    private String employeeId;
    @Expose
    @SerializedName("emailAddress")
    private String emailAddress;
    @Expose
    @SerializedName("homeCountry")
    private Object homeCountry;
    @Expose
    @SerializedName("careerLevel")
    private String careerLevel;
    @Expose
    @SerializedName("deptNumber")
    private Object deptNumber;
    @Expose
    @SerializedName("deptName")
    private String deptName;
    @Expose
    @SerializedName("dateOfJoining")
    private String dateOfJoining;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Boxed Boolean, so it is null when the key is missing, and unboxing it into a boolean, for
     * example in an if test, throws NullPointerException.
     */
    @Expose
    @SerializedName("contractEmployee")
    private Boolean contractEmployee;
    @Expose
    @SerializedName("contractEmployeeCompanyName")
    private String contractEmployeeCompanyName;
    @Expose
    @SerializedName("image")
    private Object image;
    @Expose
    @SerializedName("state")
    private Object state;
    @Expose
    @SerializedName("contactNumber")
    private String contactNumber;
    @Expose
    @SerializedName("emergencyContactNumber")
    private Object emergencyContactNumber;
    /**
     * Nested JSON object decoded into Site by the same rules. A missing key leaves null, so
     * callers must null-check getSite() before dereferencing it.
     */
    @Expose
    @SerializedName("site")
    private Site site;
    @Expose
    @SerializedName("role")
    private Role role;
    @Expose
    @SerializedName("spocUserId")
    private Integer spocUserId;
    @Expose
    @SerializedName("spocUserName")
    private String spocUserName;
    @Expose
    @SerializedName("businessUnitCode")
    private BusinessUnitCode businessUnitCode;
    /**
     * Gson builds this class through its default constructor, so this initializer runs first. A
     * response without userProject leaves null, not an empty list, while an empty JSON array gives
     * an empty list.
     */
    @Expose
    @SerializedName("userProject")
    private List<UserProject> userProject = null;
    @Expose
    @SerializedName("userCategory")
    private List<UserCategory> userCategory = null;
    @Expose
    @SerializedName("reportingOfficerId")
    private Integer reportingOfficerId;
    @Expose
    @SerializedName("reportingOfficerName")
    private String reportingOfficerName;
    @Expose
    @SerializedName("addressChangedDate")
    private Object addressChangedDate;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("weeklyOffDays")
    private String weeklyOffDays;
    @Expose
    @SerializedName("authType")
    private String authType;
    @Expose
    @SerializedName("registerStatus")
    private String registerStatus;
    @Expose
    @SerializedName("designationName")
    private Object designationName;
    /**
     * Longitude and latitude are separate boxed Doubles, so either can be null on its own; code
     * that uses them as a coordinate pair must check both.
     */
    @Expose
    @SerializedName("homeLongitude")
    private Double homeLongitude;
    @Expose
    @SerializedName("homeLatitude")
    private Double homeLatitude;
    @Expose
    @SerializedName("pickUpDrop")
    private PickUpDrop pickUpDrop;
    @Expose
    @SerializedName("homePoint")
    private HomePoint homePoint;
    @Expose
    @SerializedName("division")
    private Object division;
    /**
     * The JSON key grade is matched by name, whatever the class is called, and the value is
     * decoded into GradeInfo. A missing key leaves the initial null.
     */
    @Expose
    @SerializedName("grade")
    private GradeInfo grade = null;

    /**
     * Getters return the stored reference directly, with nothing copied or defaulted. A null field
     * yields null, and a nested object returned is the same instance this object holds.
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

    public GradeInfo getGrade() {
        return grade;
    }

    public Object getHomeCountry() {
        return homeCountry;
    }

    /**
     * Assigning this result to a primitive double throws NullPointerException when the key was
     * absent from the JSON.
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

    /**
     * Returns the live list, so adding or removing elements through it changes what later callers
     * and toString see.
     */
    public List<UserCategory> getUserCategory() {
        return userCategory;
    }

    public List<UserProject> getUserProject() {
        return userProject;
    }

    public String getWeeklyOffDays() {
        return weeklyOffDays;
    }

    /**
     * Setters store the given value without validation. Null is accepted and later shows up in
     * toString as the text null.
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

    public void setGrade(GradeInfo grade) {
        this.grade = grade;
    }

    public void setHomeCountry(Object homeCountry) {
        this.homeCountry = homeCountry;
    }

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
     * Keeps the caller's list instance rather than a copy, so later changes made by the caller
     * show through getUserCategory.
     */
    public void setUserCategory(List<UserCategory> userCategory) {
        this.userCategory = userCategory;
    }

    public void setUserProject(List<UserProject> userProject) {
        this.userProject = userProject;
    }

    public void setWeeklyOffDays(String weeklyOffDays) {
        this.weeklyOffDays = weeklyOffDays;
    }

    /**
     * Builds a one-line text of every field. String fields are wrapped in single quotes, while
     * Object, numeric and nested fields are not, and a null String prints as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        // Follows declaration order except that userProject, userCategory and grade are moved to
        // the end. For id 7 and firstName Ana the text starts UserInfoDetails{id=7,
        // firstName='Ana', middleName=null, and nested values show whatever their own toString
        // returns.
        return "UserInfoDetails{" +
                "id=" + id +
                ", firstName='" + firstName + '\'' +
                ", middleName=" + middleName +
                ", lastName='" + lastName + '\'' +
                ", gender='" + gender + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", homeCountry=" + homeCountry +
                ", careerLevel='" + careerLevel + '\'' +
                ", deptNumber=" + deptNumber +
                ", deptName='" + deptName + '\'' +
                ", dateOfJoining='" + dateOfJoining + '\'' +
                ", status='" + status + '\'' +
                ", address='" + address + '\'' +
                ", contractEmployee=" + contractEmployee +
                ", contractEmployeeCompanyName='" + contractEmployeeCompanyName + '\'' +
                ", image=" + image +
                ", state=" + state +
                ", contactNumber='" + contactNumber + '\'' +
                ", emergencyContactNumber=" + emergencyContactNumber +
                ", site=" + site +
                ", role=" + role +
                ", spocUserId=" + spocUserId +
                ", spocUserName='" + spocUserName + '\'' +
                ", businessUnitCode=" + businessUnitCode +
                ", reportingOfficerId=" + reportingOfficerId +
                ", reportingOfficerName='" + reportingOfficerName + '\'' +
                ", addressChangedDate=" + addressChangedDate +
                ", displayName='" + displayName + '\'' +
                ", weeklyOffDays='" + weeklyOffDays + '\'' +
                ", authType='" + authType + '\'' +
                ", registerStatus='" + registerStatus + '\'' +
                ", designationName=" + designationName +
                ", homeLongitude=" + homeLongitude +
                ", homeLatitude=" + homeLatitude +
                ", pickUpDrop=" + pickUpDrop +
                ", homePoint=" + homePoint +
                ", division=" + division +
                ", userProject=" + userProject +
                ", userCategory=" + userCategory +
                ", grade=" + grade +
                '}';
    }
}
