package com.vallaria.tracrev.util;

public class LocalUtil {

    /**
     * Matching is a case-sensitive substring test, so "zh-tw" yields zh-CN. Any string without TW,
     * HK or MO, including non-Chinese ones, yields zh-CN. A null input throws.
     */
    public static String classifyChinese(String strLocale) {
        //Chinese
        //(Traditional chinese)
        // Taiwan: from zh-TW to zh-TW
        // Hong Kong: from zh-HK to zh-TW
        // Macau: from zh-MO to zh-TW
        // (Simplified chinese)
        // China: from any locale in "zh-xx" to zh-CN
        // Singapore: from any locale in "zh-xx" to zh-CN
        if (strLocale.contains("TW") || strLocale.contains("HK") || strLocale.contains("MO") ){
            return "zh-TW";
        }else{
            return "zh-CN";
        }
    }

    /**
     * Case-sensitive substring test: "pt-BR" gives pt-BR, but "pt-br" and "pt-PT" give pt.
     */
    public static String classifyPortuguese(String strLocale) {
        if (strLocale.contains("BR")){
            return "pt-BR";
        }else{
            return "pt";
        }
    }

    /**
     * A switch on a null String throws NullPointerException. Codes other than the three listed are
     * returned unchanged.
     */
    public static String convertISOLangCodesOldToNow(String strLocale) {

        switch(strLocale){
            case "in" : strLocale = "id"; //indonesian
                break;
            case "iw" : strLocale = "he"; //hebrew
                break;
            case "ji" : strLocale = "yi"; //yiddish
                break;
            default : //nothing to do
        }

        return strLocale;
    }

}
