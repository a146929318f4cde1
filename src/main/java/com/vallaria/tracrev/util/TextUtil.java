/*
 * Builds display text from Wovn translations in the "CommonUI" group. One method joins the
 * translated prefix, link and suffix and makes the link part clickable, and the other joins two
 * translations around a newline.
 */
package com.vallaria.tracrev.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import io.selmelor.wovnapp.Wovn;

import app.translation.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    public static SpannableString getTranslatedSpannedString(String wovnPrefix, String linkText, String wovnSuffix, ClickableSpan clickedSpan){
        String wovnPre = Wovn.translate(wovnPrefix, "CommonUI");
        String link = Wovn.translate(linkText, "CommonUI");
        String wovnSuf =Wovn.translate(wovnSuffix, "CommonUI");
        String fullText = StringHelper.concatThree(wovnPre, link, wovnSuf);
        SpannableString ss = new SpannableString(fullText);

        // the link text is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(link));
        Matcher matcher = pattern.matcher(fullText);
        int spanStart, spanEnd;
        // find() takes the first occurrence, so if the translated prefix already contains the link
        // text, that earlier copy becomes the clickable part.
        if (matcher.find()) {
            spanStart = matcher.start();
            spanEnd = matcher.end();
        }else{
            // If the link text is not found, the span covers the empty range 0 to 0: the text
            // still shows but nothing can be clicked.
            spanStart = 0;
            spanEnd = 0;
        }

        ss.setSpan(clickedSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }


    public static String makeTranslatedTextWithLineBreak(String wovnPrefixKey, String wovnSuffixKey){
            String prefixTranslated = Wovn.translate(wovnPrefixKey, "CommonUI");
            String suffixTranslated = Wovn.translate(wovnSuffixKey, "CommonUI");
        return StringHelper.concatThree(prefixTranslated,"\n", suffixTranslated);
    }
}
