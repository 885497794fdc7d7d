/*
 * Maps one JSON object of named true/false values onto a plain Java holder, with one nullable
 * Boolean field per key. Gson binds each key to its field through the @SerializedName string, not
 * the field name. Gson writes the fields directly by reflection, so no setter runs during parsing,
 * and every key the payload leaves out stays null. Callers read values through the getters, may
 * overwrite them through the setters, and can dump the whole state with toString. No field depends
 * on another, so reads and writes can happen in any order.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Allstatus {
    @Expose
    @SerializedName("adhocBookingReport")
    private Boolean adhocBookingReport;
    @Expose
    @SerializedName("atomTicket")
    private Boolean atomTicket;
    @Expose
    @SerializedName("audit")
    private Boolean audit;
    @Expose
    @SerializedName("billing")
    private Boolean billing;
    @Expose
    @SerializedName("billingApproval")
    private Boolean billingApproval;
    /**
     * The keys "booking", "empbooking" and "bookingSetup" bind to three separate fields. Gson
     * never merges or derives one from another, so a payload may set any combination, and each
     * missing one stays null on its own.
     */
    @Expose
    @SerializedName("booking")
    private Boolean booking;
    @Expose
    @SerializedName("bookingSetup")
    private Boolean bookingSetup;
    @Expose
    @SerializedName("categorySetup")
    private Boolean categorySetup;
    @Expose
    @SerializedName("clientsConfig")
    private Boolean clientsConfig;
    @Expose
    @SerializedName("clientsDbConfig")
    private Boolean clientsDbConfig;
    @Expose
    @SerializedName("companyInfo")
    private Boolean companyInfo;
    @Expose
    @SerializedName("cronJobConfig")
    private Boolean cronJobConfig;
    @Expose
    @SerializedName("dailyDashboard")
    private Boolean dailyDashboard;
    @Expose
    @SerializedName("dashboard")
    private Boolean dashboard;
    @Expose
    @SerializedName("deleteVendorAllocation")
    private Boolean deleteVendorAllocation;
    @Expose
    @SerializedName("deviceConfig")
    private Boolean deviceConfig;
    @Expose
    @SerializedName("dieselRateConfig")
    private Boolean dieselRateConfig;
    @Expose
    @SerializedName("driver")
    private Boolean driver;
    /**
     * This key is all lower case after its first word, as are "employeedevice", "empbooking" and
     * "escalationmatrix". A payload that sends "driverDevice" does not match and leaves this field
     * null, because Gson compares key strings exactly.
     */
    @Expose
    @SerializedName("driverdevice")
    private Boolean driverdevice;
    @Expose
    @SerializedName("emailKeyConfig")
    private Boolean emailKeyConfig;
    @Expose
    @SerializedName("emailSmsTemplates")
    private Boolean emailSmsTemplates;
    @Expose
    @SerializedName("empbooking")
    private Boolean empbooking;
    @Expose
    @SerializedName("employeeAppUsersReport")
    private Boolean employeeAppUsersReport;
    @Expose
    @SerializedName("employeedevice")
    private Boolean employeedevice;
    @Expose
    @SerializedName("escalationmatrix")
    private Boolean escalationmatrix;
    @Expose
    @SerializedName("escort")
    private Boolean escort;
    @Expose
    @SerializedName("escortReport")
    private Boolean escortReport;
    @Expose
    @SerializedName("evBillingReport")
    private Boolean evBillingReport;
    @Expose
    @SerializedName("exceptionReport")
    private Boolean exceptionReport;
    @Expose
    @SerializedName("fullBillingReport")
    private Boolean fullBillingReport;
    @Expose
    @SerializedName("holidayList")
    private Boolean holidayList;
    @Expose
    @SerializedName("ivrKeyConfig")
    private Boolean ivrKeyConfig;
    /**
     * This JSON key starts with a capital L, while the field, getter, setter and toString label
     * start in lower case. Gson matches keys case-sensitively, so only "LeaveDetailsReport" fills
     * this field. A payload that spells it "leaveDetailsReport" parses without error but leaves
     * the field null.
     */
    @Expose
    @SerializedName("LeaveDetailsReport")
    private Boolean leaveDetailsReport;
    @Expose
    @SerializedName("liveTracking")
    private Boolean liveTracking;
    @Expose
    @SerializedName("manageMasterRoute")
    private Boolean manageMasterRoute;
    @Expose
    @SerializedName("mapKeyConfig")
    private Boolean mapKeyConfig;
    @Expose
    @SerializedName("masterRouting")
    private Boolean masterRouting;
    @Expose
    @SerializedName("medicalEmployeeReport")
    private Boolean medicalEmployeeReport;
    @Expose
    @SerializedName("noShowReport")
    private Boolean noShowReport;
    @Expose
    @SerializedName("operations")
    private Boolean operations;
    @Expose
    @SerializedName("otaAndOtdReport")
    private Boolean otaAndOtdReport;
    @Expose
    @SerializedName("panicActionReport")
    private Boolean panicActionReport;
    @Expose
    @SerializedName("panicStop")
    private Boolean panicStop;
    @Expose
    @SerializedName("payRollConfig")
    private Boolean payRollConfig;
    @Expose
    @SerializedName("payRollReport")
    private Boolean payRollReport;
    @Expose
    @SerializedName("projectSetup")
    private Boolean projectSetup;
    @Expose
    @SerializedName("projectWiseBillingReport")
    private Boolean projectWiseBillingReport;
    @Expose
    @SerializedName("punchInOutReport")
    private Boolean punchInOutReport;
    @Expose
    @SerializedName("pwKeyConfig")
    private Boolean pwKeyConfig;
    @Expose
    @SerializedName("reports")
    private Boolean reports;
    @Expose
    @SerializedName("roleAuthorization")
    private Boolean roleAuthorization;
    @Expose
    @SerializedName("roleDelegation")
    private Boolean roleDelegation;
    @Expose
    @SerializedName("roster")
    private Boolean roster;
    @Expose
    @SerializedName("routeMapSetup")
    private Boolean routeMapSetup;
    @Expose
    @SerializedName("routing")
    private Boolean routing;
    @Expose
    @SerializedName("routingSetup")
    private Boolean routingSetup;
    @Expose
    @SerializedName("schedulingReport")
    private Boolean schedulingReport;
    @Expose
    @SerializedName("settings")
    private Boolean settings;
    @Expose
    @SerializedName("shiftMapping")
    private Boolean shiftMapping;
    @Expose
    @SerializedName("shiftTime")
    private Boolean shiftTime;
    @Expose
    @SerializedName("smsKeyConfig")
    private Boolean smsKeyConfig;
    @Expose
    @SerializedName("specialBookingReport")
    private Boolean specialBookingReport;
    @Expose
    @SerializedName("subscription")
    private Boolean subscription;
    @Expose
    @SerializedName("subscriptionReport")
    private Boolean subscriptionReport;
    @Expose
    @SerializedName("subscriptionSetup")
    private Boolean subscriptionSetup;
    @Expose
    @SerializedName("supportDesk")
    private Boolean supportDesk;
    @Expose
    @SerializedName("systemConfiguration")
    private Boolean systemConfiguration;
    @Expose
    @SerializedName("ticketDashboard")
    private Boolean ticketDashboard;
    @Expose
    @SerializedName("ticketReport")
    private Boolean ticketReport;
    @Expose
    @SerializedName("timeSlotsSetup")
    private Boolean timeSlotsSetup;
    @Expose
    @SerializedName("trackTrips")
    private Boolean trackTrips;
    @Expose
    @SerializedName("tripPushBackReport")
    private Boolean tripPushBackReport;
    @Expose
    @SerializedName("tripReport")
    private Boolean tripReport;
    @Expose
    @SerializedName("tripUsageReport")
    private Boolean tripUsageReport;
    @Expose
    @SerializedName("trips")
    private Boolean trips;
    @Expose
    @SerializedName("unSubscriptionReport")
    private Boolean unSubscriptionReport;
    @Expose
    @SerializedName("user")
    private Boolean user;
    @Expose
    @SerializedName("vehicle")
    private Boolean vehicle;
    @Expose
    @SerializedName("vehicleTracking")
    private Boolean vehicleTracking;
    @Expose
    @SerializedName("vehicleUsageReport")
    private Boolean vehicleUsageReport;
    /**
     * When writing JSON, Gson by default skips fields whose value is null. An instance with only
     * setVendor(true) applied therefore serializes to {"vendor":true}. The other keys appear as
     * null only if the Gson builder enables serializeNulls.
     */
    @Expose
    @SerializedName("vendor")
    private Boolean vendor;

    /**
     * Returns the stored wrapper as is, which may be null. Unboxing it directly, as in if
     * (getAdhocBookingReport()), throws NullPointerException when the key was absent.
     * Boolean.TRUE.equals(getAdhocBookingReport()) treats null as false instead.
     */
    public Boolean getAdhocBookingReport() {
        return adhocBookingReport;
    }

    public Boolean getAtomTicket() {
        return atomTicket;
    }

    /**
     * With {"audit":true} this returns TRUE, and with {} it returns null. With {"audit":null} it
     * also returns null, so the result cannot tell a missing key from an explicit JSON null.
     */
    public Boolean getAudit() {
        return audit;
    }

    public Boolean getBilling() {
        return billing;
    }

    public Boolean getBillingApproval() {
        return billingApproval;
    }

    public Boolean getBooking() {
        return booking;
    }

    public Boolean getBookingSetup() {
        return bookingSetup;
    }

    public Boolean getCategorySetup() {
        return categorySetup;
    }

    public Boolean getClientsConfig() {
        return clientsConfig;
    }

    public Boolean getClientsDbConfig() {
        return clientsDbConfig;
    }

    public Boolean getCompanyInfo() {
        return companyInfo;
    }

    public Boolean getCronJobConfig() {
        return cronJobConfig;
    }

    public Boolean getDailyDashboard() {
        return dailyDashboard;
    }

    public Boolean getDashboard() {
        return dashboard;
    }

    public Boolean getDeleteVendorAllocation() {
        return deleteVendorAllocation;
    }

    public Boolean getDeviceConfig() {
        return deviceConfig;
    }

    public Boolean getDieselRateConfig() {
        return dieselRateConfig;
    }

    public Boolean getDriver() {
        return driver;
    }

    public Boolean getDriverdevice() {
        return driverdevice;
    }

    public Boolean getEmailKeyConfig() {
        return emailKeyConfig;
    }

    public Boolean getEmailSmsTemplates() {
        return emailSmsTemplates;
    }

    /**
     * Reads the field bound to the key "empbooking", which is separate from the "booking" field
     * read by getBooking. Each getter reads exactly one field.
     */
    public Boolean getEmpbooking() {
        return empbooking;
    }

    public Boolean getEmployeeAppUsersReport() {
        return employeeAppUsersReport;
    }

    public Boolean getEmployeedevice() {
        return employeedevice;
    }

    public Boolean getEscalationmatrix() {
        return escalationmatrix;
    }

    public Boolean getEscort() {
        return escort;
    }

    public Boolean getEscortReport() {
        return escortReport;
    }

    public Boolean getEvBillingReport() {
        return evBillingReport;
    }

    public Boolean getExceptionReport() {
        return exceptionReport;
    }

    public Boolean getFullBillingReport() {
        return fullBillingReport;
    }

    public Boolean getHolidayList() {
        return holidayList;
    }

    public Boolean getIvrKeyConfig() {
        return ivrKeyConfig;
    }

    /**
     * Reads the field bound to the capitalised key "LeaveDetailsReport". A null here after parsing
     * a payload that does carry this value can come from the key's letter case rather than from
     * the value.
     */
    public Boolean getLeaveDetailsReport() {
        return leaveDetailsReport;
    }

    public Boolean getLiveTracking() {
        return liveTracking;
    }

    public Boolean getManageMasterRoute() {
        return manageMasterRoute;
    }

    public Boolean getMapKeyConfig() {
        return mapKeyConfig;
    }

    public Boolean getMasterRouting() {
        return masterRouting;
    }

    public Boolean getMedicalEmployeeReport() {
        return medicalEmployeeReport;
    }

    public Boolean getNoShowReport() {
        return noShowReport;
    }

    public Boolean getOperations() {
        return operations;
    }

    public Boolean getOtaAndOtdReport() {
        return otaAndOtdReport;
    }

    public Boolean getPanicActionReport() {
        return panicActionReport;
    }

    public Boolean getPanicStop() {
        return panicStop;
    }

    public Boolean getPayRollConfig() {
        return payRollConfig;
    }

    public Boolean getPayRollReport() {
        return payRollReport;
    }

    public Boolean getProjectSetup() {
        return projectSetup;
    }

    public Boolean getProjectWiseBillingReport() {
        return projectWiseBillingReport;
    }

    public Boolean getPunchInOutReport() {
        return punchInOutReport;
    }

    public Boolean getPwKeyConfig() {
        return pwKeyConfig;
    }

    public Boolean getReports() {
        return reports;
    }

    public Boolean getRoleAuthorization() {
        return roleAuthorization;
    }

    public Boolean getRoleDelegation() {
        return roleDelegation;
    }

    public Boolean getRoster() {
        return roster;
    }

    public Boolean getRouteMapSetup() {
        return routeMapSetup;
    }

    public Boolean getRouting() {
        return routing;
    }

    public Boolean getRoutingSetup() {
        return routingSetup;
    }

    public Boolean getSchedulingReport() {
        return schedulingReport;
    }

    public Boolean getSettings() {
        return settings;
    }

    public Boolean getShiftMapping() {
        return shiftMapping;
    }

    public Boolean getShiftTime() {
        return shiftTime;
    }

    public Boolean getSmsKeyConfig() {
        return smsKeyConfig;
    }

    public Boolean getSpecialBookingReport() {
        return specialBookingReport;
    }

    public Boolean getSubscription() {
        return subscription;
    }

    public Boolean getSubscriptionReport() {
        return subscriptionReport;
    }

    public Boolean getSubscriptionSetup() {
        return subscriptionSetup;
    }

    public Boolean getSupportDesk() {
        return supportDesk;
    }

    public Boolean getSystemConfiguration() {
        return systemConfiguration;
    }

    public Boolean getTicketDashboard() {
        return ticketDashboard;
    }

    public Boolean getTicketReport() {
        return ticketReport;
    }

    public Boolean getTimeSlotsSetup() {
        return timeSlotsSetup;
    }

    public Boolean getTrackTrips() {
        return trackTrips;
    }

    public Boolean getTripPushBackReport() {
        return tripPushBackReport;
    }

    public Boolean getTripReport() {
        return tripReport;
    }

    public Boolean getTripUsageReport() {
        return tripUsageReport;
    }

    public Boolean getTrips() {
        return trips;
    }

    public Boolean getUnSubscriptionReport() {
        return unSubscriptionReport;
    }

    public Boolean getUser() {
        return user;
    }

    public Boolean getVehicle() {
        return vehicle;
    }

    public Boolean getVehicleTracking() {
        return vehicleTracking;
    }

    public Boolean getVehicleUsageReport() {
        return vehicleUsageReport;
    }

    /**
     * Like every getter here, this is a plain field read with no caching or defaulting. Each call
     * reflects the most recent parse or setter call on this instance.
     */
    public Boolean getVendor() {
        return vendor;
    }

    /**
     * Stores the argument as given, null included. Storing null makes later serialization drop the
     * key under default Gson settings, and makes toString print adhocBookingReport=null.
     */
    public void setAdhocBookingReport(Boolean adhocBookingReport) {
        this.adhocBookingReport = adhocBookingReport;
    }

    public void setAtomTicket(Boolean atomTicket) {
        this.atomTicket = atomTicket;
    }

    /**
     * The fields are neither volatile nor guarded by locks. A value set on one thread is only
     * guaranteed visible to another after a happens-before edge, such as handing the object over
     * through a synchronized queue or a thread start.
     */
    public void setAudit(Boolean audit) {
        this.audit = audit;
    }

    public void setBilling(Boolean billing) {
        this.billing = billing;
    }

    public void setBillingApproval(Boolean billingApproval) {
        this.billingApproval = billingApproval;
    }

    public void setBooking(Boolean booking) {
        this.booking = booking;
    }

    public void setBookingSetup(Boolean bookingSetup) {
        this.bookingSetup = bookingSetup;
    }

    public void setCategorySetup(Boolean categorySetup) {
        this.categorySetup = categorySetup;
    }

    public void setClientsConfig(Boolean clientsConfig) {
        this.clientsConfig = clientsConfig;
    }

    public void setClientsDbConfig(Boolean clientsDbConfig) {
        this.clientsDbConfig = clientsDbConfig;
    }

    public void setCompanyInfo(Boolean companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setCronJobConfig(Boolean cronJobConfig) {
        this.cronJobConfig = cronJobConfig;
    }

    public void setDailyDashboard(Boolean dailyDashboard) {
        this.dailyDashboard = dailyDashboard;
    }

    public void setDashboard(Boolean dashboard) {
        this.dashboard = dashboard;
    }

    public void setDeleteVendorAllocation(Boolean deleteVendorAllocation) {
        this.deleteVendorAllocation = deleteVendorAllocation;
    }

    public void setDeviceConfig(Boolean deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public void setDieselRateConfig(Boolean dieselRateConfig) {
        this.dieselRateConfig = dieselRateConfig;
    }

    public void setDriver(Boolean driver) {
        this.driver = driver;
    }

    public void setDriverdevice(Boolean driverdevice) {
        this.driverdevice = driverdevice;
    }

    public void setEmailKeyConfig(Boolean emailKeyConfig) {
        this.emailKeyConfig = emailKeyConfig;
    }

    public void setEmailSmsTemplates(Boolean emailSmsTemplates) {
        this.emailSmsTemplates = emailSmsTemplates;
    }

    public void setEmpbooking(Boolean empbooking) {
        this.empbooking = empbooking;
    }

    public void setEmployeeAppUsersReport(Boolean employeeAppUsersReport) {
        this.employeeAppUsersReport = employeeAppUsersReport;
    }

    public void setEmployeedevice(Boolean employeedevice) {
        this.employeedevice = employeedevice;
    }

    public void setEscalationmatrix(Boolean escalationmatrix) {
        this.escalationmatrix = escalationmatrix;
    }

    public void setEscort(Boolean escort) {
        this.escort = escort;
    }

    public void setEscortReport(Boolean escortReport) {
        this.escortReport = escortReport;
    }

    public void setEvBillingReport(Boolean evBillingReport) {
        this.evBillingReport = evBillingReport;
    }

    public void setExceptionReport(Boolean exceptionReport) {
        this.exceptionReport = exceptionReport;
    }

    public void setFullBillingReport(Boolean fullBillingReport) {
        this.fullBillingReport = fullBillingReport;
    }

    public void setHolidayList(Boolean holidayList) {
        this.holidayList = holidayList;
    }

    public void setIvrKeyConfig(Boolean ivrKeyConfig) {
        this.ivrKeyConfig = ivrKeyConfig;
    }

    public void setLeaveDetailsReport(Boolean leaveDetailsReport) {
        this.leaveDetailsReport = leaveDetailsReport;
    }

    public void setLiveTracking(Boolean liveTracking) {
        this.liveTracking = liveTracking;
    }

    public void setManageMasterRoute(Boolean manageMasterRoute) {
        this.manageMasterRoute = manageMasterRoute;
    }

    public void setMapKeyConfig(Boolean mapKeyConfig) {
        this.mapKeyConfig = mapKeyConfig;
    }

    public void setMasterRouting(Boolean masterRouting) {
        this.masterRouting = masterRouting;
    }

    public void setMedicalEmployeeReport(Boolean medicalEmployeeReport) {
        this.medicalEmployeeReport = medicalEmployeeReport;
    }

    public void setNoShowReport(Boolean noShowReport) {
        this.noShowReport = noShowReport;
    }

    /**
     * Replaces only the "operations" value; other fields are left alone, so values set earlier by
     * parsing or other setters stay as they were.
     */
    public void setOperations(Boolean operations) {
        this.operations = operations;
    }

    public void setOtaAndOtdReport(Boolean otaAndOtdReport) {
        this.otaAndOtdReport = otaAndOtdReport;
    }

    public void setPanicActionReport(Boolean panicActionReport) {
        this.panicActionReport = panicActionReport;
    }

    public void setPanicStop(Boolean panicStop) {
        this.panicStop = panicStop;
    }

    public void setPayRollConfig(Boolean payRollConfig) {
        this.payRollConfig = payRollConfig;
    }

    public void setPayRollReport(Boolean payRollReport) {
        this.payRollReport = payRollReport;
    }

    public void setProjectSetup(Boolean projectSetup) {
        this.projectSetup = projectSetup;
    }

    public void setProjectWiseBillingReport(Boolean projectWiseBillingReport) {
        this.projectWiseBillingReport = projectWiseBillingReport;
    }

    public void setPunchInOutReport(Boolean punchInOutReport) {
        this.punchInOutReport = punchInOutReport;
    }

    public void setPwKeyConfig(Boolean pwKeyConfig) {
        this.pwKeyConfig = pwKeyConfig;
    }

    public void setReports(Boolean reports) {
        this.reports = reports;
    }

    public void setRoleAuthorization(Boolean roleAuthorization) {
        this.roleAuthorization = roleAuthorization;
    }

    public void setRoleDelegation(Boolean roleDelegation) {
        this.roleDelegation = roleDelegation;
    }

    public void setRoster(Boolean roster) {
        this.roster = roster;
    }

    public void setRouteMapSetup(Boolean routeMapSetup) {
        this.routeMapSetup = routeMapSetup;
    }

    public void setRouting(Boolean routing) {
        this.routing = routing;
    }

    public void setRoutingSetup(Boolean routingSetup) {
        this.routingSetup = routingSetup;
    }

    public void setSchedulingReport(Boolean schedulingReport) {
        this.schedulingReport = schedulingReport;
    }

    public void setSettings(Boolean settings) {
        this.settings = settings;
    }

    public void setShiftMapping(Boolean shiftMapping) {
        this.shiftMapping = shiftMapping;
    }

    public void setShiftTime(Boolean shiftTime) {
        this.shiftTime = shiftTime;
    }

    public void setSmsKeyConfig(Boolean smsKeyConfig) {
        this.smsKeyConfig = smsKeyConfig;
    }

    public void setSpecialBookingReport(Boolean specialBookingReport) {
        this.specialBookingReport = specialBookingReport;
    }

    public void setSubscription(Boolean subscription) {
        this.subscription = subscription;
    }

    public void setSubscriptionReport(Boolean subscriptionReport) {
        this.subscriptionReport = subscriptionReport;
    }

    public void setSubscriptionSetup(Boolean subscriptionSetup) {
        this.subscriptionSetup = subscriptionSetup;
    }

    public void setSupportDesk(Boolean supportDesk) {
        this.supportDesk = supportDesk;
    }

    public void setSystemConfiguration(Boolean systemConfiguration) {
        this.systemConfiguration = systemConfiguration;
    }

    public void setTicketDashboard(Boolean ticketDashboard) {
        this.ticketDashboard = ticketDashboard;
    }

    public void setTicketReport(Boolean ticketReport) {
        this.ticketReport = ticketReport;
    }

    public void setTimeSlotsSetup(Boolean timeSlotsSetup) {
        this.timeSlotsSetup = timeSlotsSetup;
    }

    public void setTrackTrips(Boolean trackTrips) {
        this.trackTrips = trackTrips;
    }

    public void setTripPushBackReport(Boolean tripPushBackReport) {
        this.tripPushBackReport = tripPushBackReport;
    }

    public void setTripReport(Boolean tripReport) {
        this.tripReport = tripReport;
    }

    public void setTripUsageReport(Boolean tripUsageReport) {
        this.tripUsageReport = tripUsageReport;
    }

    public void setTrips(Boolean trips) {
        this.trips = trips;
    }

    public void setUnSubscriptionReport(Boolean unSubscriptionReport) {
        this.unSubscriptionReport = unSubscriptionReport;
    }

    public void setUser(Boolean user) {
        this.user = user;
    }

    public void setVehicle(Boolean vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleTracking(Boolean vehicleTracking) {
        this.vehicleTracking = vehicleTracking;
    }

    public void setVehicleUsageReport(Boolean vehicleUsageReport) {
        this.vehicleUsageReport = vehicleUsageReport;
    }

    /**
     * No validation or side effect: setting vendor to false or null changes nothing else in the
     * object, and a later Gson parse into a new instance starts again from all nulls.
     */
    public void setVendor(Boolean vendor) {
        this.vendor = vendor;
    }

    /**
     * Builds a one-line dump of every field by plain string concatenation, in a fixed order that
     * differs from the declaration order. Each wrapper prints as true, false or null, so a freshly
     * constructed object prints every entry as null.
     */
    @Override
    public String toString() {
        // Labels use the Java field names, not the JSON keys, so this output cannot be fed back to
        // Gson as the payload it came from; leaveDetailsReport appears here in lower case. For
        // example, after setEscort(true) on a new object, the string begins Allstatus{escort=true,
        // escalationmatrix=null, reports=null, and ends with projectWiseBillingReport=null}.
        return "Allstatus{" +
                "escort=" + escort +
                ", escalationmatrix=" + escalationmatrix +
                ", reports=" + reports +
                ", booking=" + booking +
                ", subscriptionReport=" + subscriptionReport +
                ", panicActionReport=" + panicActionReport +
                ", unSubscriptionReport=" + unSubscriptionReport +
                ", billing=" + billing +
                ", clientsConfig=" + clientsConfig +
                ", exceptionReport=" + exceptionReport +
                ", emailSmsTemplates=" + emailSmsTemplates +
                ", subscriptionSetup=" + subscriptionSetup +
                ", categorySetup=" + categorySetup +
                ", dashboard=" + dashboard +
                ", escortReport=" + escortReport +
                ", deviceConfig=" + deviceConfig +
                ", settings=" + settings +
                ", ticketDashboard=" + ticketDashboard +
                ", dailyDashboard=" + dailyDashboard +
                ", clientsDbConfig=" + clientsDbConfig +
                ", supportDesk=" + supportDesk +
                ", shiftMapping=" + shiftMapping +
                ", holidayList=" + holidayList +
                ", smsKeyConfig=" + smsKeyConfig +
                ", employeeAppUsersReport=" + employeeAppUsersReport +
                ", adhocBookingReport=" + adhocBookingReport +
                ", systemConfiguration=" + systemConfiguration +
                ", pwKeyConfig=" + pwKeyConfig +
                ", driver=" + driver +
                ", projectSetup=" + projectSetup +
                ", masterRouting=" + masterRouting +
                ", tripReport=" + tripReport +
                ", vehicleTracking=" + vehicleTracking +
                ", cronJobConfig=" + cronJobConfig +
                ", employeedevice=" + employeedevice +
                ", mapKeyConfig=" + mapKeyConfig +
                ", medicalEmployeeReport=" + medicalEmployeeReport +
                ", noShowReport=" + noShowReport +
                ", otaAndOtdReport=" + otaAndOtdReport +
                ", timeSlotsSetup=" + timeSlotsSetup +
                ", ticketReport=" + ticketReport +
                ", vehicleUsageReport=" + vehicleUsageReport +
                ", ivrKeyConfig=" + ivrKeyConfig +
                ", subscription=" + subscription +
                ", billingApproval=" + billingApproval +
                ", bookingSetup=" + bookingSetup +
                ", vehicle=" + vehicle +
                ", shiftTime=" + shiftTime +
                ", schedulingReport=" + schedulingReport +
                ", driverdevice=" + driverdevice +
                ", roster=" + roster +
                ", routing=" + routing +
                ", manageMasterRoute=" + manageMasterRoute +
                ", operations=" + operations +
                ", evBillingReport=" + evBillingReport +
                ", vendor=" + vendor +
                ", audit=" + audit +
                ", payRollConfig=" + payRollConfig +
                ", roleDelegation=" + roleDelegation +
                ", roleAuthorization=" + roleAuthorization +
                ", deleteVendorAllocation=" + deleteVendorAllocation +
                ", dieselRateConfig=" + dieselRateConfig +
                ", specialBookingReport=" + specialBookingReport +
                ", punchInOutReport=" + punchInOutReport +
                ", trackTrips=" + trackTrips +
                ", companyInfo=" + companyInfo +
                ", payRollReport=" + payRollReport +
                ", routeMapSetup=" + routeMapSetup +
                ", empbooking=" + empbooking +
                ", tripPushBackReport=" + tripPushBackReport +
                ", liveTracking=" + liveTracking +
                ", panicStop=" + panicStop +
                ", tripUsageReport=" + tripUsageReport +
                ", atomTicket=" + atomTicket +
                ", routingSetup=" + routingSetup +
                ", trips=" + trips +
                ", emailKeyConfig=" + emailKeyConfig +
                ", fullBillingReport=" + fullBillingReport +
                ", leaveDetailsReport=" + leaveDetailsReport +
                ", user=" + user +
                ", projectWiseBillingReport=" + projectWiseBillingReport +
                '}';
    }
}
