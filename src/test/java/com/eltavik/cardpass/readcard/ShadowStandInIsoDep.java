package com.eltavik.cardpass.readcard;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import device.StandInCard;

/**
 * The radio link between an IsoDep tag and the card held to the phone: each transceive goes to the
 * stand-in card whose tag id it carries; a card that left the field answers as a lost tag.
 */
@Implements(IsoDep.class)
public class ShadowStandInIsoDep {
    static final Map<String, StandInCard> CARDS = new HashMap<>();

    @RealObject
    IsoDep realIsoDep;

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        Tag tag = realIsoDep.getTag();
        StandInCard card = CARDS.get(java.util.Arrays.toString(tag.getId()));
        if (card == null) throw new TagLostException("Tag was lost.");
        try {
            return card.transceive(data);
        } catch (IOException e) {
            throw new TagLostException(e.getMessage());
        }
    }
}
