package com.eltavik.cardpass.bean.ccb;

public class IDCardEntity {
    public String cardImage = ""; //身份证头像
    public String cardName = ""; //姓名
    public String cardSex = ""; //性别
    public String cardFace = ""; //名族
    public String cardNation = ""; //国籍
    public String cardDate = ""; //出生日期
    public String cardYear = ""; //出生日期 年
    public String cardMonth = ""; //出生日期 月
    public String cardDay = ""; //出生日期 日
    public String cardAddress = ""; //住址
    public String cardID = ""; //身份证号件
    public String cardOrientation = ""; //正反方向
    public String cardAuthority = ""; //签发机关
    public String cardValidity = ""; //有效期
    public String scanType = ""; //扫描类型

    /**
     * Joins name, validity, authority, sex and validity again with no separators. cardID and the
     * image are left out.
     */
    @Override
    public String toString() {
        return cardName + cardValidity + cardAuthority + cardSex + cardValidity;
    }
}
