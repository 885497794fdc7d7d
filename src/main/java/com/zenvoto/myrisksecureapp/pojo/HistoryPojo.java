/*
 * Holds one history record as fifteen plain String fields, each read and written through a
 * matching getter and setter with no checks or conversion. Nothing is derived here: the date,
 * times and coordinates all stay as text, so any parsing happens in the callers. The only logic is
 * toString, which prints every field for logging. @Keep stops code shrinking from removing the
 * class or its members.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class HistoryPojo {

	private String DriverName;

	private String VehicleNo;

	/**
	 * Date and Time are kept as two separate strings, and nothing here combines them or checks
	 * their format.
	 */
	private String Date;

	private String Time;

	private String LogType;

	private String ScheduledPickUpTime;

	private String ScheduledArrivalTime;

	private String ActualPunchInTime;

	private String ActualPunchOutTime;

	private String PickUpAddress;

	private String DropAddress;

	/**
	 * The four coordinate fields are Strings, so a caller must parse them, for example
	 * Double.parseDouble("12.97"), and handle null or empty text first. The getters keep the same
	 * spellings: Lonpickup for the pickup field but Longdrop for the drop field.
	 */
	private String LatpickupAddress;

	private String LonpickupAddress;

	private String LatdropAddress;

	private String LongdropAddress;

	public String getDriverName ()
	{
		return DriverName;
	}

	public void setDriverName (String DriverName){
		this.DriverName = DriverName;
	}

	public String getVehicleNo ()
	{
		return VehicleNo;
	}

	public void setVehicleNo (String VehicleNo){
		this.VehicleNo = VehicleNo;
	}

	public String getDate ()
	{
		return Date;
	}

	public void setDate (String Date){
		this.Date = Date;
	}

	public String getTime ()
	{
		return Time;
	}

	public void setTime (String Time){
		this.Time = Time;
	}

	public String getLogType ()
	{
		return LogType;
	}

	public void setLogType (String LogType){
		this.LogType = LogType;
	}

	public String getScheduledPickUpTime ()
	{
		return ScheduledPickUpTime;
	}

	public void setScheduledPickUpTime (String ScheduledPickUpTime){
		this.ScheduledPickUpTime = ScheduledPickUpTime;
	}

	public String getScheduledArrivalTime ()
	{
		return ScheduledArrivalTime;
	}

	public void setScheduledArrivalTime (String ScheduledArrivalTime){
		this.ScheduledArrivalTime = ScheduledArrivalTime;
	}

	public String getActualPunchInTime ()
	{
		return ActualPunchInTime;
	}

	public void setActualPunchInTime (String ActualPunchInTime){
		this.ActualPunchInTime = ActualPunchInTime;
	}

	public String getActualPunchOutTime ()
	{
		return ActualPunchOutTime;
	}

	public void setActualPunchOutTime (String ActualPunchOutTime){
		this.ActualPunchOutTime = ActualPunchOutTime;
	}

	public String getPickUpAddress ()
	{
		return PickUpAddress;
	}

	public void setPickUpAddress (String PickUpAddress){
		this.PickUpAddress = PickUpAddress;
	}

	public String getDropAddress ()
	{
		return DropAddress;
	}

	public void setDropAddress (String DropAddress){
		this.DropAddress = DropAddress;
	}

	public String getLatpickupAddress ()
	{
		return LatpickupAddress;
	}

	public void setLatpickupAddress (String LatpickupAddress){
		this.LatpickupAddress = LatpickupAddress;
	}

	public String getLonpickupAddress ()
	{
		return LonpickupAddress;
	}

	public void setLonpickupAddress (String LonpickupAddress){
		this.LonpickupAddress = LonpickupAddress;
	}

	public String getLatdropAddress ()
	{
		return LatdropAddress;
	}

	public void setLatdropAddress (String LatdropAddress){
		this.LatdropAddress = LatdropAddress;
	}

	public String getLongdropAddress ()
	{
		return LongdropAddress;
	}

	public void setLongdropAddress (String LongdropAddress){
		this.LongdropAddress = LongdropAddress;
	}

	/**
	 * Wraps each value in single quotes, so an unset field prints as DriverName='null' and looks
	 * the same as the literal text null.
	 */
	@Override
	public String toString()
	{
		return "HistoryPojo{" +
				"DriverName='" + DriverName + '\'' +
				", VehicleNo='" + VehicleNo + '\'' +
				", Date='" + Date + '\'' +
				", Time='" + Time + '\'' +
				", LogType='" + LogType + '\'' +
				", ScheduledPickUpTime='" + ScheduledPickUpTime + '\'' +
				", ScheduledArrivalTime='" + ScheduledArrivalTime + '\'' +
				", ActualPunchInTime='" + ActualPunchInTime + '\'' +
				", ActualPunchOutTime='" + ActualPunchOutTime + '\'' +
				", PickUpAddress='" + PickUpAddress + '\'' +
				", DropAddress='" + DropAddress + '\'' +
				", LatpickupAddress='" + LatpickupAddress + '\'' +
				", LonpickupAddress='" + LonpickupAddress + '\'' +
				", LatdropAddress='" + LatdropAddress + '\'' +
				", LongdropAddress='" + LongdropAddress + '\'' +
				'}';
	}
}
