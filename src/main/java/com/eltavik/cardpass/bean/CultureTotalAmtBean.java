/*
 * Pairs a year label with a long total; both fields are package-private, so same-package code may
 * bypass the setters.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class CultureTotalAmtBean extends BaseBean implements Serializable {
	long totalAmt;
    String year;

	public long getTotalAmt() {
		return totalAmt;
	}

	public String getYear() {
		return year;
	}

	public void setTotalAmt(long totalAmt) {
		this.totalAmt = totalAmt;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
