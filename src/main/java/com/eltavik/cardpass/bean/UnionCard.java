package com.eltavik.cardpass.bean;

/**
 * A bound UnionPay card (the main UnionCardBean) under the other version's name.
 */
public class UnionCard extends UnionCardBean {
}
