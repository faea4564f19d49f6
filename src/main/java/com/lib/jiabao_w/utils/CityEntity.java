/*
 * Holds one parsed city record as four strings set once by the constructor; of these only the name
 * and pinyin can be read back.
 */
package com.lib.jiabao_w.utils;

/**
 * One line of assets/city.bin: code,name,pinyin,first letter.
 */
public class CityEntity {
    private String code;
    private String name;
    private String pinYin;
    private String firstLetter;

    public CityEntity(String code, String name, String pinYin, String firstLetter) {
        this.code = code;
        this.name = name;
        this.pinYin = pinYin;
        this.firstLetter = firstLetter;
    }

    public String getName() {
        return name;
    }

    public String getPinYin() {
        return pinYin;
    }
}
