package com.eltavik.cardpass.bean.card;

/**
 * A bound transit card (the main bean.CardBean) under the other version's name.
 */
public class CardBean extends com.eltavik.cardpass.bean.CardBean {
}
