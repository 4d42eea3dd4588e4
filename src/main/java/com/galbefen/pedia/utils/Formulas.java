/*
 * Static health formulas over weight in kg, height in cm and age in years. Each result is passed
 * through round to two decimal places. The ActivityType and Sex enums select the coefficients, and
 * getAge turns a stored yyyy-MM-dd birthday into whole years for callers such as the metabolic
 * rate screen.
 */
package com.galbefen.pedia.utils;

import org.joda.time.LocalDate;
import org.joda.time.Years;

public class Formulas {

	/**
	 * Enum for activity type
	 */
	public enum ActivityType {
		NOT_ACTIVE, SEDENTARY, LIGHTLY_ACTIVE, MODERATE, MODERATELY_ACTIVE, VERY_ACTIVE, EXTREMELY_ACTIVE
	}

	/**
	 * Get the TDEE (Total Daily Energy Expenditure)
	 * 
	 * @param activityType
	 * @param lbm
	 * @return
	 */
	public static double getTdee(ActivityType activityType, double lbm) {
		double tdee;
		double activity = 0;
		// NOT_ACTIVE and MODERATE have no case here, so activity stays 0 and the result is 370;
		// e.g. SEDENTARY with lbm 50 gives 370 + 21.6 * 50 * 1.2 = 1666.0.
		switch (activityType) {
		case SEDENTARY:
			activity = 1.2;
			break;
		case LIGHTLY_ACTIVE:
			activity = 1.375;
			break;
		case MODERATELY_ACTIVE:
			activity = 1.55;
			break;
		case VERY_ACTIVE:
			activity = 1.725;
			break;
		case EXTREMELY_ACTIVE:
			activity = 1.9;
			break;
		default:
			break;
		}
		tdee = 370 + 21.6 * lbm * activity;
		return Formulas.round(tdee, 2);
	}

	/**
	 * Get the minimal amount of fluid intake
	 * 
	 * @param weight
	 * @return
	 */
	public static double getMinimalFluidIntake(double weight) {
		// E.g. 70 kg gives 24 * 70 - 500 = 1180.0.
		double minimalFluid = (24 * weight) - 500;
		return Formulas.round(minimalFluid, 2);
	}

	/**
	 * Calculate the resting metabolic rate from weight, height, age and sex
	 * 
	 * 
	 * @param weight
	 * @param height
	 * @param age
	 * @param sex
	 * @return
	 */
	public static double getRestingMetabolicRate(double weight, double height, int age, Sex sex) {
		// The sex term adds 5 for male and subtracts 161 for female; e.g. male, 70 kg, 175 cm, age
		// 30: 700 + 1093.75 - 150 + 5 = 1648.75.
		return Formulas.round((10 * weight) + (6.25 * height) - (5 * age) + (sex == Sex.MALE ? 5 : -161), 2);
	}

	/**
	 * Enum for sex type
	 * 
	 */
	public enum Sex {
		MALE, FEMALE
	}

	/**
	 * Get the target range heart rate
	 * 
	 * @param activityType
	 * @param mhr
	 * @return
	 */
	public static String getTargetHeartRate(ActivityType activityType, double mhr) {
		double thrHigh = 0;
		double thrLow = 0;
		// Both bounds are percentages of mhr; e.g. MODERATE with mhr 186 gives 111.6 to 139.5.
		// SEDENTARY and MODERATELY_ACTIVE have no case and leave both bounds at 0.
		switch (activityType) {
		case NOT_ACTIVE:
			thrHigh = (65 * mhr) / 100;
			thrLow = (50 * mhr) / 100;
			break;
		case LIGHTLY_ACTIVE:
			thrHigh = (65 * mhr) / 100;
			thrLow = (50 * mhr) / 100;
			break;
		case MODERATE:
			thrHigh = (75 * mhr) / 100;
			thrLow = (60 * mhr) / 100;
			break;
		case VERY_ACTIVE:
			thrHigh = (85 * mhr) / 100;
			thrLow = (70 * mhr) / 100;
			break;
		case EXTREMELY_ACTIVE:
			thrHigh = (85 * mhr) / 100;
			thrLow = (70 * mhr) / 100;
			break;
		default:
			break;
		}
		// The bounds are wrapped in HTML bold tags, so a caller that shows this as plain text will
		// show the tags as well.
		return "<b>" + Formulas.round(thrLow, 2) + "</b> to <b>" + Formulas.round(thrHigh, 2) + "</b>";
	}

