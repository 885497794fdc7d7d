package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import d.f.f.y.a;
import d.f.f.y.c_2;

import java.util.List;

@Keep
public class UserInfoDetails {

    @a
    @c_2("id")
    private Integer id;
    @a
    @c_2("firstName")
    private String firstName;
    /**
     * Typed Object, like homeCountry, deptNumber, image, state, emergencyContactNumber,
     * addressChangedDate, designationName and division, so it may hold any type; check or cast
     * before using it as text.
     */
    @a
    @c_2("middleName")
    private Object middleName;
    @a
    @c_2("lastName")
    private String lastName;
    @a
    @c_2("gender")
    private String gender;
    @a
    @c_2("employeeId")
    private String employeeId;
    @a
    @c_2("emailAddress")
    private String emailAddress;
    @a
    @c_2("homeCountry")
    private Object homeCountry;
    @a
    @c_2("careerLevel")
    private String careerLevel;
    @a
    @c_2("deptNumber")
    private Object deptNumber;
    @a
    @c_2("deptName")
    private String deptName;
    /**
     * Kept as plain text; nothing here parses or checks its format.
     */
    @a
    @c_2("dateOfJoining")
    private String dateOfJoining;
    @a
    @c_2("status")
    private String status;
    @a
    @c_2("address")
    private String address;
    /**
     * Boxed, so it can be true, false or null; unboxing null into a boolean throws
     * NullPointerException.
     */
    @a
    @c_2("contractEmployee")
    private Boolean contractEmployee;
    @a
    @c_2("contractEmployeeCompanyName")
    private String contractEmployeeCompanyName;
    @a
    @c_2("image")
    private Object image;
    @a
    @c_2("state")
    private Object state;
    @a
    @c_2("contactNumber")
    private String contactNumber;
    @a
    @c_2("emergencyContactNumber")
    private Object emergencyContactNumber;
    @a
    @c_2("site")
    private Site site;
    @a
    @c_2("role")
    private Role role;
    /**
     * Boxed like id and reportingOfficerId: compare with equals, since == compares references and
     * is only reliable inside the Integer cache, e.g. 127 == 127 holds but 1000 == 1000 may not.
     * Unboxing null throws NullPointerException.
     */
    @a
    @c_2("spocUserId")
    private Integer spocUserId;
    @a
    @c_2("spocUserName")
    private String spocUserName;
    @a
    @c_2("businessUnitCode")
    private BusinessUnitCode businessUnitCode;
    /**
     * The explicit null equals the default: the list stays null, not empty, until set, so guard
     * before iterating.
     */
    @a
    @c_2("userProject")
    private List<UserProject> userProject = null;
    @a
    @c_2("userCategory")
    private List<UserCategory> userCategory = null;
    @a
    @c_2("reportingOfficerId")
    private Integer reportingOfficerId;
    @a
    @c_2("reportingOfficerName")
    private String reportingOfficerName;
    @a
    @c_2("addressChangedDate")
    private Object addressChangedDate;
    @a
    @c_2("displayName")
    private String displayName;
    @a
    @c_2("weeklyOffDays")
    private String weeklyOffDays;
    @a
    @c_2("authType")
    private String authType;
    @a
    @c_2("registerStatus")
    private String registerStatus;
    @a
    @c_2("designationName")
    private Object designationName;
    /**
     * Nullable Double; unboxing null throws. Nothing here ties these coordinates to homePoint, so
     * the two can disagree.
     */
    @a
    @c_2("homeLongitude")
    private Double homeLongitude;
    @a
    @c_2("homeLatitude")
    private Double homeLatitude;
    @a
    @c_2("pickUpDrop")
    private PickUpDrop pickUpDrop;
    @a
    @c_2("homePoint")
    private HomePoint homePoint;
    @a
    @c_2("division")
    private Object division;
    /**
     * Starts null like the lists; getGrade returns null until setGrade is called.
     */
    @a
    @c_2("grade")
    private GradeInfo grade = null;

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
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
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
     * Stores the caller's list as given, so later changes the caller makes to it show here too;
     * null is accepted.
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

    @Override
    public String toString() {
        // String fields print in single quotes and the rest without, so a null name prints as
        // firstName='null' but middleName=null. Fields follow declaration order except
        // userProject, userCategory and grade, which come last. Email, address, phone numbers and
        // home coordinates are all included, so whatever logs this string holds them.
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
