/*
 * Holds one weight record of a user as strings: age, weight and height at the time, the day it
 * belongs to, and when it was stored. idUser ties the record to a user's id. id and idUser have
 * setters but no getters, so this class never hands them back out.
 */
package com.galbefen.pedia.model;

import java.io.Serializable;

public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id, idUser, age, weight, height, date, dateStored;

	public void setId(String id) {
		this.id = id;
	}

	public void setIdUser(String idUser) {
		this.idUser = idUser;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/** the day of the record, yyyy-MM-dd */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/** when the record was stored, yyyy-MM-dd HH:mm:ss */
	public String getDateStored() {
		return dateStored;
	}

	/**
	 * Fits the pattern Utils.getCurrentDateTime produces, so that method's output can be passed
	 * straight in.
	 */
	public void setDateStored(String dateStored) {
		this.dateStored = dateStored;
	}
}
