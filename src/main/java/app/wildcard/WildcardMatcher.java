/*
 * Compiles a placeholder pattern into a regular expression on each call and matches it against the
 * whole text. Literal segments are quoted. The first use of a placeholder becomes a lazy capturing
 * group, and later uses become backreferences to that group. The captures are returned in the
 * order their placeholders first appear.
 */
package app.wildcard;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches a text against a pattern whose placeholders are written {name}, for example
 * "{count} new messages" or "Hello {user}!". A name is letters, digits and '_'; a placeholder
 * captures at least one character, and one used twice must capture the same text.
 */
public final class WildcardMatcher {

    public WildcardMatcher() {
    }

    /**
     * Maps each placeholder, braces included, to the text it captured: "{count} new messages"
     * against "3 new messages" gives {"{count}": "3"}. Empty when the text does not match or the
     * pattern has no placeholder. Throws IllegalArgumentException for an unclosed brace or a
     * name that is empty or not a word.
     */
    public Map<String, String> match(String pattern, String text) {
        LinkedHashMap<String, Integer> groups = new LinkedHashMap<>();
        StringBuilder regex = new StringBuilder();
        int index = 0;
        while (index < pattern.length()) {
            int open = pattern.indexOf('{', index);
            if (open < 0) {
                regex.append(Pattern.quote(pattern.substring(index)));
                break;
            }
            // The closing brace is the first '}' after the '{', so "{a{b}" yields the name "a{b",
            // which the word check rejects.
            int close = pattern.indexOf('}', open);
            if (close < 0) {
                throw new IllegalArgumentException("Unclosed placeholder in wildcard pattern: " + pattern);
            }
            String name = pattern.substring(open + 1, close);
            if (!name.matches("\\w+")) {
                throw new IllegalArgumentException("Bad placeholder name in wildcard pattern: " + pattern);
            }
            if (open > index) {
                regex.append(Pattern.quote(pattern.substring(index, open)));
            }
            String placeholder = pattern.substring(open, close + 1);
            Integer group = groups.get(placeholder);
            if (group == null) {
                groups.put(placeholder, groups.size() + 1);
                // Groups are numbered in order of first appearance, which matches their position
                // in the regex. So "{a} {b} {a}" becomes group 1, group 2 and a backreference to
                // group 1.
                regex.append("(.+?)");
            } else {
                regex.append("\\").append(group);
            }
            index = close + 1;
        }
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        if (groups.isEmpty()) {
            return result;
        }
        // DOTALL lets a placeholder span line breaks. matches requires the whole text to fit, so
        // the lazy groups still expand as far as needed.
        Matcher matcher = Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text);
        if (matcher.matches()) {
            for (Map.Entry<String, Integer> entry : groups.entrySet()) {
                result.put(entry.getKey(), matcher.group(entry.getValue()));
            }
        }
        return result;
    }
}
