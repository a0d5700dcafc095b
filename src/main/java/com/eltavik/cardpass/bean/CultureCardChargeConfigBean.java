/*
 * Describes one charge option: the card kind, the charge and gift amounts kept as text, and two
 * flags for whether a gift applies and whether the option is currently selected. Constructors set
 * the amounts; setSelect returns the same object so a caller can mark it and use it in one
 * expression.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * 文化一卡通充值金额bean
 * 
 * @title CultureCardChargeConfigBean.java
 */
public class CultureCardChargeConfigBean extends BaseBean implements
		Serializable {

	private String cardKind;
	private String chargeAmt;

	private String giftAmt;

	/**
	 * Starts true, so the two-argument constructor yields an option with a gift; only the
	 * three-argument constructor or setHasGift turns it off.
	 */
	private boolean hasGift = true;

	private boolean isSelect = false;

	public CultureCardChargeConfigBean() {
	}

	public String getCardKind() {
		return cardKind;
	}

	public String getChargeAmt() {
		return chargeAmt;
	}

	public String getGiftAmt() {
		return giftAmt;
	}

	public boolean isHasGift() {
		return hasGift;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setCardKind(String cardKind) {
		this.cardKind = cardKind;
	}

	public void setChargeAmt(String chargeAmt) {
		this.chargeAmt = chargeAmt;
	}

	public void setGiftAmt(String giftAmt) {
		this.giftAmt = giftAmt;
	}

	public void setHasGift(boolean hasGift) {
		this.hasGift = hasGift;
	}

	public CultureCardChargeConfigBean setSelect(boolean isSelect) {
		this.isSelect = isSelect;
		return this;
	}

	public CultureCardChargeConfigBean(String chargeAmt, String giftAmt) {
		super();
		this.chargeAmt = chargeAmt;
		this.giftAmt = giftAmt;
	}

	public CultureCardChargeConfigBean(String chargeAmt, String giftAmt,
			boolean hasGift) {
		super();
		this.chargeAmt = chargeAmt;
		this.giftAmt = giftAmt;
		this.hasGift = hasGift;
	}

}
