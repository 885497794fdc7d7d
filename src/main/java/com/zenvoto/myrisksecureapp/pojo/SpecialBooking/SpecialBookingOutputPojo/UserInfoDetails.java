/*
 * Holds one user's profile record as plain text values, with a getter and setter for each value
 * and no logic linking them. Every value is a String, including dates, coordinates and flag-like
 * values such as contract status, so nothing is parsed, validated or defaulted here. A value that
 * was never set reads back as null. Callers fill the record field by field, or through a tool that
 * uses the setters or the field names, and toString renders the whole record on one line for
 * inspection.
 */
package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo;

import androidx.annotation.Keep;

@Keep
public class UserInfoDetails
{
	/**
	 * Address text is held as given; the separate addressChangedDate String is not updated when
	 * setAddress is called.
	 */
	private String address;

	private String addressChangedDate;

	/**
	 * The device identifiers for the two mobile platforms are kept in separate fields, and any mix
	 * of them may be set, since nothing here checks them.
	 */
	private String androidDeviceId;

	private String authType;

	private String businessUnitCode;

	private String careerLevel;

	private String contactNumber;

	/**
	 * contractEmployee is text rather than a boolean, so any test of it compares strings;
	 * contractEmployeeCompanyName is stored independently of its value.
	 */
	private String contractEmployee;

	private String contractEmployeeCompanyName;

	/**
	 * dateOfJoining, like every date field in this class, is kept as unparsed text in whatever
	 * format the source supplied.
	 */
	private String dateOfJoining;

	/**
	 * deptName and deptNumber are stored separately, and deptNumber is text, so leading zeros or
	 * letters are kept unchanged.
	 */
	private String deptName;

	private String deptNumber;

	private String designationName;

	private String displayName;

	private String division;

	private String emailAddress;

	private String emergencyContactNumber;

	private String employeeId;

	private String firstName;

	private String gender;

	private String homeCountry;

	/**
	 * Latitude and longitude are Strings, so code that needs numbers must parse them itself and
	 * handle null or non-numeric text; nothing checks that the two are set together.
	 */
	private String homeLatitude;

	private String homeLongitude;

	private String homePoint;

	/**
	 * id and employeeId are two independent identifiers, and neither setter touches the other
	 * field.
	 */
	private String id;

	/**
	 * image holds text only; whatever it refers to is not loaded or decoded here.
	 */
	private String image;

	private String iosDeviceId;

	private String lastName;

	private String lastUpdateDate;

	private String middleName;

	private String pickUpDrop;

	/**
	 * registerStatus, status and state are three separate text values, and nothing here derives
	 * one from another.
	 */
	private String registerStatus;

	private String reportingOfficer;

	private String role;

	private String site;

	private String spocUser;

	private String state;

	private String status;

	private String userCategory;

	private String userProject;

	public String getAddress ()
	{
		return address;
	}

	/**
	 * Each setter stores its argument as is, null included, and each getter returns the stored
	 * reference, so the accessors never change or copy values.
	 */
	public void setAddress (String address)
	{
		this.address = address;
	}

	public String getAddressChangedDate ()
	{
		return addressChangedDate;
	}

	public void setAddressChangedDate (String addressChangedDate)
	{
		this.addressChangedDate = addressChangedDate;
	}

	public String getAndroidDeviceId ()
	{
		return androidDeviceId;
	}

	public void setAndroidDeviceId (String androidDeviceId)
	{
		this.androidDeviceId = androidDeviceId;
	}

	public String getAuthType ()
	{
		return authType;
	}

	public void setAuthType (String authType)
	{
		this.authType = authType;
	}

	public String getBusinessUnitCode ()
	{
		return businessUnitCode;
	}

	public void setBusinessUnitCode (String businessUnitCode)
	{
		this.businessUnitCode = businessUnitCode;
	}

	public String getCareerLevel ()
	{
		return careerLevel;
	}

	public void setCareerLevel (String careerLevel)
	{
		this.careerLevel = careerLevel;
	}

	public String getContactNumber ()
	{
		return contactNumber;
	}

	public void setContactNumber (String contactNumber)
	{
		this.contactNumber = contactNumber;
	}

	public String getContractEmployee ()
	{
		return contractEmployee;
	}

	public void setContractEmployee (String contractEmployee)
	{
		this.contractEmployee = contractEmployee;
	}

	public String getContractEmployeeCompanyName ()
	{
		return contractEmployeeCompanyName;
	}

	public void setContractEmployeeCompanyName (String contractEmployeeCompanyName)
	{
		this.contractEmployeeCompanyName = contractEmployeeCompanyName;
	}

	public String getDateOfJoining ()
	{
		return dateOfJoining;
	}

	public void setDateOfJoining (String dateOfJoining)
	{
		this.dateOfJoining = dateOfJoining;
	}

	public String getDeptName ()
	{
		return deptName;
	}

	public void setDeptName (String deptName)
	{
		this.deptName = deptName;
	}

	public String getDeptNumber ()
	{
		return deptNumber;
	}

	public void setDeptNumber (String deptNumber)
	{
		this.deptNumber = deptNumber;
	}

	public String getDesignationName ()
	{
		return designationName;
	}

	public void setDesignationName (String designationName)
	{
		this.designationName = designationName;
	}

	public String getDisplayName ()
	{
		return displayName;
	}

	public void setDisplayName (String displayName)
	{
		this.displayName = displayName;
	}

	public String getDivision ()
	{
		return division;
	}

	public void setDivision (String division)
	{
		this.division = division;
	}

