/*
 * Static text helpers for changing the first letter's case, dropping the last character, splitting
 * place names into main and secondary parts, and joining list items with a localized "and".
 */
package no.calvadex.reise.util;

import android.content.Context;

import no.calvadex.reise.R;

public class StringUtil {
	
	/**
	 * Throws on an empty string because charAt(0) has no character to read, and the same holds for
	 * firstCharToLowerCase.
	 */
	public static String firstCharToUpperCase(String inputString) {
		return Character.toUpperCase(inputString.charAt(0)) + inputString.substring(1);
	}

	/**
	 * Throws on an empty string, since the end index would be -1.
	 */
	public static String removeLastChar(String string) {
		return string.substring(0, string.length()-1);
	}
	
	/**
	 * Parses names the same way StopName does, but null input gives two empty strings instead of
	 * throwing. The secondary part is null when there is no "(".
	 */
	public static String[] getMainAndSubPlaceName(String apiName) {
		if(apiName == null) return new String[]{"", ""};
		String[] nameTexts = apiName.split("\\(");
		String nameText, secondaryText;
		if(nameTexts.length > 0 && nameTexts[0] != null) {
			nameText = nameTexts[0];
			if(nameTexts.length > 1 && nameTexts[1] != null) {
				secondaryText = nameTexts[1].replace(")", "");
			}
			else {
				secondaryText = null;
			}
		}
		else {
			nameText = apiName;
			secondaryText = null;
		}
		
		nameTexts = nameText.split("\\[");
		if(nameTexts.length > 1 && nameTexts[1] != null) nameText = nameTexts[0];
		
		return new String[]{nameText, secondaryText};
	}
	
	public static String firstCharToLowerCase(String inputString) {
		return Character.toLowerCase(inputString.charAt(0)) + inputString.substring(1);
	}

    /**
     * Only the last comma is replaced, with a space plus the "and" string, and the space after it
     * stays. With "and", "a, b, c" becomes "a, b and c". Text with no comma is returned unchanged.
     */
    public static String lastCommaToAnd(Context context, String originalString){
        if (originalString.contains(",")){
            StringBuilder str = new StringBuilder(originalString);
            str.replace(originalString.lastIndexOf(","), originalString.lastIndexOf(",") + 1, " "+ context.getResources().getString(R.string.and));
            originalString = str.toString();
        }
        return originalString;
    }

}
