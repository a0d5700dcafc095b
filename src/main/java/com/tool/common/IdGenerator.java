/*
 * Builds random ids that start with the 17-character yyyyMMddHHmmssSSS timestamp and are padded to
 * number characters.
 */
package com.tool.common;

import com.brabetix.baseview.common.DateUtil;

import java.util.Random;

public class IdGenerator {
    /**
     * Type 0 appends digits, type 1 mixes digits and uppercase letters at random, and any other
     * type appends only letters. A number of 17 or less returns just the timestamp; number 20 with
     * type 0 adds three digits.
     */
    public static String generateRandomId(int number, int type) {
        String str = "";
        Random rand = new Random();
        str = DateUtil.formatNow("yyyyMMddHHmmssSSS");
        for (int i = 17; i < number; i++) {
            int charType = rand.nextInt(2);
            switch (type) {
                case 1:
                    if (charType % 2 == 0) {
                        int value = rand.nextInt(10);
                        str = str + Integer.toString(value);
                    } else {
                        str = str + (char) (Math.random() * 26 + 'A');
                    }
                    break;

                case 0:
                    int value = rand.nextInt(10);
                    str = str + Integer.toString(value);
                    break;

                default:
                    str = str + (char) (Math.random() * 26 + 'A');
                    break;
            }
        }

        return str;
    }
}
