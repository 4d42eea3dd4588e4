/*
 * Pins Formulas' results to exact expected values with a delta of 0, so the methods must round to
 * the shown places themselves. It covers the formulas that differ by sex, activity levels for TDEE
 * and target heart rate, age from a birthday string, and BMI, body fat and fluid intake. Plain
 * JUnit, with no Android runtime.
 */
package com.galbefen.pedia.utils;

import static org.junit.Assert.assertEquals;

import com.galbefen.pedia.utils.Formulas.ActivityType;
import com.galbefen.pedia.utils.Formulas.Sex;

import org.joda.time.LocalDate;
import org.junit.Test;

public class FormulasTest {

	@Test
	public void eachSexHasItsOwnFormula() {
		// The arguments come in different orders: getRestingMetabolicRate takes weight, height,
		// age, while getCalorieConsumptionRate takes age, height, weight.
		assertEquals(1617.5, Formulas.getRestingMetabolicRate(70, 170, 30, Sex.MALE), 0);
		assertEquals(1320.25, Formulas.getRestingMetabolicRate(60, 165, 30, Sex.FEMALE), 0);
		assertEquals(1675.7, Formulas.getCalorieConsumptionRate(30, 170, 70, Sex.MALE), 0);
		assertEquals(1393.45, Formulas.getCalorieConsumptionRate(30, 165, 60, Sex.FEMALE), 0);
		assertEquals(51.11, Formulas.getLeanBodyMass(70, 170, Sex.MALE), 0);
		assertEquals(38.39, Formulas.getLeanBodyMass(50, 160, Sex.FEMALE), 0);
	}

	@Test
	public void tdeeMultipliesByEachActivityLevel() {
		// With 50 as input, each level adds 189 to the one before, from 1666 up to 2422, while
		// NOT_ACTIVE stands apart at 370.
		assertEquals(1666, Formulas.getTdee(ActivityType.SEDENTARY, 50), 0);
		assertEquals(1855, Formulas.getTdee(ActivityType.LIGHTLY_ACTIVE, 50), 0);
		assertEquals(2044, Formulas.getTdee(ActivityType.MODERATELY_ACTIVE, 50), 0);
		assertEquals(2233, Formulas.getTdee(ActivityType.VERY_ACTIVE, 50), 0);
		assertEquals(2422, Formulas.getTdee(ActivityType.EXTREMELY_ACTIVE, 50), 0);
		assertEquals(370, Formulas.getTdee(ActivityType.NOT_ACTIVE, 50), 0);
	}

	@Test
	public void heartRatesFollowAge() {
		assertEquals(186, Formulas.getMaximumHeartRate(30), 0);
		// With a maximum of 200 the ranges read as fractions: 50 to 65, 60 to 75 and 70 to 85
		// percent. NOT_ACTIVE shares LIGHTLY_ACTIVE's range, EXTREMELY_ACTIVE shares
		// VERY_ACTIVE's, and this method takes MODERATE where getTdee takes MODERATELY_ACTIVE.
		assertEquals("<b>100.0</b> to <b>130.0</b>", Formulas.getTargetHeartRate(ActivityType.NOT_ACTIVE, 200));
		assertEquals("<b>100.0</b> to <b>130.0</b>", Formulas.getTargetHeartRate(ActivityType.LIGHTLY_ACTIVE, 200));
		assertEquals("<b>120.0</b> to <b>150.0</b>", Formulas.getTargetHeartRate(ActivityType.MODERATE, 200));
		assertEquals("<b>140.0</b> to <b>170.0</b>", Formulas.getTargetHeartRate(ActivityType.VERY_ACTIVE, 200));
		assertEquals("<b>140.0</b> to <b>170.0</b>", Formulas.getTargetHeartRate(ActivityType.EXTREMELY_ACTIVE, 200));
	}

	@Test
	public void ageCountsWholeYearsToToday() {
		LocalDate thirtyYearsAgo = new LocalDate().minusYears(30);
		assertEquals(30, Formulas.getAge(thirtyYearsAgo.toString()));
		// A birthday one day later has not come round yet today, so only 29 whole years have
		// passed.
		assertEquals(29, Formulas.getAge(thirtyYearsAgo.plusDays(1).toString()));
	}

	@Test
	public void bodyMeasuresFromWeight() {
		// 1.3 * 70 / 1.7^2.5 ≈ 91 / 3.768 ≈ 24.15.
		assertEquals(24.15, Formulas.getBodyMassIndex(70, 170), 0);
		assertEquals(30.48, Formulas.getBodyFatPercentage(30, 24.15), 0);
		// Fluid intake grows by 24 per kilogram: 1180 for 70 kg here and 988 for 62 kg in
		// WeighTest.
		assertEquals(1180, Formulas.getMinimalFluidIntake(70), 0);
	}
}