	public String getEmailAddress ()
	{
		return emailAddress;
	}

	public void setEmailAddress (String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public String getEmergencyContactNumber ()
	{
		return emergencyContactNumber;
	}

	public void setEmergencyContactNumber (String emergencyContactNumber)
	{
		this.emergencyContactNumber = emergencyContactNumber;
	}

	public String getEmployeeId ()
	{
		return employeeId;
	}

	public void setEmployeeId (String employeeId)
	{
		this.employeeId = employeeId;
	}

	public String getFirstName ()
	{
		return firstName;
	}

	public void setFirstName (String firstName)
	{
		this.firstName = firstName;
	}

	public String getGender ()
	{
		return gender;
	}

	public void setGender (String gender)
	{
		this.gender = gender;
	}

	public String getHomeCountry ()
	{
		return homeCountry;
	}

	public void setHomeCountry (String homeCountry)
	{
		this.homeCountry = homeCountry;
	}

	public String getHomeLatitude ()
	{
		return homeLatitude;
	}

	public void setHomeLatitude (String homeLatitude)
	{
		this.homeLatitude = homeLatitude;
	}

	public String getHomeLongitude ()
	{
		return homeLongitude;
	}

	public void setHomeLongitude (String homeLongitude)
	{
		this.homeLongitude = homeLongitude;
	}

	public String getHomePoint ()
	{
		return homePoint;
	}

	public void setHomePoint (String homePoint)
	{
		this.homePoint = homePoint;
	}

	public String getId ()
	{
		return id;
	}

	public void setId (String id)
	{
		this.id = id;
	}

	public String getImage ()
	{
		return image;
	}

	public void setImage (String image)
	{
		this.image = image;
	}

	public String getIosDeviceId ()
	{
		return iosDeviceId;
	}

	public void setIosDeviceId (String iosDeviceId)
	{
		this.iosDeviceId = iosDeviceId;
	}

	public String getLastName ()
	{
		return lastName;
	}

	public void setLastName (String lastName)
	{
		this.lastName = lastName;
	}

	public String getLastUpdateDate ()
	{
		return lastUpdateDate;
	}

	public void setLastUpdateDate (String lastUpdateDate)
	{
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getMiddleName ()
	{
		return middleName;
	}

	public void setMiddleName (String middleName)
	{
		this.middleName = middleName;
	}

	public String getPickUpDrop ()
	{
		return pickUpDrop;
	}

	public void setPickUpDrop (String pickUpDrop)
	{
		this.pickUpDrop = pickUpDrop;
	}

	public String getRegisterStatus ()
	{
		return registerStatus;
	}

	public void setRegisterStatus (String registerStatus)
	{
		this.registerStatus = registerStatus;
	}

	public String getReportingOfficer ()
	{
		return reportingOfficer;
	}

	public void setReportingOfficer (String reportingOfficer)
	{
		this.reportingOfficer = reportingOfficer;
	}

	public String getRole ()
	{
		return role;
	}

	public void setRole (String role)
	{
		this.role = role;
	}

	public String getSite ()
	{
		return site;
	}

	public void setSite (String site)
	{
		this.site = site;
	}

	public String getSpocUser ()
	{
		return spocUser;
	}

	public void setSpocUser (String spocUser)
	{
		this.spocUser = spocUser;
	}

	public String getState ()
	{
		return state;
	}

	public void setState (String state)
	{
		this.state = state;
	}

	public String getStatus ()
	{
		return status;
	}

	public void setStatus (String status)
	{
		this.status = status;
	}

	public String getUserCategory ()
	{
		return userCategory;
	}

	public void setUserCategory (String userCategory)
	{
		this.userCategory = userCategory;
	}

	public String getUserProject ()
	{
		return userProject;
	}

	public void setUserProject (String userProject)
	{
		this.userProject = userProject;
	}

	@Override
	public String toString()
	{
		// Builds a single line from every field, each written as name = value, with null shown as
		// the word null. The order differs from the declaration order and the prefix is ClassPojo
		// rather than the class name, so a field added to the class appears here only if it is
		// also added to this expression.
		return "ClassPojo [lastName = "+lastName+", deptName = "+deptName+", contractEmployee = "+contractEmployee+", role = "+role+", gender = "+gender+", displayName = "+displayName+", lastUpdateDate = "+lastUpdateDate+", reportingOfficer = "+reportingOfficer+", division = "+division+", emailAddress = "+emailAddress+", userCategory = "+userCategory+", androidDeviceId = "+androidDeviceId+", addressChangedDate = "+addressChangedDate+", contactNumber = "+contactNumber+", businessUnitCode = "+businessUnitCode+", homePoint = "+homePoint+", id = "+id+", state = "+state+", authType = "+authType+", userProject = "+userProject+", designationName = "+designationName+", image = "+image+", address = "+address+", iosDeviceId = "+iosDeviceId+", emergencyContactNumber = "+emergencyContactNumber+", employeeId = "+employeeId+", deptNumber = "+deptNumber+", contractEmployeeCompanyName = "+contractEmployeeCompanyName+", homeLongitude = "+homeLongitude+", firstName = "+firstName+", dateOfJoining = "+dateOfJoining+", site = "+site+", pickUpDrop = "+pickUpDrop+", homeLatitude = "+homeLatitude+", careerLevel = "+careerLevel+", registerStatus = "+registerStatus+", middleName = "+middleName+", spocUser = "+spocUser+", homeCountry = "+homeCountry+", status = "+status+"]";
	}
}
