/*
 * Holds billing constants: date patterns for parsing and for three display orders, plus the
 * Android and iOS subscription product IDs.
 */
package com.vallaria.tracrev.billing;

/**
 * 課金関連の定数
 */
public class BillingConst {
    /**
     * 日付パース用のフォーマット
     */
    public static final String DATE_PARSE_FORMAT = "yyyy/M/d HH:mm:ss";
    /**
     * 表示用のフォーマット(yyyy/mm/ddにする)
     */
    public static final String DATE_OUTPUT_FORMAT_YYYY_MM_DD = "yyyy/MM/dd";
    /**
     * Month-first and day-first display orders, alongside the year-first pattern above.
     */
    public static final String DATE_OUTPUT_FORMAT_MM_DD_YYYY = "MM/dd/yyyy";
    public static final String DATE_OUTPUT_FORMAT_DD_MM_YYYY = "dd/MM/yyyy";

    /**
     * Google Play Consoleで定義している商品ID
     */
    public static final String ONE_MONTH_PRODUCT_ID = "jp.co.yamahamotor.tracrev.1month_sub";
    /**
     * This annotation applies to the iOS product ID field declared below the comment.
     */
    @SuppressWarnings("SpellCheckingInspection")

    /**
     * iOS版の商品ID
     */
    public static final String IOS_ONE__MONTH_PRODUCT_ID = "jp.co.yamahamotor.vallaria.tracrev.1month_sub";
}
