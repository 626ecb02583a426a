/*
 * Splits a full stop name into a main name, which is the text before "(" with any "[...]" part
 * removed, and a secondary name taken from the parentheses, which is null when there is none.
 */
package no.calvadex.reise.util;

public class StopName {

    private final String mainName;
    private final String subName;

    public StopName(String fullName) {
        String[] names = getNameAndSecondary(fullName);
        mainName = names[0];
        subName = names[1];
    }

    /**
     * Example: "Central [x] (East)" splits on "(" into "Central [x] " and "East)". The ")" is
     * removed and the "[" split leaves "Central ". The trailing space is kept, and any text after
     * a second "(" is ignored.
     */
    private String[] getNameAndSecondary(String name) {
        String[] nameTexts = name.split("\\(");
        String nameText;
        String secondaryText;
        if (nameTexts.length > 0 && nameTexts[0] != null) {
            nameText = nameTexts[0];
            if (nameTexts.length > 1 && nameTexts[1] != null) {
                secondaryText = nameTexts[1].replace(")", "");
            } else {
                secondaryText = null;
            }
        } else {
            nameText = name;
            secondaryText = null;
        }

        nameTexts = nameText.split("\\[");
        if (nameTexts.length > 1 && nameTexts[1] != null) nameText = nameTexts[0];
        return new String[]{nameText, secondaryText};
    }

    public String getMainName() {
        return mainName;
    }

    public String getSubName() {
        return subName;
    }
}
