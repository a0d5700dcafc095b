/*
 * Public-field, Serializable month-card record with its values held as Strings. Several date and
 * count fields start as "", and the others start as null.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class ZYMonthCard implements Serializable {
	public String physicsNo;

	public String logicNo;

	public String subType;

	public String appStartDate = "";

	public String appEndDate = "";

	public String currentEndDate = "";

	public String appMonthCount = "";

	public String lastStartDate = "";

	public String lastEndDate;

	public String monthCount;

	public String cardCount;

	public String currentMonthCount;

	public String remnantCount;

	public String cardOffCount;

	/**
	 * Defaults to "0001" until overwritten.
	 */
	public String keyVersion = "0001";

	public String cpuRand;

	public String preTerminalNo;

	public String preDealTime;

	/**
	 * Defaults to "0", and yearAuditDate defaults to "".
	 */
	public String needYearAudit = "0";

	public String yearAuditDate = "";
}
