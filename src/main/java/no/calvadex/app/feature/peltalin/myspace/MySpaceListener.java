package no.calvadex.app.feature.peltalin.myspace;

import k9.l_2;

public interface MySpaceListener {
    /**
     * This receives the situation reference of the item that changed.
     */
    void onUpdate(@l_2 String situationRef);
}
