/*
 * Holds a flat set of nullable on/off flags that Gson reads from one JSON object, one flag per
 * key, and exposes through getters and setters with no logic of their own. Each field is tied to
 * its key by @SerializedName, so the Java name can change freely while the annotation string is
 * the real contract with the JSON. No method reads two fields together except toString, which
 * joins them into one debug string. A key that is absent or JSON null leaves its flag null, so
 * every flag has three states: true, false and null.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ActiveOptions {


    @Expose
    @SerializedName("escort")
    private Boolean escort;
    /**
     * The flags are Boolean objects, not primitive boolean. With a primitive, a missing key could
     * not be told apart from false. With the wrapper, parsing {"escort":true} leaves
     * escalationmatrix null, which tells a caller the server sent nothing for it. The cost is that
     * each read must guard against null before unboxing.
     */
    @Expose
    @SerializedName("escalationmatrix")
    private Boolean escalationmatrix;
    @Expose
    @SerializedName("reports")
    private Boolean reports;
    @Expose
    @SerializedName("booking")
    private Boolean booking;
    @Expose
    @SerializedName("subscriptionReport")
    private Boolean subscriptionReport;
    @Expose
    @SerializedName("panicActionReport")
    private Boolean panicActionReport;
    @Expose
    @SerializedName("unSubscriptionReport")
    private Boolean unSubscriptionReport;
    @Expose
    @SerializedName("billing")
    private Boolean billing;
    @Expose
    @SerializedName("clientsConfig")
    private Boolean clientsConfig;
    @Expose
    @SerializedName("exceptionReport")
    private Boolean exceptionReport;
    @Expose
    @SerializedName("emailSmsTemplates")
    private Boolean emailSmsTemplates;
    @Expose
    @SerializedName("subscriptionSetup")
    private Boolean subscriptionSetup;
    @Expose
    @SerializedName("categorySetup")
    private Boolean categorySetup;
    @Expose
    @SerializedName("dashboard")
    private Boolean dashboard;
    @Expose
    @SerializedName("escortReport")
    private Boolean escortReport;
    @Expose
    @SerializedName("deviceConfig")
    private Boolean deviceConfig;
    @Expose
    @SerializedName("settings")
    private Boolean settings;
    @Expose
    @SerializedName("ticketDashboard")
    private Boolean ticketDashboard;
    @Expose
    @SerializedName("lateNightBooking")
    private Boolean lateNightBooking;
    @Expose
    @SerializedName("dailyDashboard")
    private Boolean dailyDashboard;
    @Expose
    @SerializedName("clientsDbConfig")
    private Boolean clientsDbConfig;
    @Expose
    @SerializedName("supportDesk")
    private Boolean supportDesk;
    @Expose
    @SerializedName("shiftMapping")
    private Boolean shiftMapping;
    @Expose
    @SerializedName("holidayList")
    private Boolean holidayList;
    @Expose
    @SerializedName("smsKeyConfig")
    private Boolean smsKeyConfig;
    @Expose
    @SerializedName("employeeAppUsersReport")
    private Boolean employeeAppUsersReport;
    @Expose
    @SerializedName("adhocBookingReport")
    private Boolean adhocBookingReport;
    @Expose
    @SerializedName("systemConfiguration")
    private Boolean systemConfiguration;
    @Expose
    @SerializedName("pwKeyConfig")
    private Boolean pwKeyConfig;
    /**
     * A JSON true or false sets the flag, and an explicit JSON null sets it to null, just as an
     * absent key does.
     */
    @Expose
    @SerializedName("driver")
    private Boolean driver;
    @Expose
    @SerializedName("projectSetup")
    private Boolean projectSetup;
    @Expose
    @SerializedName("masterRouting")
    private Boolean masterRouting;
    @Expose
    @SerializedName("tripReport")
    private Boolean tripReport;
    @Expose
    @SerializedName("vehicleTracking")
    private Boolean vehicleTracking;
    /**
     * The JSON key starts with an upper-case L while the field starts lower-case. Because matching
     * is case-sensitive, only the exact key "LeaveDetaisReport" fills this field; a payload using
     * "leaveDetaisReport" leaves it null. The spelling "Detais" is part of the key and must stay
     * as it is in the annotation.
     */
    @Expose
    @SerializedName("LeaveDetaisReport")
    private Boolean leaveDetaisReport;
    @Expose
    @SerializedName("cronJobConfig")
    private Boolean cronJobConfig;
    /**
     * Several keys are all lower-case ("employeedevice", "driverdevice", "empbooking",
     * "specialbooking") while their neighbours are camelCase. The Java field keeps that exact
     * spelling, and its getter and setter follow it, e.g. getEmployeedevice().
     */
    @Expose
    @SerializedName("employeedevice")
    private Boolean employeedevice;
    @Expose
    @SerializedName("mapKeyConfig")
    private Boolean mapKeyConfig;
    @Expose
    @SerializedName("medicalEmployeeReport")
    private Boolean medicalEmployeeReport;
    @Expose
    @SerializedName("noShowReport")
    private Boolean noShowReport;
    @Expose
    @SerializedName("otaAndOtdReport")
    private Boolean otaAndOtdReport;
    @Expose
    @SerializedName("timeSlotsSetup")
    private Boolean timeSlotsSetup;
    @Expose
    @SerializedName("ticketReport")
    private Boolean ticketReport;
    @Expose
    @SerializedName("vehicleUsageReport")
    private Boolean vehicleUsageReport;
    /**
     * The ...KeyConfig flags (smsKeyConfig, pwKeyConfig, mapKeyConfig, ivrKeyConfig,
     * emailKeyConfig) are separate keys; nothing in this class groups them or derives one from
     * another.
     */
    @Expose
    @SerializedName("ivrKeyConfig")
    private Boolean ivrKeyConfig;
    @Expose
    @SerializedName("subscription")
    private Boolean subscription;
    @Expose
    @SerializedName("billingApproval")
    private Boolean billingApproval;
    @Expose
    @SerializedName("bookingSetup")
    private Boolean bookingSetup;
    @Expose
    @SerializedName("vehicle")
    private Boolean vehicle;
    @Expose
    @SerializedName("shiftTime")
    private Boolean shiftTime;
    @Expose
    @SerializedName("schedulingReport")
    private Boolean schedulingReport;
    @Expose
    @SerializedName("driverdevice")
    private Boolean driverdevice;
    @Expose
    @SerializedName("roster")
    private Boolean roster;
    @Expose
    @SerializedName("routing")
    private Boolean routing;
    /**
     * manageMasterRoute and masterRouting are distinct keys stored independently, so one being
     * true says nothing about the other.
     */
    @Expose
    @SerializedName("manageMasterRoute")
    private Boolean manageMasterRoute;
    @Expose
    @SerializedName("operations")
    private Boolean operations;
    @Expose
    @SerializedName("evBillingReport")
    private Boolean evBillingReport;
    @Expose
    @SerializedName("vendor")
    private Boolean vendor;
    @Expose
    @SerializedName("audit")
    private Boolean audit;
    @Expose
    @SerializedName("payRollConfig")
    private Boolean payRollConfig;
    @Expose
    @SerializedName("roleDelegation")
    private Boolean roleDelegation;
    @Expose
    @SerializedName("roleAuthorization")
    private Boolean roleAuthorization;
    @Expose
    @SerializedName("deleteVendorAllocation")
    private Boolean deleteVendorAllocation;
    @Expose
    @SerializedName("dieselRateConfig")
    private Boolean dieselRateConfig;
    @Expose
    @SerializedName("specialBookingReport")
    private Boolean specialBookingReport;
    @Expose
    @SerializedName("punchInOutReport")
    private Boolean punchInOutReport;
    /**
     * specialbooking and the specialBookingReport field above differ by more than case; they are
     * separate keys, and nothing copies one into the other.
     */
    @Expose
    @SerializedName("specialbooking")
    private Boolean specialbooking;
    /**
     * trackTrips and the later trips field are separate keys with separate accessors,
     * getTrackTrips() and getTrips().
     */
    @Expose
    @SerializedName("trackTrips")
    private Boolean trackTrips;
    @Expose
    @SerializedName("companyInfo")
    private Boolean companyInfo;
    @Expose
    @SerializedName("payRollReport")
    private Boolean payRollReport;
    @Expose
    @SerializedName("routeMapSetup")
    private Boolean routeMapSetup;
    @Expose
    @SerializedName("empbooking")
    private Boolean empbooking;
    @Expose
    @SerializedName("tripPushBackReport")
    private Boolean tripPushBackReport;
    @Expose
    @SerializedName("liveTracking")
    private Boolean liveTracking;
    @Expose
    @SerializedName("panicStop")
    private Boolean panicStop;
    @Expose
    @SerializedName("employeeBookingView")
    private Boolean employeeBookingView;
    @Expose
    @SerializedName("tripUsageReport")
    private Boolean tripUsageReport;
    @Expose
    @SerializedName("atomTicket")
    private Boolean atomTicket;
    @Expose
    @SerializedName("routingSetup")
    private Boolean routingSetup;
    @Expose
    @SerializedName("trips")
    private Boolean trips;
    @Expose
    @SerializedName("emailKeyConfig")
    private Boolean emailKeyConfig;
    @Expose
    @SerializedName("fullBillingReport")
    private Boolean fullBillingReport;
    @Expose
    @SerializedName("user")
    private Boolean user;
    @Expose
    @SerializedName("projectWiseBillingReport")
    private Boolean projectWiseBillingReport;
    @Expose
    @SerializedName("adhocBookingView")
    private Boolean adhocBookingView;
    /**
     * myrisksecure and restrictmyrisksecure are two independent keys. The class keeps both exactly
     * as sent and enforces no rule between them, so a payload may set both to true. Any precedence
     * has to be decided by the code that reads them.
     */
    @Expose
    @SerializedName("myrisksecure")
    private Boolean myrisksecure;
    @Expose
    @SerializedName("restrictmyrisksecure")
    private Boolean restrictmyrisksecure;
    @Expose
    @SerializedName("employeeTracking")
    private Boolean employeeTracking;
    /**
     * From here the keys use mixed suffix casing. "bluetoothMob" and "liveTrackingMob" have a
     * capital M, while "schedulingmob", "bookmyseatmob", "ticketsmob" and "declarationmob" are
     * lower-case. Each must match the incoming key exactly, so changing the casing in an
     * annotation would silently leave that flag null.
     */
    @Expose
    @SerializedName("bluetoothMob")
    private Boolean bluetoothMob;
    @Expose
    @SerializedName("liveTrackingMob")
    private Boolean liveTrackingMob;
    @Expose
    @SerializedName("schedulingmob")
    private Boolean schedulingmob;
    @Expose
    @SerializedName("bookmyseatmob")
    private Boolean bookmyseatmob;
    @Expose
    @SerializedName("ticketsmob")
    private Boolean ticketsmob;
    @Expose
    @SerializedName("declarationmob")
    private Boolean declarationmob;
    @SerializedName("myTeamRosterMobile")
    @Expose
    private Boolean myTeamRosterMobile;

    /**
     * Every getter returns the stored wrapper unchanged, so the result is null when the key was
     * missing. Writing if (options.getAdhocBookingReport()) auto-unboxes and throws
     * NullPointerException in that case. Boolean.TRUE.equals(options.getAdhocBookingReport())
     * treats null as false instead.
     */
    public Boolean getAdhocBookingReport() {
        return adhocBookingReport;
    }

    /**
     * Getters are ordered alphabetically by field name, not in field declaration order, so the
     * accessor for a given key is found by its sorted name rather than next to its field.
     */
    public Boolean getAdhocBookingView() {
        return adhocBookingView;
    }

    public Boolean getAtomTicket() {
        return atomTicket;
    }

    public Boolean getAudit() {
        return audit;
    }

    public Boolean getBilling() {
        return billing;
    }

    public Boolean getBillingApproval() {
        return billingApproval;
    }

    public Boolean getBluetoothMob() {
        return bluetoothMob;
    }

    public Boolean getBooking() {
        return booking;
    }

    public Boolean getBookingSetup() {
        return bookingSetup;
    }

    /**
     * The accessor name follows the lower-case key, so it is getBookmyseatmob(), not a camel-cased
     * form. Search by that exact spelling when looking for the flag behind "bookmyseatmob".
     */
    public Boolean getBookmyseatmob() {
        return bookmyseatmob;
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

    public Boolean getDeclarationmob() {
        return declarationmob;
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

    public Boolean getEmpbooking() {
        return empbooking;
    }

    public Boolean getEmployeeAppUsersReport() {
        return employeeAppUsersReport;
    }

    public Boolean getEmployeeBookingView() {
        return employeeBookingView;
    }

    public Boolean getEmployeeTracking() {
        return employeeTracking;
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

    public Boolean getLateNightBooking() {
        return lateNightBooking;
    }

    /**
     * Returns the flag read from the upper-case key "LeaveDetaisReport". The getter name follows
     * the Java field, so it starts lower-case after "get" and keeps the "Detais" spelling.
     */
    public Boolean getLeaveDetaisReport() {
        return leaveDetaisReport;
    }

    public Boolean getLiveTracking() {
        return liveTracking;
    }

    public Boolean getLiveTrackingMob() {
        return liveTrackingMob;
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

    /**
     * This accessor is placed alphabetically here even though myTeamRosterMobile is the last field
     * declared, so field order and accessor order do not line up for it.
     */
    public Boolean getMyTeamRosterMobile() {
        return myTeamRosterMobile;
    }

    /**
     * getMyrisksecure() and getRestrictmyrisksecure() read separate fields. A caller that needs a
     * combined answer must read both, because neither getter consults the other.
     */
    public Boolean getMyrisksecure() {
        return myrisksecure;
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

    public Boolean getRestrictmyrisksecure() {
        return restrictmyrisksecure;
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

    public Boolean getSchedulingmob() {
        return schedulingmob;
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

    public Boolean getSpecialbooking() {
        return specialbooking;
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

    public Boolean getTicketsmob() {
        return ticketsmob;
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

    public Boolean getVendor() {
        return vendor;
    }

    /**
     * Every setter stores its argument as is, null included, and runs no check. Gson does not call
     * these while parsing: its reflective adapter writes the fields directly. Logic added to a
     * setter would therefore not run for flags that come from JSON.
     */
    public void setAdhocBookingReport(Boolean adhocBookingReport) {
        this.adhocBookingReport = adhocBookingReport;
    }

    public void setAdhocBookingView(Boolean adhocBookingView) {
        this.adhocBookingView = adhocBookingView;
    }

    public void setAtomTicket(Boolean atomTicket) {
        this.atomTicket = atomTicket;
    }

    /**
     * App code uses setters to change a flag after parsing or to build an instance by hand. With a
     * default Gson, toJson skips null fields, so new ActiveOptions() with only setAudit(true)
     * serialises to {"audit":true}. Calling serializeNulls() on the builder would instead emit
     * every key, most of them with null.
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

    public void setBluetoothMob(Boolean bluetoothMob) {
        this.bluetoothMob = bluetoothMob;
    }

    public void setBooking(Boolean booking) {
        this.booking = booking;
    }

    public void setBookingSetup(Boolean bookingSetup) {
        this.bookingSetup = bookingSetup;
    }

    public void setBookmyseatmob(Boolean bookmyseatmob) {
        this.bookmyseatmob = bookmyseatmob;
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

    public void setDeclarationmob(Boolean declarationmob) {
        this.declarationmob = declarationmob;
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

    public void setEmployeeBookingView(Boolean employeeBookingView) {
        this.employeeBookingView = employeeBookingView;
    }

    public void setEmployeeTracking(Boolean employeeTracking) {
        this.employeeTracking = employeeTracking;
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

    public void setLateNightBooking(Boolean lateNightBooking) {
        this.lateNightBooking = lateNightBooking;
    }

    public void setLeaveDetaisReport(Boolean leaveDetaisReport) {
        this.leaveDetaisReport = leaveDetaisReport;
    }

    public void setLiveTracking(Boolean liveTracking) {
        this.liveTracking = liveTracking;
    }

    public void setLiveTrackingMob(Boolean liveTrackingMob) {
        this.liveTrackingMob = liveTrackingMob;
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

    /**
     * Passing null returns the flag to the same state as a missing key, so a later default-Gson
     * toJson omits "myTeamRosterMobile" entirely.
     */
    public void setMyTeamRosterMobile(Boolean myTeamRosterMobile) {
        this.myTeamRosterMobile = myTeamRosterMobile;
    }

    public void setMyrisksecure(Boolean myrisksecure) {
        this.myrisksecure = myrisksecure;
    }

    public void setNoShowReport(Boolean noShowReport) {
        this.noShowReport = noShowReport;
    }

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

    /**
     * Setting restrictmyrisksecure has no effect on myrisksecure; the two fields are stored and
     * serialised independently.
     */
    public void setRestrictmyrisksecure(Boolean restrictmyrisksecure) {
        this.restrictmyrisksecure = restrictmyrisksecure;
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

    public void setSchedulingmob(Boolean schedulingmob) {
        this.schedulingmob = schedulingmob;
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

    public void setSpecialbooking(Boolean specialbooking) {
        this.specialbooking = specialbooking;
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

    public void setTicketsmob(Boolean ticketsmob) {
        this.ticketsmob = ticketsmob;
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
     * Adding a flag means adding a field with both annotations, a getter and a setter. If the flag
     * should appear in the debug string, it also needs a line in toString.
     */
    public void setVendor(Boolean vendor) {
        this.vendor = vendor;
    }


    /**
     * Builds a one-line debug view of the flags in field declaration order, labelled with the Java
     * field names rather than the JSON keys. String concatenation renders a null Boolean as "null"
     * and never unboxes, so it cannot throw here. After parsing {"escort":true}, the result begins
     * ActiveOptions{escort=true, escalationmatrix=null, reports=null.
     */
    @Override
    public String toString() {
        // The labels are literal text, so renaming a field does not update them. The field filled
        // from the upper-case key "LeaveDetaisReport" appears here as leaveDetaisReport=, matching
        // the Java name.
        return "ActiveOptions{" +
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
                ", lateNightBooking=" + lateNightBooking +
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
                ", leaveDetaisReport=" + leaveDetaisReport +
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
                ", specialbooking=" + specialbooking +
                ", trackTrips=" + trackTrips +
                ", companyInfo=" + companyInfo +
                ", payRollReport=" + payRollReport +
                ", routeMapSetup=" + routeMapSetup +
                ", empbooking=" + empbooking +
                ", tripPushBackReport=" + tripPushBackReport +
                ", liveTracking=" + liveTracking +
                ", panicStop=" + panicStop +
                ", employeeBookingView=" + employeeBookingView +
                ", tripUsageReport=" + tripUsageReport +
                ", atomTicket=" + atomTicket +
                ", routingSetup=" + routingSetup +
                ", trips=" + trips +
                ", emailKeyConfig=" + emailKeyConfig +
                ", fullBillingReport=" + fullBillingReport +
                ", user=" + user +
                ", projectWiseBillingReport=" + projectWiseBillingReport +
                ", adhocBookingView=" + adhocBookingView +
                ", myrisksecure=" + myrisksecure +
                ", restrictmyrisksecure=" + restrictmyrisksecure +
                ", employeeTracking=" + employeeTracking +
                ", bluetoothMob=" + bluetoothMob +
                ", liveTrackingMob=" + liveTrackingMob +
                ", schedulingmob=" + schedulingmob +
                ", bookmyseatmob=" + bookmyseatmob +
                ", ticketsmob=" + ticketsmob +
                ", declarationmob=" + declarationmob +
                '}';
    }
}