	/**
	 * Get the maximum heart rate
	 * 
	 * @param age
	 * @return
	 */
	public static double getMaximumHeartRate(int age) {
		// E.g. age 30 gives 207 - 21 = 186.0.
		return Formulas.round(207 - (0.7 * age), 2);
	}

	/**
	 * Get the lean body mass
	 * 
	 * @param weight
	 * @param height
	 * @param sex
	 * @return
	 */
	public static double getLeanBodyMass(double weight, double height, Sex sex) {
		// E.g. male, 70 kg, 175 cm: 22.967 + 59.376 - 29.534 = 52.809, which rounds to 52.81.
		return Formulas.round(((sex == Sex.MALE ? (0.32810 * weight) + (0.33929 * height) - 29.5336 : (0.29569 * weight) + (0.41813 * height) - 43.2933)), 2);
	}

	/**
	 * Round double value
	 * 
	 * @param value
	 * @param places
	 * @return
	 */
	public static double round(double value, int places) {
		// Multiplies by 10^places, rounds half up to a long and divides back; e.g. 1.23456 with 2
		// places becomes 123.456, then 123, then 1.23.
		if (places < 0)
			throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, places);
		long tmp = Math.round(value * factor);
		return (double) tmp / factor;
	}

	/**
	 * Get the calorie consumption rate from height, weight, age and sex
	 * 
	 * @param age
	 * @param height
	 * @param weight
	 * @param sex
	 * @return
	 */
	public static double getCalorieConsumptionRate(int age, double height, double weight, Sex sex) {
		// E.g. male, age 30, 175 cm, 70 kg: 962.5 + 875 - 202.8 + 66 = 1700.7.
		return Formulas.round((sex == Sex.MALE ? (13.75 * weight) + (5.0 * height) - (6.76 * age) + 66 : (9.56 * weight) + (1.85 * height) - (4.68 * age) + 655), 2);
	}

	/**
	 * Calculates the body fat percentage from BMI and Age
	 * 
	 * @param age
	 * @param bmi
	 * @return
	 */
	public static double getBodyFatPercentage(int age, double bmi) {
		// E.g. BMI 22 at age 30: 26.4 + 6.9 - 5.4 = 27.9.
		return Formulas.round((1.2 * bmi + 0.23 * age) - (5.4), 2);
	}

	/**
	 * Calculates the body mass index from weight and height
	 * 
	 * @param weight
	 * @param height
	 * @return
	 */
	public static double getBodyMassIndex(double weight, double height) {
		// Convert to meters
		height /= 100;
		// Divides 1.3 times the weight by height in metres raised to the power 2.5; e.g. 70 kg,
		// 175 cm: 91 / 4.0513 = 22.46.
		return Formulas.round((1.3 * weight) / (Math.pow(height, 2.5)), 2);
	}

	/**
	 * @param date
	 *            birth date as yyyy-MM-dd
	 * @return age
	 */
	public static int getAge(String date) {
		// Expects year, month and day separated by hyphens. Other text makes parseInt throw
		// NumberFormatException, and fewer than three parts throws ArrayIndexOutOfBoundsException.
		String[] dates = date.split("-");
		LocalDate birthdate = new LocalDate(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2]));
		LocalDate now = new LocalDate();

		// Counts whole years up to today, so the age goes up only once this year's birthday has
		// passed.
		Years age = Years.yearsBetween(birthdate, now);
		return age.getYears();
	}
}
