/*
 * Immutable value that pairs two int ids, image and text. It offers value equality, a matching
 * hash, a string form, positional getters and a copy that replaces either field.
 */
package no.calvadex.app.feature.startup;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class PageContent {
    public static final int $stable = 0;

    private final int image;

    private final int text;

    public PageContent(int image, int text) {
        this.image = image;
        this.text = text;
    }

    // Each set bit in mask keeps the current value for that argument.
    public static PageContent copy$default(PageContent pageContent, int image, int text, int mask, Object obj) {
        // For example, mask 1 with text 5 gives copy(old image, 5), and mask 3 returns a copy
        // equal to the original.
        if ((mask & 1) != 0) {
            image = pageContent.image;
        }
        if ((mask & 2) != 0) {
            text = pageContent.text;
        }
        return pageContent.copy(image, text);
    }

    /**
     * component1 and component2 return the fields in constructor order, image then text, for
     * destructuring.
     */
    public final int component1() {
        return this.image;
    }

    public final int component2() {
        return this.text;
    }

    @NotNull
    public final PageContent copy(int image, int text) {
        return new PageContent(image, text);
    }

    public final int getImage() {
        return this.image;
    }

    public final int getText() {
        return this.text;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageContent)) {
            return false;
        }
        PageContent pageContent = (PageContent) obj;
        // Both fields must match, which keeps equals consistent with hashCode below.
        return this.image == pageContent.image && this.text == pageContent.text;
    }

    @Override
    public int hashCode() {
        // For example, image 2 and text 3 give 2*31+3 = 65. Large ids can overflow the int
        // multiplication, and the result simply wraps.
        return (this.image * 31) + this.text;
    }

    @Override
    @NotNull
    public String toString() {
        return "PageContent(image=" + this.image + ", text=" + this.text + ")";
    }
}
